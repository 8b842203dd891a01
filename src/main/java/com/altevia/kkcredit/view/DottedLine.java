/*
 * Draws a dashed line centred in its own bounds, choosing the direction at draw time from the
 * current aspect ratio. The paint is set up once in the constructor and reused by every draw.
 * Measuring asks for a thickness of one dp in both directions, so the layout parameters must give
 * the line its length.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.altevia.kkcredit.R;

/**
 * Dashed line through the middle of the view, vertical when the view is taller than wide,
 * horizontal otherwise.
 */
public class DottedLine extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(getResources().getColor(R.color.light_gray));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        // Dashes and gaps are each 3dp long: at a density of 2 that is 6px on and 6px off, with a
        // 2px stroke.
        paint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));
        // A dashed path effect is not drawn by hardware acceleration on older devices.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thickness = (int) Math.ceil(getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(thickness, widthMeasureSpec), resolveSize(thickness, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (height > width) {
            canvas.drawLine(width / 2f, 0, width / 2f, height, paint);
        } else {
            canvas.drawLine(0, height / 2f, width, height / 2f, paint);
        }
    }
}
