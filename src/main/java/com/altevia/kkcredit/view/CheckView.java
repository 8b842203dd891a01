/*
 * Draws a local four-character captcha with random dark colours and tilts, over four noise lines
 * and forty dots. getValidataAndSetImage picks the code, colours and angles and clears the noise,
 * and the next onDraw, once the size is known, makes new noise and keeps it until the next code.
 * Callers compare user input with getCode. A first code is made in the constructor, so getCode is
 * never empty after construction.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.util.RandomPairs;

import java.util.Random;

/**
 * Local captcha: draws a random code over noise lines and dots. {@link #getValidataAndSetImage()}
 * makes a new code, {@link #getCode()} returns the one shown.
 */
public class CheckView extends View {

    private static final String CODE_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int POINT_COUNT = 40;

    private final Random random = new Random();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noisePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Replaced only by getValidataAndSetImage; charColors and charAngles always hold one entry per
     * character of it.
     */
    private String code = "";

    /**
     * Noise line ends, one {x0, y0, x1, y1, 0} array per line; made on the first draw after a new
     * code, when the view's size is known.
     */
    private int[][] lines;
    private int[][] points;
    private int[] charColors = new int[0];
    private float[] charAngles = new float[0];

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        noisePaint.setStrokeWidth(dp(1));
        getValidataAndSetImage();
    }

    /**
     * Makes a new random code and redraws it with new noise.
     */
    public void getValidataAndSetImage() {
        StringBuilder sb = new StringBuilder();
        charColors = new int[CODE_LENGTH];
        charAngles = new float[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            charColors[i] = randomDarkColor();
            // nextInt(31) gives 0 to 30, so each character tilts between -15 and +15 degrees.
            charAngles[i] = random.nextInt(31) - 15;
        }
        code = sb.toString();
        // Dropping the noise here makes onDraw regenerate it for the new code.
        lines = null;
        points = null;
        invalidate();
    }

    /**
     * @return the code currently drawn
     */
    public String getCode() {
        return code;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 100dp by 40dp by default; resolveSize lets exact or at-most parent specs
        // override it.
        setMeasuredDimension(resolveSize(dp(100), widthMeasureSpec), resolveSize(dp(40), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, so the noise would be made with zero bounds; drawing
        // waits until the size is known.
        if (width <= 0 || height <= 0) {
            return;
        }
        canvas.drawColor(getResources().getColor(R.color.bg_light_gray));

        if (lines == null) {
            lines = new int[LINE_COUNT][];
            for (int i = 0; i < LINE_COUNT; i++) {
                // Even slots are x (below width), odd slots y (below height).
                lines[i] = RandomPairs.generateRandomPairs(height, width);
            }
            points = new int[POINT_COUNT][];
            for (int i = 0; i < POINT_COUNT; i++) {
                points[i] = RandomPairs.generateRandomPair(height, width);
            }
        }

        // The code is spread over the middle of the view, one equal cell per character.
        textPaint.setTextSize(Math.min(height * 0.7f, width / (CODE_LENGTH + 1f) * 1.2f));
        float cell = width / (float) (CODE_LENGTH + 1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the glyphs' vertical middle sits on the view's centre line.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < code.length(); i++) {
            float x = cell * (i + 1);
            textPaint.setColor(charColors[i]);
            canvas.save();
            // Each character is rotated about its own centre, and save/restore keeps the rotation
            // from carrying into the next character.
            canvas.rotate(charAngles[i], x, height / 2f);
            canvas.drawText(String.valueOf(code.charAt(i)), x, baseline, textPaint);
            canvas.restore();
        }

        noisePaint.setColor(getResources().getColor(R.color.dark_gray));
        for (int[] line : lines) {
            canvas.drawLine(line[0], line[1], line[2], line[3], noisePaint);
        }
        for (int[] point : points) {
            canvas.drawCircle(point[0], point[1], dp(1), noisePaint);
        }
    }

    private int randomDarkColor() {
        // Each channel stays below 150, so the text stays dark against the light background.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
