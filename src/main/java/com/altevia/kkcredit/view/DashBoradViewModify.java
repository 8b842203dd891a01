/*
 * Draws a dial background and, while isRotating is true, a pointer bitmap rotated to the angle in
 * current. setAngele maps a score to a target angle (total) and a step (speed), then starts a
 * thread. Every 25ms the thread moves current toward total, turns current back into a score for
 * the listener, and requests a redraw. setCurrent lets an animator set the angle directly instead.
 * onMeasure fixes centerX and centerY, which onDraw needs for placing both bitmaps.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.util.LogUtils;

/**
 * Score dial whose pointer turns in steps to the angle for a score, reporting the passing score to
 * a listener.
 */
public class DashBoradViewModify extends View{

	private String[] texts;
	private Paint mPaint;
	private TextPaint textPaint;
	/**
	 * centerX and centerY are set only in onMeasure, both to half the width, so they are zero
	 * until the first measure.
	 */
	private int centerX,centerY,bitmapWidth,bitmapHeight;
	private Bitmap bitmapLocation,bg;
	private Matrix matrix;
	private RectF r;
	private Paint circlePaint;
	private float angele;
	/**
	 * total is the target pointer angle in degrees; current is the angle drawn now, shared between
	 * the UI thread and the stepping thread.
	 */
	float total = 0f;
	float current = 0f;
	OnListener listener;
	private boolean isRotating = false;

	public void setOnListener(OnListener listener){
		this.listener = listener;

	}

	/**
	 * Setter for the "current" property that ObjectAnimator drives: the pointer is shown at this
	 * angle and redrawn.
	 */
	public void setCurrent(float current) {
		this.current = current;
		isRotating = true;
		invalidate();
	}

	public DashBoradViewModify(Context context) {
		super(context);
		init();
	}

	public DashBoradViewModify(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DashBoradViewModify(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The pointer is drawn only while isRotating is true, and each call flips it, so a second call
	 * hides it.
	 */
	public void setAngele(int score) {
		isRotating = !isRotating;

		// 按分数区间换算指针的目标角度和每步的转动速度
		if (score<=350){
			total = 0.00f;
			// A score of 350 or below gives total and speed of 0; the loop then clamps current to
			// 0 on its first step.
			speed = total/60;
		}else if (score<=500){
			total = ((float)(score-350))*40/155;
			speed = total/60;
		}else if (score<=550){
			total = 40f + ((float)(score-500))*50/53;
			speed = total/90;
		}else if (score<=650){
			total = 90f + ((float)(score-550))*50/110;
			speed = total/120;
		}else if (score<=700){
			total = 140f + ((float)(score-650))*50/65;
			speed = total/160;
		}else if (score<=750){
			total = 190f + ((float)(score-700))*40/80;
			speed = total/190;
		}else {
			// Above 750 each point adds only 0.002 degrees: 850 gives 230.2.
			total = 230f + ((float)(score-750))*2/1000;
			speed = total/60;
		}

		// current is not reset, so a new run starts from the last position; postInvalidate is used
		// because this loop runs off the UI thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				boolean isRunning = true;
				while (isRunning) {
					SystemClock.sleep(25);
					current += speed;
					// The last step would overshoot, so it is clamped to total; this also ends the
					// loop.
					if (current >= total) {
						isRunning = false;
						current = total;
					}

					if (listener != null) {//获取当前值，换算成比例值
						float val = 0f;
						// Inverts the score-to-angle mapping: 112.7 degrees gives (22.7/50)*110 +
						// 550 ≈ 600.
						if (current <= 40){
							val = current/40 * 155 + 350;
						} else if (current<=90){
								val = (current-40)/50 * 53 + 500;
						}else if (current<=140){
								val = (current-90)/50 * 110 + 550;
						}else if (current<=190){
								val = (current-140)/50 * 65 + 650;
						}else if (current<=230){
								val = (current-190)/40 * 80 + 700;
						}else {
								val = (current-230)*1000/2 + 750;

						}
						// Called on the background thread; the listener must post any view
						// updates.
						listener.setAngle(val);
					}
					// postInvalidate is used because this runs on the stepping thread, not the UI
					// thread.
					postInvalidate();

				}
			}
		}.start();
	}

	private void init() {
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(20f);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		texts = new String[] {"350", "较差", "500", "一般", "650", "良好", "700", "优秀", "750", "极好", "850" };
		// Both bitmaps are decoded once here and reused on every draw.
		bitmapLocation = BitmapFactory.decodeResource(getResources(),R.mipmap.point_3);
		bitmapWidth = bitmapLocation.getWidth();
		bitmapHeight = bitmapLocation.getHeight();
		bg = BitmapFactory.decodeResource(getResources(),R.mipmap.dashboard_3);

	}



	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		super.onDraw(canvas);
		// The background fills the width from centerX/8 to 15/8 of centerX, and from centerX/8
		// down to the bottom of the view.
		r = new RectF();
		r.left = centerX/8;
		r.top = centerX/8 ;
		r.right = centerX + centerX*7/8.0f;
		r.bottom = getHeight();
		canvas.drawBitmap(bg, null, r, mPaint);
		canvas.save();

		if (isRotating){
			circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			canvas.save();
			// Rotation is about (centerX, centerX), the dial centre; centerY always equals
			// centerX.
			canvas.translate(centerX,centerX);
			// The pointer's angle is current minus a fixed 28 degrees.
			canvas.rotate(current - 28);
			matrix = new Matrix();
			matrix.postScale(0.7f, 0.7f);
			matrix.postTranslate((- centerX*7/8 - bitmapWidth*3/8) *10/10.0f + LogUtils.dip2px(getContext(), 10f) *10/10, -bitmapHeight/2);


			canvas.drawBitmap(bitmapLocation,matrix,circlePaint);
			canvas.restore();
		}

	}



	//不固定大小
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the width spec is used; the height is derived from it and the height spec is
		// ignored, e.g. width 800 gives 1.2679*400 ≈ 507.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		//(tan15°+1)*width/2为高度，π/12即15度
		int height = (int) ((Math.tan(Math.PI/12) + 1) * width / 2.0);
		centerX = width / 2;
		centerY = width / 2;
		setMeasuredDimension(width, height);
	}
	float speed;
	public interface OnListener{
		void setAngle(float angle);
	}
}
