/*
 * Looks up the list view with id lv in the given source and stores it in the activity's lv field
 * on bind, then clears that field again on unbind.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class ContactBankActivity$$ViewBinder<T extends ContactBankActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override public void unbind(T target) {
        target.lv = null;
    }
}
