/*
 * Binds the ten view fields of the credit-raise screen to the views in its inflated layout, and
 * clears them again. bind looks up each resource id in source through the Finder, casts the view
 * to the field's type and stores it on the target. The field-name text passed with each lookup is
 * what the Finder reports if the view is absent or has the wrong type. unbind nulls exactly the
 * same fields, so the activity keeps no view references after unbinding.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * The generic bound lets one binder serve EnhanceCreditActivity or any subclass, since only the
 * declared fields are touched.
 */
public class EnhanceCreditActivity$$ViewBinder<T extends com.altevia.kkcredit.business.EnhanceCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a layout without this id fails here instead of leaving tvEnhanceAmount null
    // for later code to trip over.
    view = finder.findRequiredView(source, R.id.tv_enhance_amount, "field 'tvEnhanceAmount'");
    target.tvEnhanceAmount = (TextView) finder.castView(view, R.id.tv_enhance_amount, "field 'tvEnhanceAmount'");
    view = finder.findRequiredView(source, R.id.tv_enhance_total, "field 'tvEnhanceTotal'");
    target.tvEnhanceTotal = (TextView) finder.castView(view, R.id.tv_enhance_total, "field 'tvEnhanceTotal'");
    view = finder.findRequiredView(source, R.id.rl_promotecredit_already, "field 'rlPromotecreditAlready'");
    target.rlPromotecreditAlready = (RelativeLayout) finder.castView(view, R.id.rl_promotecredit_already, "field 'rlPromotecreditAlready'");
    view = finder.findRequiredView(source, R.id.tv_promotecredit_not_yet, "field 'tvPromotecreditNotYet'");
    target.tvPromotecreditNotYet = (TextView) finder.castView(view, R.id.tv_promotecredit_not_yet, "field 'tvPromotecreditNotYet'");
    view = finder.findRequiredView(source, R.id.progressbar_enhancecredit, "field 'progressbarEnhancecredit'");
    target.progressbarEnhancecredit = (ProgressBar) finder.castView(view, R.id.progressbar_enhancecredit, "field 'progressbarEnhancecredit'");
    view = finder.findRequiredView(source, R.id.ll_amount_one, "field 'llAmountOne'");
    target.llAmountOne = (LinearLayout) finder.castView(view, R.id.ll_amount_one, "field 'llAmountOne'");
    view = finder.findRequiredView(source, R.id.ll_amount, "field 'llAmount'");
    target.llAmount = (LinearLayout) finder.castView(view, R.id.ll_amount, "field 'llAmount'");
    view = finder.findRequiredView(source, R.id.img_ballon_enhancecredit, "field 'imgBallonEnhancecredit'");
    target.imgBallonEnhancecredit = (ImageView) finder.castView(view, R.id.img_ballon_enhancecredit, "field 'imgBallonEnhancecredit'");
    view = finder.findRequiredView(source, R.id.tv_tip_enhancecredit, "field 'tvTipEnhancecredit'");
    target.tvTipEnhancecredit = (TextView) finder.castView(view, R.id.tv_tip_enhancecredit, "field 'tvTipEnhancecredit'");
    // llAddContent is the container that addChannelViews empties and refills with one row per
    // channel.
    view = finder.findRequiredView(source, R.id.ll_addcontent, "field 'llAddContent'");
    target.llAddContent = (LinearLayout) finder.castView(view, R.id.ll_addcontent, "field 'llAddContent'");
  }

  @Override
  public void unbind(T target) {
    // Must list every field assigned in bind; a field left out here would keep its view alive
    // after unbinding.
    target.tvEnhanceAmount = null;
    target.tvEnhanceTotal = null;
    target.rlPromotecreditAlready = null;
    target.tvPromotecreditNotYet = null;
    target.progressbarEnhancecredit = null;
    target.llAmountOne = null;
    target.llAmount = null;
    target.imgBallonEnhancecredit = null;
    target.tvTipEnhancecredit = null;
    target.llAddContent = null;
  }
}
