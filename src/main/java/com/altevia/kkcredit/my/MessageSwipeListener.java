/*
 * Handles taps on rows of MessageActivity's swipe list. Front-view taps only reach the base
 * listener, while a back-view tap also animates that row closed.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.view.xlistview.BaseSwipeListViewListener;

class MessageSwipeListener extends BaseSwipeListViewListener {
	final MessageActivity activity;

	MessageSwipeListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickFrontView(int position) {
		super.onClickFrontView(position);
	}

	@Override
	public void onClickBackView(int position) {
		super.onClickBackView(position);
		activity.messageListviewContent.closeAnimate(position);
	}
}
