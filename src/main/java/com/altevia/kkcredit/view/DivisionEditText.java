package com.altevia.kkcredit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Amount input. The screens using it group the digits with "," themselves (through their own
 * TextWatcher), so it adds nothing to EditText.
 */
public class DivisionEditText extends EditText {

    public DivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
