/*
 * Builds the view for the institution credit next step and binds it. It adds no behaviour of its
 * own.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;

public class InstitutionCreditNextFragment extends BaseFragment {

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout root's own layout params are not applied from the
        // container.
        View view = inflater.inflate(R.layout.fragment_institution_credit_next, null);
        ButterKnife.bind(this, view);
        // This hands the view and host activity to BaseFragment for its shared setup.
        super.init(getActivity(), view);
        return view;
    }
}
