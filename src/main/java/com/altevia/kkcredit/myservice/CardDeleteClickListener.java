/*
 * When a card row's delete control is tapped, asks for confirmation, naming the card by bank short
 * name and last card digits. The confirm and cancel listeners it creates read this object's fields
 * to act on the same row afterwards.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altevia.kkcredit.entities.BankCard;
import com.altevia.kkcredit.entities.CCardFinancialInfo;
import com.altevia.kkcredit.util.ToastUtils;

class CardDeleteClickListener implements View.OnClickListener {
    final CreditCardManageActivity manageActivity;
    final BankCard card;
    /**
     * This is what the confirm listener passes to deleteCard. The card field is only used for the
     * prompt text.
     */
    final CCardFinancialInfo cardInfo;
    final LinearLayout itemLayout;
    final ImageView itemIcon;

    CardDeleteClickListener(CreditCardManageActivity activity, BankCard card,
                            CCardFinancialInfo cardInfo, LinearLayout itemLayout, ImageView itemIcon) {
        this.manageActivity = activity;
        this.card = card;
        this.cardInfo = cardInfo;
        this.itemLayout = itemLayout;
        this.itemIcon = itemIcon;
    }

    @Override
    public void onClick(View v) {
        // Both dialog listeners receive this instance, so the row layout, icon and card info stay
        // reachable after the dialog returns.
        ToastUtils.showConfirmDialog(
                manageActivity,
                "温馨提示",
                "确定删除" + card.getBankShortName() + card.getBankCardLastNo() + "卡？",
                new CardDeleteConfirmListener(this),
                new CardDeleteCancelListener(this),
                "确定", "取消");
    }
}
