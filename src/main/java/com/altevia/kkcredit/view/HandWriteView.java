/*
 * Keeps two layers: a white cache bitmap that holds finished strokes, and a Path that holds the
 * stroke being drawn now. Touch events build the path, and onDraw shows the bitmap with the live
 * path on top. On release the path is painted into the bitmap and reset. The bitmap size is fixed
 * at construction, so measurement asks for exactly that size and strokes beyond its edges are
 * clipped.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad. Strokes drawn by touch go into a cache bitmap of the size given at construction,
 * which {@link #getCachebBitmap()} hands out for saving.
 */
public class HandWriteView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The caller of getCachebBitmap receives this same instance, which keeps changing with later
     * strokes and with clear.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float lastX;
    private float lastY;

    /**
     * @param height pad height in pixels
     * @param width  pad width in pixels
     */
    public HandWriteView(Context context, int height, int width) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // createBitmap takes width and then height, the reverse of this constructor's parameter
        // order.
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(Color.WHITE);
    }

    /**
     * @return the signature drawn so far, on a white background
     */
    public Bitmap getCachebBitmap() {
        return cacheBitmap;
    }

    /**
     * Wipes the pad for a new signature.
     */
    public void clear() {
        path.reset();
        // Overwrites every pixel with white in place, so the bitmap object stays the same and
        // references already handed out also see the empty pad.
        cacheCanvas.drawColor(Color.WHITE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(cacheBitmap.getWidth(), widthMeasureSpec),
                resolveSize(cacheBitmap.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A scrolling parent must not take the stroke over.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            // The previous touch point becomes the control point and the midpoint to the new point
            // becomes the end: a move from (0,0) to (10,4) ends the segment at (5,2).
            case MotionEvent.ACTION_MOVE:
                // Quadratic segments through the midpoints keep the stroke smooth.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
