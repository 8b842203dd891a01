/*
 * Connects MessageActivity's annotated view fields to the views of its layout. bind looks up each
 * of the seven views by resource id and casts it to the type of its field. findRequiredView throws
 * if an id is missing, and the quoted field name goes into that error. unbind sets the same seven
 * fields back to null, so the activity must not touch them afterwards.
 */
package com.altevia.kkcredit.my;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast is done as a pair, which lets an id serve a field whose name differs,
   * such as message_btn_markRead for messageBtnMarkReader.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_txt_custom, "field 'titlebarTxtCustom'");
    target.titlebarTxtCustom = finder.castView(view, R.id.titlebar_txt_custom, "field 'titlebarTxtCustom'");
    view = finder.findRequiredView(source, R.id.message_listview_content, "field 'messageListviewContent'");
    target.messageListviewContent = finder.castView(view, R.id.message_listview_content, "field 'messageListviewContent'");
    view = finder.findRequiredView(source, R.id.message_btn_markRead, "field 'messageBtnMarkReader'");
    target.messageBtnMarkReader = finder.castView(view, R.id.message_btn_markRead, "field 'messageBtnMarkReader'");
    view = finder.findRequiredView(source, R.id.message_iv_del, "field 'messageIvDel'");
    target.messageIvDel = finder.castView(view, R.id.message_iv_del, "field 'messageIvDel'");
    view = finder.findRequiredView(source, R.id.message_tv_del, "field 'messageTvDel'");
    target.messageTvDel = finder.castView(view, R.id.message_tv_del, "field 'messageTvDel'");
    view = finder.findRequiredView(source, R.id.message_layout_bottom, "field 'messageLayoutBottom'");
    target.messageLayoutBottom = finder.castView(view, R.id.message_layout_bottom, "field 'messageLayoutBottom'");
    view = finder.findRequiredView(source, R.id.message_layout_nodata, "field 'messageLayoutNodata'");
    target.messageLayoutNodata = finder.castView(view, R.id.message_layout_nodata, "field 'messageLayoutNodata'");
  }

  /**
   * Drops every reference bind set; MessageActivity calls this through ButterKnife.unbind in
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.titlebarTxtCustom = null;
    target.messageListviewContent = null;
    target.messageBtnMarkReader = null;
    target.messageIvDel = null;
    target.messageTvDel = null;
    target.messageLayoutBottom = null;
    target.messageLayoutNodata = null;
  }
}
