/*
 * ButterKnife binder for MainActivity. bind looks up the four tab layouts by id in the given
 * source, casts each to its field type and assigns it to the activity. unbind sets those fields
 * back to null. findRequiredView throws if a view is missing, quoting the field description, so
 * the layout must contain all four ids.
 */
package com.altevia.kkcredit.start;


import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.homeTabReLayout = finder.castView(
        finder.findRequiredView(source, R.id.main_tabHome, "field 'homeTabReLayout'"), R.id.main_tabHome, "field 'homeTabReLayout'");
    target.creditTabReLayout = finder.castView(
        finder.findRequiredView(source, R.id.main_tabCredit, "field 'creditTabReLayout'"), R.id.main_tabCredit, "field 'creditTabReLayout'");
    target.serviceTabReLayout = finder.castView(
        finder.findRequiredView(source, R.id.main_tabService, "field 'serviceTabReLayout'"), R.id.main_tabService, "field 'serviceTabReLayout'");
    target.mineTabReLayout = finder.castView(
        finder.findRequiredView(source, R.id.main_tabMine, "field 'mineTabReLayout'"), R.id.main_tabMine, "field 'mineTabReLayout'");
  }

  @Override
  public void unbind(T target) {
    target.homeTabReLayout = null;
    target.creditTabReLayout = null;
    target.serviceTabReLayout = null;
    target.mineTabReLayout = null;
  }
}
