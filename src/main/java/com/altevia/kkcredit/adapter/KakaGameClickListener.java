/*
 * Handles a tap on a game entry from KakaCoinGameAdapter. A game without a URL only shows a toast
 * saying the event is not open yet. A game with a URL opens KKcreditGiftsActivity with that URL as
 * the url extra.
 */
package com.altevia.kkcredit.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.altevia.kkcredit.entities.KakaGame;
import com.altevia.kkcredit.myservice.KKcreditGiftsActivity;
import com.altevia.kkcredit.util.ToastUtils;

class KakaGameClickListener implements View.OnClickListener {

    final KakaCoinGameAdapter adapter;
    final KakaGame game;

    /**
     * The game is captured when the listener is created, so a tap acts on that entry.
     */
    KakaGameClickListener(KakaCoinGameAdapter adapter, KakaGame game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(game.getGameUrl())) {
            // The cast requires the adapter's context to be an Activity.
            ToastUtils.showMessage((Activity) adapter.context, "活动暂未正式开放");
        } else {
            Intent intent = new Intent();
            intent.putExtra("url", game.getGameUrl());
            intent.setClass(adapter.context, KKcreditGiftsActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
