/*
 * Keeps a copy of the slice list and a selected index. onDraw strokes each slice as an arc of
 * percent * 3.6 degrees on one circle, starting at -90 (the top) and adding each sweep, so
 * percents that sum to 100 close the ring. findModule repeats the same walk for a tap, using the
 * distance from the centre to stay on the ring and the angle to pick the slice. The size defaults
 * to a 200dp square, and the ring's radius follows the smaller side.
 */
package com.altevia.kkcredit.view.piechartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.altevia.kkcredit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart of PieModuleData slices, drawn clockwise from the top in list order. The selected
 * slice (at first the first one) is drawn wider, and its value and name are shown in the middle.
 * When module clicks are enabled a tap on a slice selects it.
 */
public class MyPieChartView extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint namePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private List<PieModuleData> modules = new ArrayList<PieModuleData>();
    private boolean moduleClickEnable = true;
    /**
     * Index into modules. It resets to 0 with every new list, so it stays in range while the list
     * is non-empty.
     */
    private int selectedIndex;

    public MyPieChartView(Context context) {
        super(context);
        slicePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(getResources().getColor(R.color.font_black));
        valuePaint.setTextSize(sp(24));
        namePaint.setTextAlign(Paint.Align.CENTER);
        namePaint.setColor(getResources().getColor(R.color.dark_gray));
        namePaint.setTextSize(sp(13));
    }

    /**
     * @param enable false to ignore taps on the slices
     */
    public void setModuleClickEnable(boolean enable) {
        this.moduleClickEnable = enable;
    }

    /**
     * Sets the slices, in the order they are drawn, and selects the first.
     */
    public void setPieModuleDataSortList(List<PieModuleData> list) {
        modules = new ArrayList<PieModuleData>(list);
        selectedIndex = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns 200dp unless the parent's spec demands a size or caps it lower.
        int size = (int) dp(200);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float ringWidth() {
        return dp(24);
    }

    /**
     * Radius of the ring's centre line; room is left for the wider selected slice.
     */
    private float ringRadius() {
        // For a 200dp square this is 100 - 12 - 6 = 82dp, so the ring spans 70 to 94dp. The
        // selected slice, 8dp wider, reaches 98dp and stays inside the view.
        return Math.min(getWidth(), getHeight()) / 2f - ringWidth() / 2f - dp(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (modules.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = ringRadius();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float startAngle = -90;
        for (int i = 0; i < modules.size(); i++) {
            PieModuleData module = modules.get(i);
            // Integer percent times 3.6, e.g. 25 gives 90 degrees. Zero or negative percents draw
            // nothing and leave the start angle where it is.
            float sweep = module.getPieModulePercent() * 3.6f;
            if (sweep <= 0) {
                continue;
            }
            slicePaint.setColor(module.getPieModuleColor());
            // The stroke straddles the centre line, so the selected slice grows by 4dp inward and
            // 4dp outward.
            slicePaint.setStrokeWidth(i == selectedIndex ? ringWidth() + dp(8) : ringWidth());
            canvas.drawArc(oval, startAngle, sweep, false, slicePaint);
            startAngle += sweep;
        }

        // Drawn even when the selected slice has no sweep. cy is the value's text baseline, so the
        // value sits just above the centre and the name's baseline is 1.5 text sizes below it.
        PieModuleData selected = modules.get(selectedIndex);
        canvas.drawText(selected.getPieModuleValue(), cx, cy, valuePaint);
        canvas.drawText(selected.getPieModuleName(), cx, cy + namePaint.getTextSize() * 1.5f, namePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without clicks or without slices, the default View handling applies. Otherwise every
        // event is consumed, and consuming the ACTION_DOWN is what makes the ACTION_UP arrive.
        if (!moduleClickEnable || modules.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = findModule(event.getX(), event.getY());
            // A tap off the ring (-1) or on the slice already selected changes nothing.
            if (index >= 0 && index != selectedIndex) {
                selectedIndex = index;
                invalidate();
            }
        }
        return true;
    }

    /**
     * @return the index of the slice under the point, or -1 when the point is off the ring
     */
    private int findModule(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // The hit band is the ring width plus 4dp on each side.
        float half = ringWidth() / 2f + dp(4);
        if (Math.abs(distance - ringRadius()) > half) {
            return -1;
        }
        // Angle clockwise from the top, 0 to 360.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        // With y pointing down, atan2 measures clockwise from the right, and adding 90 moves zero
        // to the top, giving -90 to 270. Negative values wrap, e.g. an upper-left point gives -135
        // + 90 = -45, which becomes 315.
        if (angle < 0) {
            angle += 360;
        }
        float end = 0;
        for (int i = 0; i < modules.size(); i++) {
            float sweep = modules.get(i).getPieModulePercent() * 3.6f;
            if (sweep <= 0) {
                continue;
            }
            // Running end angle of each drawn slice, skipping the same empty slices that onDraw
            // skips. For example, 30 and 70 percent give ends of 108 and 360, so an angle of 200
            // falls in slice 1.
            end += sweep;
            if (angle < end) {
                return i;
            }
        }
        // Reached when the percents sum to less than 100 and the tap falls in the undrawn gap.
        return -1;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
