/*
 * Default back-area listener set by BaseFragment.setupTitleBar; a click finishes whichever
 * activity hosts the fragment at that moment.
 */
package com.altevia.kkcredit.base;

import android.view.View;

class FragmentFinishListener implements View.OnClickListener {
            final BaseFragment fragment;

            FragmentFinishListener(BaseFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View view) {
                fragment.getActivity().finish();
            }
        }
