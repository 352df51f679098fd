/*
 * Connects RecyclerView's ItemTouchHelper gestures to an ItemTouchHelperAdapter. Long-press drags
 * report moves through onItemMove, and swipes report removals through onItemDismiss. The allowed
 * directions depend on the layout manager. During a swipe the item fades with distance and follows
 * the finger. Selection and release are passed to view holders that implement
 * ItemTouchHelperViewHolder, and clearView restores the alpha that the swipe drawing changed.
 */
package com.jaldato.nihao.ui.utils;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 长按是否可以拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 是否可以滑动
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Full opacity, the starting point for the swipe fade and the value restored in clearView.
     */
    public static final float DEFAULT_ALPHA = 1.0f;
    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 如果拖拽对象的类型不同则无效
     * <p/>
     * 参数一：拖动时指定的拖动view
     * 参数二：目标拖动到的地方的view
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        //不同的模块拖拽排序不能让它位移
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            // Returning false refuses the move, so the adapter is never told to reorder between
            // holders whose view types differ.
            return false;
        }

        // Adapter positions are passed so the adapter can reorder its data. Returning true tells
        // ItemTouchHelper that the move took effect.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    /**
     * 滑动后的操作
     *
     * @param viewHolder 手指滑出的View对象
     * @param direction  滑动方向
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter is expected to remove the item at this position, since the swiped view has
        // left the screen.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * 指定对象可进行的操作
     *
     * @param recyclerView 手指移动的RecyclerView
     * @param viewHolder   手指托起的View对象
     * @return 拖拽方向与滑动方向的组合标志
     *
     * ——网格布局：上下左右拖拽，不可滑动
     * ——线性布局：上下拖拽，左右滑动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        //根据布局类型设置拖拽和滑动方向
        int dragFlags;
        int swipeFlags;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Any other layout manager, including a staggered grid, takes the linear branch below.
        if (layoutManager instanceof GridLayoutManager) {//判断是不是网格布局
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            // With no swipe flags, onSwiped is never reached for grid items.
            swipeFlags = 0;//因为网格是既可以上下拖动也可以左右拖动  而不存在滑动
        } else {//线性布局
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//只支持上下拖动
            // START and END follow layout direction, so in a right-to-left layout they mirror left
            // and right.
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;//只支持左右滑动
        }

        // Packs the drag flags and swipe flags into the single int that ItemTouchHelper reads.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 绘制Item，滑动时随距离改变透明度
     *
     * @param dX             X轴移动过程滑动距离
     * @param dY             Y轴 。。。
     * @param actionState    当前动作
     * @param isCurrentlyActive 是否由用户操作中
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {// 状态为滑动
            // Opacity falls linearly with distance. For a 400 px wide item, dX of -100 gives 1 -
            // 100/400 = 0.75, and a full-width swipe gives 0.
            float alpha = DEFAULT_ALPHA - Math.abs(dX) / viewHolder.itemView.getWidth(); //设置透明度 : 1 - 触摸滑动的X轴/View宽
            viewHolder.itemView.setAlpha(alpha);  // 设置透明度
            // The super call is skipped in this branch, so the view has to be translated here or
            // it would not follow the finger.
            viewHolder.itemView.setTranslationX(dX);  // 移动向量
        } else {
            // Drags and other states use the default drawing, which translates the view by dX and
            // dY.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 当选中Item时候会调用该方法,重写此方法设置一些选中的操作
     *
     * @param viewHolder  选中的View信息
     * @param actionState 状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Only the start of a drag or swipe notifies the holder. The end of a gesture arrives here
        // as the idle state and is handled in clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 拖拽结束后恢复状态
     */
    @Override
    public void clearView(RecyclerView recyclerview, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerview, viewHolder);

        // Without this reset, a recycled view would keep the reduced alpha left by a swipe.
        viewHolder.itemView.setAlpha(DEFAULT_ALPHA);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
