/*
 * Span for spannable text: updateDrawState sets the colour and removes the underline whenever the
 * text is drawn, and onClick forwards to the listener if one is set. The colour is an ARGB int
 * passed straight to the paint, not a resource id.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span drawn in the given color without underline. A click goes to the listener set
 * with {@link #setMyTextClickListener}; without one the span is only colored.
 */
public class MyClickText extends ClickableSpan {

    private final int color;
    private MyTextClickListener myTextClickListener;

    /**
     * @param context unused; kept for the callers' signature
     */
    public MyClickText(Context context, int color) {
        this.color = color;
    }

    public void setMyTextClickListener(MyTextClickListener myTextClickListener) {
        this.myTextClickListener = myTextClickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (myTextClickListener != null) {
            myTextClickListener.onClick(widget);
        }
    }

    public interface MyTextClickListener {
        void onClick(View v);
    }
}
