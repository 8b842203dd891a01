/*
 * Binds the fragment's single ListView from the inflated view given as source, and nulls it on
 * unbind; a layout without that id makes binding throw.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AccFundDetailsFragment$$ViewBinder<T extends AccFundDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_accfunddetails_fragment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_accfunddetails_fragment, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
