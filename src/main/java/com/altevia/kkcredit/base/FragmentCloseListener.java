/*
 * Click listener that finishes the activity hosting the given BaseFragment, as returned by
 * getActivity at click time.
 */
package com.altevia.kkcredit.base;

import android.view.View;

class FragmentCloseListener implements View.OnClickListener {
    final BaseFragment fragment;

    FragmentCloseListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
