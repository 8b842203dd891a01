/*
 * Handles the credit action sheet's extra buttons. Index 1 swaps the host activity to the
 * activation fragment, and index 2 opens a web page in an external viewer. Any other index, and
 * every dismiss, does nothing.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.view.ActionSheet;

class CreditActionSheetListener implements ActionSheet.ActionSheetListener {
    final CreditWaitAccessCodeFragment fragment;

    CreditActionSheetListener(CreditWaitAccessCodeFragment cwacf) {
        fragment = cwacf;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet,
                                   int index) {
        if (1 == index) {
            CreditActivationFragment activationFragment = new CreditActivationFragment();
            // An empty bundle is passed. The cast requires the host to be an
            // ApplyCreditLimitActivity.
            Bundle bundle = new Bundle();
            ((ApplyCreditLimitActivity) fragment.getActivity()).switchFragment(activationFragment, 3003, bundle);
        } else if (2 == index) {
            // timestamp query string avoids a cached page
            String url = "?" + System.currentTimeMillis();
            Uri uri = Uri.parse("http://www.pbccrc.org.cn" + url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // This launches through the fragment's activity field rather than getActivity().
            fragment.activity.startActivity(it);
        }
    }
}
