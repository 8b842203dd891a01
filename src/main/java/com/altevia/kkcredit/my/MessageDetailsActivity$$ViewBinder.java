/*
 * Binds MessageDetailsActivity's title and content TextViews by id, throwing if either view is
 * missing, and sets both fields back to null on unbind.
 */
package com.altevia.kkcredit.my;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_tv_content, "field 'messageTvContent'");
    target.messageTvContent = finder.castView(view, R.id.message_tv_content, "field 'messageTvContent'");
  }

  @Override public void unbind(T target) {
    target.messageTitle = null;
    target.messageTvContent = null;
  }
}
