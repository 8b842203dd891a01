/*
 * Connects WeiXinBindActivity's two ButterKnife-annotated fields to their views: bind looks up
 * each id in the source and casts the view into the target field, and unbind clears both fields so
 * the activity stops holding the views.
 */
package com.altevia.kkcredit.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class WeiXinBindActivity$$ViewBinder<T extends WeiXinBindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the bind when the layout lacks this id, and the field description
        // is used in that error.
        view = finder.findRequiredView(source, R.id.weixinBind_edit_identityNo, "field 'weixinBindEditIdentityNo'");
        target.weixinBindEditIdentityNo = finder.castView(view, R.id.weixinBind_edit_identityNo, "field 'weixinBindEditIdentityNo'");
        view = finder.findRequiredView(source, R.id.weixinBind_btn_confirm, "field 'weixinBindBtnConfirm'");
        target.weixinBindBtnConfirm = finder.castView(view, R.id.weixinBind_btn_confirm, "field 'weixinBindBtnConfirm'");
    }

    @Override
    public void unbind(T target) {
        target.weixinBindEditIdentityNo = null;
        target.weixinBindBtnConfirm = null;
    }
}
