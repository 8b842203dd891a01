/*
 * Extends XListView so scrolling can be switched off with setScrollType(false) while rows stay
 * tappable.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.altevia.kkcredit.view.xlistview.XListView;

public class ControlScrollListView extends XListView {

	public ControlScrollListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ControlScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ControlScrollListView(Context context) {
		super(context);
	}
	
	private boolean isScroll = true; 
	private int mPosition;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When disabled, MOVE events are swallowed so the list cannot scroll, and a release
		// reaches the list only if it lands on the row pressed at DOWN; otherwise the press
		// highlight is cleared and the event consumed, so no row click fires. Other actions pass
		// through.
		if (!isScroll) {
			switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mPosition = pointToPosition((int)ev.getX(), (int)ev.getY()); 
				return super.dispatchTouchEvent(ev);
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int newPosition = pointToPosition((int)ev.getX(), (int)ev.getY());
				if(newPosition == mPosition){
					return super.dispatchTouchEvent(ev);
				}else{
					setPressed(false);
					invalidate();
					return true;
				}
				
			case MotionEvent.ACTION_MOVE:
				return true;
			}
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * 设置listview是否可以滚动
	 * @param isScroll
	 */
	public void setScrollType(boolean isScroll){
		this.isScroll = isScroll;
	}
}
