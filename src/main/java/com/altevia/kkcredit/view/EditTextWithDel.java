/*
 * Text field that shows a clear icon in its right compound-drawable slot exactly while it is
 * focused and non-empty. It recomputes that state after every text change and every focus change.
 * A release inside the icon's strip clears the text, which fires the watcher and hides the icon
 * again. When a partner field has been set, the keyboard's next and done actions move the focus
 * there instead of getting the default handling.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.altevia.kkcredit.R;

/**
 * Input with a clear icon on the right while it has focus and text; a tap on the icon empties
 * the field. The keyboard's next/done action moves the focus to the field set with
 * {@link #setTmpEditText(EditText)}.
 */
public class EditTextWithDel extends EditText {

    private Drawable deleteDrawable;

    /**
     * Field that takes the focus when the keyboard action is pressed here.
     */
    private EditText tmpEditText;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteDrawable = getResources().getDrawable(R.mipmap.edt_delete_all);
        // The icon is 14dp square, so at density 3 it is 42 by 42 pixels. Bounds must be set
        // because setCompoundDrawables draws each drawable with the bounds it already has.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        deleteDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDeleteIconVisible();
            }
        });
        // Sets the initial state for any text given in the layout, since the watcher only sees
        // later changes.
        setDeleteIconVisible();
    }

    public void setTmpEditText(EditText tmpEditText) {
        this.tmpEditText = tmpEditText;
    }

    private void setDeleteIconVisible() {
        // The left, top and bottom drawables are kept as they are; only the right slot is
        // replaced.
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 && isFocused() ? deleteDrawable : null;
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setDeleteIconVisible();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon's box is the strip between the text area and the right padding.
            int x = (int) event.getX();
            if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
                // Setting empty text runs afterTextChanged, which removes the icon. The event is
                // still passed on, so normal touch handling continues.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (tmpEditText != null && (actionCode == EditorInfo.IME_ACTION_NEXT
                || actionCode == EditorInfo.IME_ACTION_DONE)) {
            tmpEditText.requestFocus();
            tmpEditText.setSelection(tmpEditText.length());
            return;
        }
        super.onEditorAction(actionCode);
    }
}
