package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * RecyclerView for paged lists. Scrolling down to the last item calls
 * OnRefreshEndListener.onEnd() once; the list then waits until the caller passes
 * setLoading(true) again (more pages) or keeps it off with setLoading(false) (no more pages).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnRefreshEndListener {
        void onEnd();
    }

    /**
     * True while another page may be requested. Cleared just before onEnd is called.
     */
    private boolean loading = true;
    private OnRefreshEndListener onRefreshEndListener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll can reach the end; the layout pass reports dy 0.
                if (dy <= 0 || !loading || onRefreshEndListener == null || getAdapter() == null) {
                    return;
                }
                if (getLastVisiblePosition() >= getAdapter().getItemCount() - 1) {
                    loading = false;
                    onRefreshEndListener.onEnd();
                }
            }
        });
    }

    private int getLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return NO_POSITION;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnRefreshEndListener(OnRefreshEndListener onRefreshEndListener) {
        this.onRefreshEndListener = onRefreshEndListener;
    }
}
