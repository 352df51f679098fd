// Stand-in for the maker's widget library (com.jaldato.library): pages of a three-column grid of an adapter's item views; a long press drags an item to another place.
package com.jaldato.library.shine.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are square cells, three to a row; a page holds as many rows as fit its height. Taps that
 * no item view handles itself go to the OnItemClickListener. A long press goes to the
 * OnItemLongClickListener and picks the item up; it follows the finger, the others make room, and
 * on release the OnRearrangeListener hears where it moved (removed at the old index, inserted at
 * the new one).
 */
public class DraggableGridViewPager extends ViewPager {

    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    private static final int COLUMNS = 3;

    private final List<View> itemViews = new ArrayList<>();
    private Adapter gridAdapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private OnRearrangeListener onRearrangeListener;
    private int itemsPerPage = COLUMNS;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return (itemViews.size() + itemsPerPage - 1) / itemsPerPage;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridPage page = new GridPage(getContext(), position * itemsPerPage);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            GridPage page = (GridPage) object;
            page.removeAllViews();
            container.removeView(page);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public DraggableGridViewPager(Context context) {
        super(context);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The items to show: one cell per adapter item, rebuilt when the adapter reports a change. */
    public void setAdapter(Adapter adapter) {
        if (gridAdapter != null) {
            gridAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        gridAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuildItems();
        super.setAdapter(pagerAdapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        onRearrangeListener = listener;
    }

    private void rebuildItems() {
        for (View view : itemViews) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        itemViews.clear();
        if (gridAdapter != null) {
            for (int i = 0; i < gridAdapter.getCount(); i++) {
                itemViews.add(gridAdapter.getView(i, null, this));
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int cell = Math.max(1, (w - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        int rows = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / cell);
        if (rows * COLUMNS != itemsPerPage) {
            itemsPerPage = rows * COLUMNS;
            post(new Runnable() {
                @Override
                public void run() {
                    pagerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /** One page: the item views from index first on, laid out in the grid. */
    private class GridPage extends ViewGroup {

        private final int first;
        private final GestureDetector gestureDetector;
        private boolean tapped;
        private View dragged;
        private int dragFrom;
        private int dragTo;
        private float downX;
        private float downY;

        GridPage(Context context, int first) {
            super(context);
            this.first = first;
            for (int i = first; i < Math.min(first + itemsPerPage, itemViews.size()); i++) {
                View item = itemViews.get(i);
                if (item.getParent() != null) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                addView(item);
            }
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    tapped = true;
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    startDrag(e);
                }
            });
        }

        private int cellSize() {
            return Math.max(1, getWidth() / COLUMNS);
        }

        /** The index (in this page) of the cell under x, y, or -1. */
        private int cellAt(float x, float y) {
            int cell = cellSize();
            int column = Math.min(COLUMNS - 1, Math.max(0, (int) x / cell));
            int row = Math.max(0, (int) y / cell);
            int index = row * COLUMNS + column;
            return x < 0 || y < 0 || index >= getChildCount() ? -1 : index;
        }

        private void startDrag(MotionEvent e) {
            int index = cellAt(e.getX(), e.getY());
            if (index < 0) {
                return;
            }
            View view = getChildAt(index);
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(null, view, first + index, itemId(first + index));
            }
            dragged = view;
            dragFrom = dragTo = index;
            downX = e.getX();
            downY = e.getY();
            view.setScaleX(1.1f);
            view.setScaleY(1.1f);
            view.setAlpha(0.8f);
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            invalidate();
        }

        private long itemId(int index) {
            return gridAdapter == null ? index : gridAdapter.getItemId(index);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                tapped = false;
            }
            gestureDetector.onTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragged != null;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragged != null) {
                        moveDragged(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragged != null) {
                        endDrag();
                    } else if (tapped && onItemClickListener != null) {
                        int index = cellAt(ev.getX(), ev.getY());
                        if (index >= 0) {
                            onItemClickListener.onItemClick(null, getChildAt(index), first + index,
                                    itemId(first + index));
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (dragged != null) {
                        endDrag();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /** The item follows the finger; when it is over another cell it takes that place. */
        private void moveDragged(MotionEvent ev) {
            int target = cellAt(ev.getX(), ev.getY());
            if (target >= 0 && target != dragTo) {
                float left = dragged.getLeft() + dragged.getTranslationX();
                float top = dragged.getTop() + dragged.getTranslationY();
                removeView(dragged);
                addView(dragged, target);
                itemViews.remove(first + dragTo);
                itemViews.add(first + target, dragged);
                dragTo = target;
                requestLayout();
                // Keeps the item under the finger once it is laid out in its new cell.
                int cell = cellSize();
                downX = ev.getX() - (left - (target % COLUMNS) * cell);
                downY = ev.getY() - (top - (target / COLUMNS) * cell);
            }
            dragged.setTranslationX(ev.getX() - downX);
            dragged.setTranslationY(ev.getY() - downY);
        }

        private void endDrag() {
            dragged.setTranslationX(0);
            dragged.setTranslationY(0);
            dragged.setScaleX(1f);
            dragged.setScaleY(1f);
            dragged.setAlpha(1f);
            dragged = null;
            if (dragFrom != dragTo && onRearrangeListener != null) {
                onRearrangeListener.onRearrange(first + dragFrom, first + dragTo);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int cell = Math.max(1, width / COLUMNS);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
            setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cell = cellSize();
            for (int i = 0; i < getChildCount(); i++) {
                int left = (i % COLUMNS) * cell;
                int top = (i / COLUMNS) * cell;
                getChildAt(i).layout(left, top, left + cell, top + cell);
            }
        }

        @Override
        protected void dispatchDraw(android.graphics.Canvas canvas) {
            super.dispatchDraw(canvas);
            if (dragged != null) {
                // The picked-up item is drawn again last so it stays above the others.
                drawChild(canvas, dragged, getDrawingTime());
            }
        }
    }
}
