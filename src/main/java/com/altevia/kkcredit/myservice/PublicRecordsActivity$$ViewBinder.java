/*
 * Binds the seven view fields of the public records screen: the list, the four per-category count
 * labels, and the two containers that switch between the bad-record and no-record states. bind
 * looks up each view by id and casts it to the field type, throwing with the quoted field name if
 * the view is missing or of the wrong type. unbind nulls every field; the activity triggers it
 * from onDestroy through ButterKnife.unbind.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class PublicRecordsActivity$$ViewBinder<T extends PublicRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_tax_record_times, "field 'tvTaxRecordTimes'");
    target.tvTaxRecordTimes = finder.castView(view, R.id.tv_tax_record_times, "field 'tvTaxRecordTimes'");
    view = finder.findRequiredView(source, R.id.tv_court_record_time, "field 'tvCourtRecordTime'");
    target.tvCourtRecordTime = finder.castView(view, R.id.tv_court_record_time, "field 'tvCourtRecordTime'");
    view = finder.findRequiredView(source, R.id.tv_admin_record_times, "field 'tvAdminRecordTimes'");
    target.tvAdminRecordTimes = finder.castView(view, R.id.tv_admin_record_times, "field 'tvAdminRecordTimes'");
    view = finder.findRequiredView(source, R.id.tv_telecom_record_times, "field 'tvTelecomRecordTimes'");
    target.tvTelecomRecordTimes = finder.castView(view, R.id.tv_telecom_record_times, "field 'tvTelecomRecordTimes'");
    view = finder.findRequiredView(source, R.id.ll_hava_badrecord_container, "field 'llHavaBadrecordContainer'");
    target.llHavaBadrecordContainer = finder.castView(view, R.id.ll_hava_badrecord_container, "field 'llHavaBadrecordContainer'");
    // The field keeps its capital R, RlNoBadrecordContainer, matching the activity field name
    // exactly.
    view = finder.findRequiredView(source, R.id.rl_no_badrecord_container, "field 'RlNoBadrecordContainer'");
    target.RlNoBadrecordContainer = finder.castView(view, R.id.rl_no_badrecord_container, "field 'RlNoBadrecordContainer'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.tvTaxRecordTimes = null;
    target.tvCourtRecordTime = null;
    target.tvAdminRecordTimes = null;
    target.tvTelecomRecordTimes = null;
    target.llHavaBadrecordContainer = null;
    target.RlNoBadrecordContainer = null;
  }
}
