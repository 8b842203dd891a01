/*
 * Formats a typed card number into groups of eachLength characters split by single spaces, and
 * shows a clear icon at the right edge while there is text. A TextWatcher rebuilds the string on
 * each edit, writes it back through setText under the isChanged guard, caches it in text and
 * restores the cursor. getValue strips the separator from that cache. Tapping the icon clears the
 * field through the same watcher, and the focus listener shows the icon only when the field is
 * focused and non-empty.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.util.LogUtils;

public class CardNoEditText extends EditText {
    /**
     * 每节字母个数，默认为4为[银行卡类型]
     */
    private Integer eachLength = 4;
    /**
     * 分割符，默认为空格
     */
    private String delimiter = " ";
    /**
     * 删除图片
     */
    private Drawable drawable;
    /**
     * Set while the watcher writes its own result back, so the onTextChanged that this nested
     * setText triggers does nothing instead of reformatting again.
     */
    private boolean isChanged = false;
    private String text = "";
    private Context mContext;

    public CardNoEditText(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CardNoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CardNoEditText);
        drawable = t.getDrawable(0);
        t.recycle();
        init();
    }

    public CardNoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CardNoEditText);
        drawable = t.getDrawable(0);
        t.recycle();
        init();
    }

    public void init() {
        if (null == drawable) {
            drawable = mContext.getResources().getDrawable(R.mipmap.edt_delete_all);
        }
        addTextChangedListener(new DivisionTextWatcher());
        setOnFocusChangeListener(new DivisionFocusChangeListener());
        setDrawable();
    }

    /**
     * Called from init and after every change, whatever the focus: the icon, sized with
     * LogUtils.dip2px(14) on both sides, appears once the field holds any text.
     */
    private void setDrawable() {
        if (length() <= 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            drawable.setBounds(0, 0, LogUtils.dip2px(mContext, 14.0F), LogUtils.dip2px(mContext, 14.0F));
            setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight()) && x < (getWidth() - getPaddingRight());
            Rect rect = drawable.getBounds();
            int height = rect.height();
            int y = (int) event.getY();
            // The hit area is the right compound strip in x and a band as tall as the icon,
            // centred in y; e.g. a 100px view with a 42px icon accepts y from 30 to 70.
            int distance = (getHeight() - height) / 2;
            boolean isInnerHeight = y > distance && y < (distance + height);
            if (isInnerWidth && isInnerHeight) {
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public Integer getEachLength() {
        return eachLength;
    }

    /**
     * Must be non-null and above zero, since the watcher computes j % eachLength; the current text
     * is regrouped only on the next edit.
     */
    public void setEachLength(Integer eachLength) {
        this.eachLength = eachLength;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    /**
     * Reads the cached text, not the field. delimiter goes to replaceAll as a regular expression,
     * and the watcher inserts spaces whatever delimiter holds.
     */
    public String getValue() {
        if (text == null || text.length() == 0) return "";
        return text.replaceAll(delimiter, "");
    }

    /**
     * 文本框监听事件
     */
    private class DivisionTextWatcher implements TextWatcher {
        private int spaceNumBeforeModified;
        private int spaceNumAfterModified;

        @Override
        public void afterTextChanged(Editable s) {
            setDrawable();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            spaceNumBeforeModified = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ')
                    spaceNumBeforeModified++;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int index = getSelectionEnd();
            int length = s.length();
            if (!isChanged) {
                String string = s.toString();
                char[] newChar = string.replace(" ", "").toCharArray();
                int len = newChar.length;
                StringBuffer newStr = new StringBuffer();
                spaceNumAfterModified = 0;
                for (int j = 0; j < len; j++) {
                    if (j % eachLength == 0 && j != 0) {
                        newStr.append(" ").append(newChar[j]);
                        spaceNumAfterModified++;
                    } else {
                        newStr.append(newChar[j]);
                    }
                }
                text = newStr.toString();
                isChanged = true;
                // This setText re-enters the watcher: isChanged turns that onTextChanged into a
                // no-op, and its beforeTextChanged recounts spaceNumBeforeModified over the raw
                // edited text.
                setText(text);
                isChanged = false;
                // Moves the cursor past added spaces; e.g. typing 5 after "1234" gives raw "12345"
                // with no space and "1234 5" with one, so the cursor goes from 5 to 6.
                if (spaceNumAfterModified > spaceNumBeforeModified)
                    index += spaceNumAfterModified - spaceNumBeforeModified;
                // Deleting the 5 from "1234 5" leaves the cursor at 5 but the text at 4
                // characters, so the cursor is clamped to 4.
                if (index > text.length())
                    index = text.length();
                // A cursor right after a separator, at i*eachLength + i, steps back in front of it
                // unless it is at the end; e.g. 5 in "1234 5678" becomes 4. This assumes
                // one-character separators.
                for (int i = spaceNumAfterModified; i > 0; i--) {
                    if (index == i * eachLength + i && index < text.length()) {
                        index--;
                    }
                }
                setSelection(index);
            }
        }
    }

    /**
     * 焦点监听事件
     */
    private class DivisionFocusChangeListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setSelection(getText().toString().length());
            }
            // Unlike setDrawable, this also requires focus, so losing focus hides the icon even
            // when text remains.
            if (length() > 0 && hasFocus) {
                drawable.setBounds(0, 0, LogUtils.dip2px(mContext, 14.0F), LogUtils.dip2px(mContext, 14.0F));
                setCompoundDrawables(null, null, drawable, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }


}
