package com.easemob.applib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the height of all its rows instead of scrolling.
 */
public class EaseExpandGridView extends GridView{

	public EaseExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EaseExpandGridView(Context context) {
	    super(context);
	}
	
	/**
	 * MeasureSpec keeps two mode bits, so the size is shifted to fit.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest allowed height so all rows are laid out instead of scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec); 
    }
}
