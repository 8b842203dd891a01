/*
 * Binds the picture prompt's confirm button, close image and prompt image into the activity's
 * fields from the source, failing when any id is missing, and unbind nulls the three fields again.
 */
package com.altevia.kkcredit.applycreditlimit;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class PicturePromptActivity$$ViewBinder<T extends PicturePromptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.BtnIKnow = finder.castView(finder.findRequiredView(source, R.id.pictureprompt_btn_iKnow, "field 'BtnIKnow'"), R.id.pictureprompt_btn_iKnow, "field 'BtnIKnow'");
    target.ImgClose = finder.castView(finder.findRequiredView(source, R.id.pictureprompt_img_close, "field 'ImgClose'"), R.id.pictureprompt_img_close, "field 'ImgClose'");
    target.ImgPrompt = finder.castView(finder.findRequiredView(source, R.id.pictureprompt_Img_prompt, "field 'ImgPrompt'"), R.id.pictureprompt_Img_prompt, "field 'ImgPrompt'");
  }

  @Override public void unbind(T target) {
    target.BtnIKnow = null;
    target.ImgClose = null;
    target.ImgPrompt = null;
  }
}
