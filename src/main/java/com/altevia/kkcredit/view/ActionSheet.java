/*
 * Shows a bottom sheet of buttons by adding its own view tree straight into the activity's content
 * view, not through a fragment container. Builder.show packs the titles and the outside-tap flag
 * into the fragment's arguments, sets the listener and style on the instance, and adds the
 * fragment. onCreateView builds the tree and attaches it. Button clicks, outside taps and the back
 * key set isCancel and call dismiss, which removes the fragment. The removal runs onDestroyView,
 * which detaches the tree and reports isCancel to the listener. The dismissed flag is shared by
 * these steps so that repeated show or dismiss calls do nothing.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;

/**
 * Bottom sheet of buttons shown as a Fragment over the activity's content: the other buttons in
 * order, then a separate cancel button. Build and show it with {@link #createBuilder}.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

    /**
     * Argument keys, written only by Builder.show and read back by the private getters near the
     * end of the class.
     */
    private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

    /**
     * Tag under which Builder.show adds the fragment.
     */
    private static final String TAG = "actionSheet";

    /**
     * Listener and style are plain fields set after instantiation, not arguments, so only the
     * instance Builder.show made carries them.
     */
    private ActionSheetListener listener;
    private ChangeStyle changeStyle;

    /**
     * True while the sheet is not showing, so show and dismiss each act only once.
     */
    private boolean dismissed = true;

    /**
     * Passed to onDismiss: false only when the sheet closes after an other button was clicked.
     */
    private boolean isCancel = true;

    /**
     * Kept so onDestroyView can remove the sheet from the same parent it was added to.
     */
    private View sheetView;
    private ViewGroup parentGroup;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state,
     * instead of throwing.
     */
    public void show(FragmentManager manager, String tag) {
        if (!dismissed) {
            return;
        }
        dismissed = false;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * When the fragment is not attached, getFragmentManager is null and only the flag changes, so
     * no transaction runs.
     */
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void setActionSheetListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    public void setChangeStyle(ChangeStyle changeStyle) {
        this.changeStyle = changeStyle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft keyboard would cover the sheet, so it is closed first.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = getActivity().getCurrentFocus();
        if (imm != null && focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        // The tree goes into android.R.id.content, which is full screen, so the sheet covers the
        // whole activity content whatever container the fragment uses.
        sheetView = createView();
        parentGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        parentGroup.addView(sheetView);
        // Also marks the sheet as showing when the view is created without going through show.
        dismissed = false;
        // Gives the root focus so its key listener receives the back key.
        sheetView.requestFocus();
        // The Fragment default is returned, so the fragment itself puts nothing into a container
        // and the sheet's only view is the one added above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs after the remove transaction from dismiss, so the listener always hears about the close
     * after any onOtherButtonClick for the same tap.
     */
    @Override
    public void onDestroyView() {
        if (parentGroup != null && sheetView != null) {
            parentGroup.removeView(sheetView);
        }
        dismissed = true;
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
        super.onDestroyView();
    }

    /**
     * Builds a full-screen dimmed root holding a panel pinned to the bottom: the other buttons in
     * order, then the cancel button 10dp below them.
     */
    private View createView() {
        Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.parseColor("#80000000"));
        // A clickable root takes every touch on the dim area, so views under the sheet never
        // receive them.
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dimmed area outside the buttons.
                if (getCancelableOnTouchOutside()) {
                    isCancel = true;
                    dismiss();
                }
            }
        });
        // The back key cancels the sheet; the root holds focus so it sees the key first.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        isCancel = true;
                        dismiss();
                    }
                    // Both DOWN and UP of the back key are consumed so the activity never sees it,
                    // but only UP dismisses, so one press closes the sheet once.
                    return true;
                }
                return false;
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // The panel colour shows through the 1px gaps between buttons and around the 10dp padding.
        panel.setBackgroundColor(getResources().getColor(R.color.bg_main));
        int padding = dp(10);
        panel.setPadding(padding, padding, padding, padding);
        // Taps on the panel's own padding must not count as outside taps.
        panel.setClickable(true);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.BOTTOM;
        root.addView(panel, panelParams);

        // Example: three buttons with colors {red, blue} get red, blue, blue; a null style or
        // empty array keeps createButton's defaults.
        int[] colors = changeStyle != null ? changeStyle.getColor() : null;
        float[] dimens = changeStyle != null ? changeStyle.getDimen() : null;
        String[] titles = getOtherButtonTitles();
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                // The index is stored as an Integer tag; onClick tells other buttons from cancel
                // by whether the tag is non-null.
                TextView button = createButton(titles[i], Integer.valueOf(i));
                // Style entry i goes to button i; buttons past the arrays take the last entry.
                if (colors != null && colors.length > 0) {
                    button.setTextColor(colors[Math.min(i, colors.length - 1)]);
                }
                if (dimens != null && dimens.length > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimens[Math.min(i, dimens.length - 1)]);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    // A 1px gap, not dp, so the divider stays one pixel thick on every screen
                    // density.
                    params.topMargin = 1;
                }
                panel.addView(button, params);
            }
        }

        // A null tag marks the cancel button; its colour is set here, so ChangeStyle never applies
        // to it.
        TextView cancel = createButton(getCancelButtonTitle(), null);
        cancel.setTextColor(getResources().getColor(R.color.font_black));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(10);
        panel.addView(cancel, cancelParams);
        return root;
    }

    /**
     * @param index the other button's index, kept as the tag; null for the cancel button
     */
    private TextView createButton(String title, Integer index) {
        TextView button = new TextView(getActivity());
        button.setTag(index);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(48));
        button.setPadding(dp(10), dp(8), dp(10), dp(8));
        button.setTextColor(getResources().getColor(R.color.dark_blue));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A StateListDrawable uses the first state that matches, and the empty state set matches
        // every state, so the pressed entry must be added first.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(getResources().getColor(R.color.bg_light_gray)));
        background.addState(new int[]{}, new ColorDrawable(getResources().getColor(R.color.bg_white)));
        button.setBackgroundDrawable(background);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Converts dp to pixels, truncating the result: 10dp at density 1.5 gives 15px, and 48dp at
     * density 1.33 gives 63px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * The listener is told about an other button before the sheet closes, and isCancel is set
     * before dismiss so onDestroyView reports the right value.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            if (listener != null) {
                listener.onOtherButtonClick(this, (Integer) v.getTag());
            }
            isCancel = false;
        } else {
            isCancel = true;
        }
        dismiss();
    }

    /**
     * Missing keys give null titles and a false outside-tap flag; getArguments is set by
     * Builder.show through Fragment.instantiate.
     */
    private String getCancelButtonTitle() {
        return getArguments().getString(ARG_CANCEL_BUTTON_TITLE);
    }

    private String[] getOtherButtonTitles() {
        return getArguments().getStringArray(ARG_OTHER_BUTTON_TITLES);
    }

    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE);
    }

    /**
     * Collects the sheet's titles, listener and style, then shows it.
     */
    public static class Builder {

        /**
         * Values held until show; titles and the outside-tap flag default to null and false when
         * their setters are never called.
         */
        private final Context context;
        private final FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;
        private ChangeStyle changeStyle;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        /**
         * The varargs array is stored as given, so the indices reported to onOtherButtonClick are
         * positions in this array.
         */
        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setChangeStyle(ChangeStyle changeStyle) {
            this.changeStyle = changeStyle;
            return this;
        }

        /**
         * Fragment.instantiate creates the sheet with the bundle as its arguments, so the titles
         * can be read again whenever onCreateView runs.
         */
        public ActionSheet show() {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_CANCEL_BUTTON_TITLE, cancelButtonTitle);
            bundle.putStringArray(ARG_OTHER_BUTTON_TITLES, otherButtonTitles);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, cancelableOnTouchOutside);
            ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(context,
                    ActionSheet.class.getName(), bundle);
            actionSheet.setActionSheetListener(listener);
            actionSheet.setChangeStyle(changeStyle);
            actionSheet.show(fragmentManager, TAG);
            return actionSheet;
        }
    }

    public interface ActionSheetListener {

        /**
         * @param isCancel true when closed by the cancel button, an outside tap or the back key
         */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        /**
         * index is the button's position in the titles given to setOtherButtonTitles.
         */
        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    /**
     * Text colors and sizes (sp) for the other buttons, paired by index.
     */
    public interface ChangeStyle {

        int[] getColor();

        float[] getDimen();
    }
}
