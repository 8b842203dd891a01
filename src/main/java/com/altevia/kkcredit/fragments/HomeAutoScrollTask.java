/*
 * A repeating task that starts the fragment's envelope animator and then reposts itself on the
 * fragment's UI handler.
 */
package com.altevia.kkcredit.fragments;

class HomeAutoScrollTask implements Runnable {

    private final HomeFragment fragment;

    HomeAutoScrollTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The animation starts first and the repost follows, so the loop keeps running until this
        // runnable is removed from the handler.
        startEnvelopeAnimation();
        //每次延迟15秒再启动线程
        fragment.uiHandler.postDelayed(this, 15000);
    }

    void startEnvelopeAnimation() {
        fragment.envelopeAnimator.start();
    }
}
