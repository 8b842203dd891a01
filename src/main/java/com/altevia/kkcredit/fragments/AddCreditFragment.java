/*
 * Shows the user's credit cards and deposit cards in two lists, each paired with an add panel that
 * takes its place when the list is empty. Taps on buttons and panels lead to the card-adding
 * activities. onResume re-reads both card lists and the user kind from userInfo on every return to
 * the screen. The user kind sets hasCreditCard, which decides two things: whether the credit list
 * shows one chosen card or all cards, and whether the change button opens an action sheet. Most
 * card actions are allowed only when userInfo's award status equals "2"; otherwise a toast is
 * shown. onDestroyView unbinds the views and cancels pending requests held by the adapters and the
 * ApiClient.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.BankCardAdapter;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.business.AddCreditCardActivity;
import com.altevia.kkcredit.business.AddDebitCardActivity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;
import com.altevia.kkcredit.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class AddCreditFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by the generated ViewBinder in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @Bind(R.id.lv_creditcard) ListViewForScrollView   lvCreditcard;
    @Bind(R.id.lv_depositsCard) ListViewForScrollView   lvDepositsCard;
    @Bind(R.id.rl_depositsCard_add_symbol) RelativeLayout  rlDepositsCardAddSymbol;
    @Bind(R.id.rl_creditCard_add_symbol) RelativeLayout  rlCreditCardAddSymbol;
    @Bind(R.id.bt_creditrepay_change_depositscard) Button  btCreditrepayChangeDepositscard;
    @Bind(R.id.bt_creditrepay_change_creditcard) Button  btCreditrepayChangeCreditcard;

    @Bind(R.id.sv_content) ScrollView svContent;

    /**
     * Replaced on each refresh that finds cards. It stays null if the list was never visible,
     * which is why onDestroyView checks it before cancelling.
     */
    BankCardAdapter creditCardAdapter;

    private BankCardAdapter depositsCardAdapter;
    List<BankCardEntity> creditCards=new ArrayList<>();
    private List<BankCardEntity> depositsCards=new ArrayList<>();
    /**
     * A single shared list. wrapInList clears and refills this same instance, so an adapter built
     * on it sees the new content.
     */
    List<BankCardEntity> selectedCardList=new ArrayList<>();

    /**
     * Created in onCreateView and cancelled in onDestroyView.
     */
    private ApiClient requestManager;
    /**
     * Recomputed on every onResume from the user kind. refreshCreditCards and onClick both read
     * it.
     */
    private boolean hasCreditCard=false;
    /**
     * Set to true just before the action sheet is shown. This class never sets it back to false.
     */
    public boolean isActionSheetShowing = false;

    @Override
    public @android.support.annotation.Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.addcredit_fragment_layout, container, false);
        // Views are bound before super.init, so the bound fields are already set for whatever init
        // runs.
        ButterKnife.bind(this, rootView);
        requestManager = new ApiClient(getActivity());
        super.init(getActivity(), rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("代还信用卡");
        // Scrolls back to the top when data is initialised.
        svContent.smoothScrollTo(0,0);
        hideBackButton();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rlCreditCardAddSymbol.setOnClickListener(this);
        rlDepositsCardAddSymbol.setOnClickListener(this);
        btCreditrepayChangeCreditcard.setOnClickListener(this);
        btCreditrepayChangeDepositscard.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A user kind of "2" sets hasCreditCard and gives the credit button its change label. Any
        // other value, including null, clears it and gives the add label.
        if ("2".equals(userInfo.getUserKind())) {
            hasCreditCard = true;
            btCreditrepayChangeCreditcard.setText("更换");
        } else {
            hasCreditCard = false;
            btCreditrepayChangeCreditcard.setText("添加");
        }

        // These getters must not return null, since both refresh methods call isEmpty on the
        // lists. onClick later reads the creditCards field for the action sheet.
        creditCards = userInfo.getCreditCards();
        depositsCards = userInfo.getDepositsCards();
        refreshCreditCards(creditCards, hasCreditCard);
        refreshDepositsCards(depositsCards);
    }

    /**
     * Example: hasCreditCard is true and the cards are [A, B] with B an experience card. The list
     * is visible, the button is hidden, and the adapter shows only B. With an empty list, both the
     * list and the button are hidden, the add panel is shown, and no new adapter is set.
     */
    private void refreshCreditCards(List<BankCardEntity> creditCards, boolean hasCreditCard) {
        int visibility = creditCards.isEmpty() ? View.GONE : View.VISIBLE;
        BankCardEntity card = findExperienceCard(creditCards);
        boolean isExperience =(card!=null?true:false);
        // When hasCreditCard is true and an experience card exists, the button is hidden. In every
        // other case it follows the list's visibility.
        btCreditrepayChangeCreditcard.setVisibility(hasCreditCard?(isExperience?View.GONE:visibility):visibility);
        lvCreditcard.setVisibility(visibility);
        // The add panel is shown exactly when the list is hidden, so one of the two is always on
        // screen.
        rlCreditCardAddSymbol.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
        if (visibility == View.VISIBLE) {
            if (hasCreditCard) {
                if (isExperience) {
                    // wrapInList returns selectedCardList itself, so this assignment keeps the
                    // same instance and does not swap in a new one.
                    selectedCardList = wrapInList(card);
                }else{
                    selectedCardList = wrapInList(creditCards.get(0));
                }
                creditCardAdapter = new BankCardAdapter(getActivity(), selectedCardList);
            } else {
                creditCardAdapter = new BankCardAdapter(getActivity(), creditCards);
            }
            lvCreditcard.setAdapter(creditCardAdapter);
        }
    }
    /**
     * Same pattern as the credit side but without the experience-card rule: the whole list is
     * shown, or the add panel when the list is empty.
     */
    private void refreshDepositsCards(List<BankCardEntity> depositsCards){
        int visibility = depositsCards.isEmpty() ? View.GONE : View.VISIBLE;
        btCreditrepayChangeDepositscard.setVisibility(visibility);
        lvDepositsCard.setVisibility(visibility);
        rlDepositsCardAddSymbol.setVisibility(visibility==View.GONE?View.VISIBLE:View.GONE);
        if (visibility==View.VISIBLE){
            depositsCardAdapter = new BankCardAdapter(getActivity(), depositsCards);
            lvDepositsCard.setAdapter(depositsCardAdapter);
        }
    }
    /**
     * Clears the shared list in place before adding the card. Afterwards the list holds exactly
     * one entry.
     */
    public List<BankCardEntity> wrapInList(BankCardEntity card) {
        selectedCardList.clear();
        selectedCardList.add(card);
        return selectedCardList;
    }

    @Override
    public void onClick(View view) {
        // Only the credit-button branch uses this intent. It passes the intent to the sheet
        // listener or to startAddCreditCard, and the other branches build their own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_creditrepay_change_creditcard:
                // The sheet appears only when hasCreditCard is true and there is at least one
                // card. Its entries come from buildCardNames, and the choice is handled by
                // AddCreditSheetListener with this fragment and the intent.
                if (hasCreditCard&&creditCards.size()!=0) {
                    isActionSheetShowing=true;
                    ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(toStringArray(buildCardNames(creditCards)))
                        .setCancelableOnTouchOutside(true)
                        .setListener(new AddCreditSheetListener(this, intent)).show();
                } else {
                    startAddCreditCard(intent);
                }
                break;

            case R.id.rl_creditCard_add_symbol:
                // The credit add panel also opens when hasCreditCard is true, even if the award
                // status is not "2".
                if(hasCreditCard||"2".equals(userInfo.getAwardStatus())) {
                    startActivity(new Intent(getActivity(), AddCreditCardActivity.class));
                }else{
                    ToastUtils.showToast(getActivity(),"请先完成召唤额度");
                }
                break;

            case R.id.bt_creditrepay_change_depositscard:
                // Changing the deposit card passes a titleName extra. The add panel below opens
                // the same activity with no extra.
                if("2".equals(userInfo.getAwardStatus())){
                    intent.setClass(getActivity(),AddDebitCardActivity.class);
                    intent.putExtra("titleName","更换借记卡");
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(getActivity(),"请先完成召唤额度");
                }
                break;
            case R.id.rl_depositsCard_add_symbol:
                if("2".equals(userInfo.getAwardStatus())) {
                    startActivity(new Intent(getActivity(),AddDebitCardActivity.class));
                }else{
                    ToastUtils.showToast(getActivity(),"请先完成召唤额度");
                }
                break;
        }
    }

    /**
     * Sets the class on the caller's intent, so any extras already on that intent go along with
     * it.
     */
    public void startAddCreditCard(Intent intent) {
        if("2".equals(userInfo.getAwardStatus())) {
            intent.setClass(getActivity(), AddCreditCardActivity.class);
            startActivity(intent);
        }else{
            ToastUtils.showToast(getActivity(),"请先完成召唤额度");
        }
    }

    /**
     * Returns the first card whose isExperienceCard is true. It returns null when there is none or
     * the list is empty.
     */
    public BankCardEntity findExperienceCard(List<BankCardEntity> creditCards) {
        BankCardEntity card = null;
        for (int i = 0; i < creditCards.size(); i++) {
            if (creditCards.get(i).isExperienceCard()) {
                card = creditCards.get(i);
                break;
            }
        }
        return card;
    }

    /**
     * List<String>转为String[]
     */
    public String[] toStringArray(List<String> list) {
        // Copies the strings in list order. An empty list gives an empty array.
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        return strings;
    }

    /**
     * 信用卡列表with buttons
     */
    public ArrayList<String> buildCardNames(List<BankCardEntity> cards) {
        // Each card becomes its bank name followed by the last four digits in parentheses, and the
        // add entry always comes last. Example: two cards give three entries, and index 2 is the
        // add entry. A null list gives only the add entry.
        ArrayList<String> names = new ArrayList<String>();
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                names.add(cards.get(i).getBankName() + "(" + cards.get(i).getBankCardNoEnd4() + ")");
            }
        }
        names.add("添加代还信用卡");
        return names;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinds before cancelling. Each adapter is checked for null because it is created only
        // when its list was shown.
        ButterKnife.unbind(this);
        if (creditCardAdapter!=null){
            creditCardAdapter.cancelRequests();
        }
        if (depositsCardAdapter!=null){
            depositsCardAdapter.cancelRequests();
        }
        if (requestManager!=null){
            requestManager.cancelAll();
        }

    }

    @Override
    public void onDestroy() {
        // Only passes the call on to the superclass.
        super.onDestroy();
    }

}
