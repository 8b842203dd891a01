/*
 * Connects SearchRecordsActivity's five annotated view fields to the views in its layout, and
 * clears them again on unbind.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class SearchRecordsActivity$$ViewBinder<T extends SearchRecordsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id with findRequiredView, which stops binding with an error naming
   * the quoted field if the layout lacks that id. castView then converts the view to the field's
   * declared type (ListView, TextView, RelativeLayout or LinearLayout).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_searchrecord, "field 'lvSearchrecord'");
    target.lvSearchrecord = finder.castView(view, R.id.lv_searchrecord, "field 'lvSearchrecord'");
    view = finder.findRequiredView(source, R.id.tv_client_query_times, "field 'tvClientQueryTimes'");
    target.tvClientQueryTimes = finder.castView(view, R.id.tv_client_query_times, "field 'tvClientQueryTimes'");
    view = finder.findRequiredView(source, R.id.tv_self_query_times, "field 'tvSelfQueryTimes'");
    target.tvSelfQueryTimes = finder.castView(view, R.id.tv_self_query_times, "field 'tvSelfQueryTimes'");
    view = finder.findRequiredView(source, R.id.rl_no_query_record_container, "field 'rlNoQueryRecordContainer'");
    target.rlNoQueryRecordContainer = finder.castView(view, R.id.rl_no_query_record_container, "field 'rlNoQueryRecordContainer'");
    view = finder.findRequiredView(source, R.id.ll_hava_query_record_container, "field 'llHavaQueryRecordContainer'");
    target.llHavaQueryRecordContainer = finder.castView(view, R.id.ll_hava_query_record_container, "field 'llHavaQueryRecordContainer'");
  }

  /**
   * Nulls every bound field. The activity calls this through ButterKnife.unbind in onDestroy, so
   * the fields must not be used after that.
   */
  @Override public void unbind(T target) {
    target.lvSearchrecord = null;
    target.tvClientQueryTimes = null;
    target.tvSelfQueryTimes = null;
    target.rlNoQueryRecordContainer = null;
    target.llHavaQueryRecordContainer = null;
  }
}
