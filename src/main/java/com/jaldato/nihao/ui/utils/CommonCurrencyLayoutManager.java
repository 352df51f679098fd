package com.jaldato.nihao.ui.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldato.nihao.ui.adapter.CommonCurencyAdapter;

/**
 * The type Common currency layout manager.
 */
public class CommonCurrencyLayoutManager extends LinearLayoutManager {

    private CommonCurencyAdapter adapter;

    /**
     * Instantiates a new Common currency layout manager.
     * @param context  the context
     * @param adapter  the adapter
     */
    public CommonCurrencyLayoutManager(Context context, CommonCurencyAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * If the recycler's view is null, nothing further happens here.
     */
    @Override public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        // Calculate height for your RecyclerView: the first item's height times the number of currencies.
        if (state.getItemCount() == 0) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), 0);
            return;
        }
        View view = recycler.getViewForPosition(0);
        if (view != null) {
            measureChildWithMargins(view, widthSpec, heightSpec);

            // The height passed on is the view's measured height times the currency count, for
            // example 48 × 5 = 240. The width is the size taken from widthSpec.
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight() * adapter.getCurrencies().size());
        }
    }
}
