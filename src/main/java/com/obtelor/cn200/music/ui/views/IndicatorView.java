/*
 * Tab row whose children become click targets after inflation, each reporting its position to one
 * registered TabChangeCallback. A tap does not move the highlight itself; the callback owner must
 * call setTab to do that.
 */
package com.obtelor.cn200.music.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The tab row of the music browser: one child per pager page, the current one selected.
 */
public class IndicatorView extends LinearLayout implements View.OnClickListener {
	private TabChangeCallback callback;

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
		// Starts with the first child selected, before any callback can be registered.
		setTab(0);
	}

	public void setOnTabChangeListener(TabChangeCallback callback) {
		this.callback = callback;
	}

	/**
	 * Leaves the given tab alone selected.
	 */
	public void setTab(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onTabChanged(indexOfChild(v));
		}
	}
}
