/*
 * Animates a list of coins with a TimeAnimator. Each tick moves every coin by its speed times the
 * elapsed seconds and then invalidates, and onDraw paints the current positions. Coins enter only
 * through addFlakes and are never removed; a coin that has fallen out recycles to the top.
 * Horizontal positions are kept as fractions and mapped to pixels only when drawing, so the list
 * works at any width.
 */
package com.altevia.kkcredit.view;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Gold coins falling from the top of the view. Each coin is a filled circle; a coin that leaves
 * the bottom starts again above the top at a new place. The coins move only while the view is
 * attached to a window.
 */
public class FlakeView extends View {

    private static final int COIN_COLOR = 0xFFFFC107;

    private final List<Flake> flakes = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Runs from attach to detach and feeds moveFlakes the milliseconds since the previous frame.
     */
    private final TimeAnimator animator = new TimeAnimator();

    /**
     * One coin. x is a fraction of the view width, so coins can be added before the view has a
     * size; y is the centre in pixels.
     */
    private static class Flake {
        float x;
        float y;
        float radius;
        /** Pixels per second. */
        float speed;
    }

    public FlakeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COIN_COLOR);
        animator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                moveFlakes(deltaTime / 1000f);
                invalidate();
            }
        });
    }

    /**
     * Adds the given number of coins just above the top edge. Coins already falling stay.
     */
    public void addFlakes(int count) {
        for (int i = 0; i < count; i++) {
            Flake flake = new Flake();
            // Radius is 8 to 15 dp and speed 150 to 399 dp per second, since nextInt(n) returns 0
            // to n-1.
            flake.radius = (8 + random.nextInt(8)) * density;
            flake.speed = (150 + random.nextInt(250)) * density;
            flake.x = random.nextFloat();
            // Spread over 200dp above the top so the coins do not arrive in one row.
            flake.y = -flake.radius - random.nextFloat() * 200 * density;
            flakes.add(flake);
        }
    }

    private void moveFlakes(float seconds) {
        int height = getHeight();
        for (Flake flake : flakes) {
            flake.y += flake.speed * seconds;
            // A coin recycles only after its top edge passes the bottom, so it leaves fully before
            // it reappears just above the top at a new random x. Before layout the height is 0, so
            // coins recycle as soon as their centre passes y = radius.
            if (flake.y - flake.radius > height) {
                flake.y = -flake.radius;
                flake.x = random.nextFloat();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // With a width of 300 and a radius of 10, x from 0 to 1 puts the centre between 10 and
        // 290.
        for (Flake flake : flakes) {
            // Keeps the whole coin inside the width.
            float cx = flake.radius + flake.x * (width - 2 * flake.radius);
            canvas.drawCircle(cx, flake.y, flake.radius, paint);
        }
    }
}
