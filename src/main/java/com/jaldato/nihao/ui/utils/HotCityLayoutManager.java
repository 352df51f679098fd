package com.jaldato.nihao.ui.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldato.nihao.utils.Utils;

/**
 * 热门城市
 */
public class HotCityLayoutManager extends GridLayoutManager {

    /**
     * Instantiates a new Hot city layout manager.
     * @param context    the context
     * @param spanCount  the span count
     */
    public HotCityLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
        int widthSpec, int heightSpec) {
          /*
          Calculate height for your RecyclerView,
           */

        int perItemHeight = Utils.dpToPx(30);
        // Adding 0.9 before truncating rounds any fraction of at least 0.1 up. 7 / 3 = 2.33 gives
        // 3 rows, and 6 / 3 = 2.0 gives 2. The divisor is 3 whatever spanCount is.
        int row = (int) ((float) state.getItemCount() / 3 + 0.9f);
        int firstPadding = Utils.dpToPx(16);//每个item距离顶部的距离
        // There is one padding more than there are rows. For 3 rows this is 3 × 30dp + 4 × 16dp =
        // 154dp.
        int rvHeight = perItemHeight * row + (row + 1) * firstPadding;
        // This is passed as the height spec with EXACTLY, so the incoming heightSpec is not used.
        int rvWidth = View.MeasureSpec.makeMeasureSpec(rvHeight, View.MeasureSpec.EXACTLY);
         /*
          Call super with the new height spec
           */
        super.onMeasure(recycler, state, widthSpec, rvWidth);
    }
}
