/*
 * Lets ButterKnife.bind fill GroupViewHolder's name, arrow and count fields from a group row,
 * casting each found view to its field type; unbind nulls all three fields.
 */
package com.altevia.kkcredit.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class OrderListExpandableAdapter$GroupViewHolder$$ViewBinder<T extends OrderListExpandableAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes the lookup fail with a message naming the field, so any layout bound
        // to GroupViewHolder must contain all three ids.
        view = finder.findRequiredView(source, R.id.group_name, "field \'groupName\'");
        target.groupName = finder.castView(view, R.id.group_name, "field \'groupName\'");
        view = finder.findRequiredView(source, R.id.group_arrow, "field \'groupArrow\'");
        target.groupArrow = finder.castView(view, R.id.group_arrow, "field \'groupArrow\'");
        view = finder.findRequiredView(source, R.id.group_count, "field \'groupCount\'");
        target.groupCount = finder.castView(view, R.id.group_count, "field \'groupCount\'");
    }

    @Override
    public void unbind(T target) {
        target.groupName = null;
        target.groupArrow = null;
        target.groupCount = null;
    }
}
