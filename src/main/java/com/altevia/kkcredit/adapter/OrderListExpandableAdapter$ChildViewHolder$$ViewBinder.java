/*
 * Fills and clears the six view fields of OrderListExpandableAdapter.ChildViewHolder for
 * ButterKnife. bind looks each id up in the source row and casts the found view to the field's
 * type, and unbind sets every field back to null.
 */
package com.altevia.kkcredit.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class OrderListExpandableAdapter$ChildViewHolder$$ViewBinder<T extends OrderListExpandableAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is missing, so
        // every layout bound to ChildViewHolder must contain all six ids.
        view = finder.findRequiredView(source, R.id.tv_addMarginTop, "field \'tvAddMarginTop\'");
        target.tvAddMarginTop = finder.castView(view, R.id.tv_addMarginTop, "field \'tvAddMarginTop\'");
        view = finder.findRequiredView(source, R.id.item_createTime, "field \'itemCreateTime\'");
        target.itemCreateTime = finder.castView(view, R.id.item_createTime, "field \'itemCreateTime\'");
        view = finder.findRequiredView(source, R.id.item_payAmt, "field \'itemPayAmt\'");
        target.itemPayAmt = finder.castView(view, R.id.item_payAmt, "field \'itemPayAmt\'");
        view = finder.findRequiredView(source, R.id.item_lateCharge, "field \'itemLateCharge\'");
        target.itemLateCharge = finder.castView(view, R.id.item_lateCharge, "field \'itemLateCharge\'");
        view = finder.findRequiredView(source, R.id.item_payStatus, "field \'itemPayStatus\'");
        target.itemPayStatus = finder.castView(view, R.id.item_payStatus, "field \'itemPayStatus\'");
        view = finder.findRequiredView(source, R.id.tv_addmarginBottom, "field \'tvAddmarginBottom\'");
        target.tvAddmarginBottom = finder.castView(view, R.id.tv_addmarginBottom, "field \'tvAddmarginBottom\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.tvAddMarginTop = null;
        target.itemCreateTime = null;
        target.itemPayAmt = null;
        target.itemLateCharge = null;
        target.itemPayStatus = null;
        target.tvAddmarginBottom = null;
    }
}
