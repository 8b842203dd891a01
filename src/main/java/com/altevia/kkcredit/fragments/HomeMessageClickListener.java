/*
 * Opens the message screen when its view is clicked.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.my.MessageActivity;

class HomeMessageClickListener implements View.OnClickListener {

    private final HomeFragment fragment;

    HomeMessageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reuses the fragment's shared Intent and retargets it with setClass, so any extras
        // already on it are carried along.
        fragment.intent.setClass(fragment.getActivity(), MessageActivity.class);
        fragment.startActivity(fragment.intent);
    }
}
