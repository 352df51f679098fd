/*
 * A ScrollView that never scrolls itself to bring a child's rectangle into view, so focus changes
 * or child requests leave the scroll position where it is.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewForGridView extends ScrollView {

	public ScrollViewForGridView(Context context) {
		super(context);
	}

	public ScrollViewForGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewForGridView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Returning a zero delta means the scroll view never shifts itself to reveal a focused or
	 * requesting child, such as a grid inside it.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}
}
