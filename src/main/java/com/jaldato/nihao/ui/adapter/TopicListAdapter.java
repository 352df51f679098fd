/*
 * Feeds a RecyclerView with a list of Status items, optionally followed by one loading footer row,
 * and relays the rows' clicks. Positions below statuses.size() are item rows bound through
 * StatusView.setStatus. When showFooter is set, one extra position at the end gets a footer holder
 * that is never bound. A row tap goes from ItemViewHolder to this adapter's onClick, which checks
 * the position and hands the Status to the item click listener. StatusView events go through the
 * holder straight to the listener given to the constructor. The add and remove methods follow each
 * list change with a notify call, but clear leaves notifying to the caller.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.PostShareInfo;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.model.listener.OnLongClickListener;
import com.jaldato.nihao.ui.view.statusview.StatusView;
import com.jaldato.nihao.ui.view.statusview.StatusView.OnStatusClickListener;
import com.jaldato.nihao.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic列表的adpater
 */
public class TopicListAdapter extends RecyclerView.Adapter implements OnClickListener,OnLongClickListener{

    private final LayoutInflater inflater;
    private final OnStatusClickListener statusClickListener;
    private final RequestManager requestManager;
    /**
     * When true, getItemCount adds one row and the last position becomes the footer.
     */
    private boolean showFooter;
    /**
     * Set by the caller; only the value 3 makes item rows show view counts, and any other value
     * hides them.
     */
    private final int listType;
    /**
     * Backing data. Item positions map one-to-one onto its indexes, and the footer, when shown,
     * sits at index statuses.size().
     */
    private List<Status> statuses ;
    //item 和  footer 定义不同的view type
    private  static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    /**
     * Starts with an empty list and no footer, so rows appear only after addStatuses or addStatus.
     */
    public TopicListAdapter(Context ctx, int listType, RequestManager requestManager,
                       OnStatusClickListener statusClickListener) {
        inflater = LayoutInflater.from(ctx);
        this.statusClickListener = statusClickListener;
        this.requestManager = requestManager;
        this.listType = listType;
        statuses = new ArrayList<Status>();
    }

/**
 * 反回view Holder
 * */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets the footer layout, so getItemViewType must
        // return only these two values.
        if (viewType == VIEW_TYPE_ITEM) {
           View view = inflater.inflate(R.layout.item_home_status, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view, this,statusClickListener);
            if (listType == 3) {
                holder.statusView.setType(StatusView.TYPE_SHOW_VIEW_NUMS);
            } else {
                holder.statusView.setType(StatusView.TYPE_HIDE_VIEW_NUMS);
            }
            return holder;
        } else  {
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            return new LoadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are left as inflated; only item rows receive data.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindItem((ItemViewHolder)holder, position);
        }
    }
/**
 * bindview
 * */
    private void bindItem(ItemViewHolder holder, int position) {
         // Position indexes statuses directly, which holds because the footer, the only extra row,
         // never reaches this method.
         holder.statusView.setStatus(statuses.get(position), requestManager);
        }

    @Override
    public int getItemViewType(int viewPosition) {
        // Example: with 5 statuses and showFooter true, getItemCount is 6 and position 5 is the
        // footer. With showFooter false, every position is an item.
        return showFooter && viewPosition == getItemCount()-1 ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return showFooter? statuses.size()+1 : statuses.size();
    }

    /**
     * 清理adpater里面的数据的
     * */
    public void clear() {
        statuses.clear();
    }

    /**
     * 设置显示底部状态
     * */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;

        if (showFooter) {
            // The footer's position equals statuses.size(), the index just past the last item, so
            // it is inserted or removed there.
            notifyItemInserted(statuses.size());
        } else {
            notifyItemRemoved(statuses.size());
        }
    }

    /**
     * 检查是否显示底部状态view
     * */
    public boolean isShowFooter(){
        return showFooter;
    }

    /**
     * 添加数据到列表中来
     * */
    public void addStatuses(List<Status> list) {
        // New items are appended after the existing ones, and notifyDataSetChanged rebinds
        // everything, including the footer, which moves down.
        statuses.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 反回当前列表显示的所有有数据
     * */
    public List<Status> getStatuses() {
        // Returns the live list rather than a copy, so changes made through it bypass the
        // adapter's notify calls.
        return statuses;
    }
    /**
     * 点击item 响应事件
     * */

    @Override
    public void onClick(View view, int position) {
        // The range check rejects the -1 that getAdapterPosition returns for a holder no longer in
        // the adapter, as well as any position past the data.
        if (itemClickListener != null && position >= 0 && position < statuses.size()) {
            itemClickListener.onItemClick(statuses.get(position), position);
        }
    }
/*
* 点击事件的接口
* */
    public interface OnStatusItemClickListener {
        /**
         * On status item click.
         *
         * @param status        the status
         * @param viewPosition the view adapter position
         */
        void onItemClick(Status status, int viewPosition);
    }

    /**
     * Null until setOnItemClickListener is called; until then onClick does nothing.
     */
    private OnStatusItemClickListener itemClickListener;
    /**
     * On status item click listener.
     *
     * @param listener the listener
     */
    public void setOnItemClickListener(OnStatusItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 删除某条状态
     *
     * @param position             the position
     */
    public void removeStatus(int position) {
        // Later items shift up by one, and the footer, if shown, moves with them. An index outside
        // the list throws from List.remove.
        statuses.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 反回某条状态对象
     */
    public Status getStatus(int position){
        return statuses.get(position);
    }

    /**
     * 添加一条新发布状态到列表中去
     */
    public void addStatus(Status status){
        // Index 0 puts the new status at the top of the list.
        statuses.add(0,status);
        notifyDataSetChanged();
    }

    /**
     * 根据id 删除 状态
     */
    public void removeStatusById(int cdId) {
        // Removes only the first status whose cd_id matches. The break is required because
        // continuing the for-each loop after removing from the list would throw
        // ConcurrentModificationException. With no match, the list stays unchanged and no notify
        // is sent.
        for (Status s: statuses) {
            if (s.getCd_id() == cdId) {
                statuses.remove(s);
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * 布局的管理i
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,
            StatusView.OnStatusClickListener{

        /**
         * Set to the adapter itself, so row clicks reach TopicListAdapter.onClick with the
         * holder's current position.
         */
        private OnClickListener itemClickListener;
        private OnStatusClickListener statusClickListener;
        @InjectView(R.id.home_list_status_view)
        StatusView statusView;
        /**
         * The single entry shown in the long-press dialog; choosing it copies the text.
         */
        private String[] menuItems = {"Copy"};
        public ItemViewHolder(View v, OnClickListener itemClickListener, OnStatusClickListener statusClickListener) {
            super(v);
            // Must run first, because statusView is null until injected and the next lines call
            // it.
            ButterKnife.inject(this, v);
            v.setOnClickListener(this);
            statusView.setOnStatusClickListener(this);
            // The long-press listener is attached to statusView, while the click listener is on
            // the whole item view.
            statusView.setOnLongClickListener(this);
            this.itemClickListener = itemClickListener;
            this.statusClickListener = statusClickListener;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) itemClickListener.onClick(v, getAdapterPosition());
        }

        @Override
        public void onClickFollowSuccess(int uid, int isFollow) {
            if (statusClickListener != null) {
                statusClickListener.onClickFollowSuccess(uid, isFollow);
            }
        }

        @Override
        public void onClickUnFollowSuccess(int uid, int isFollow) {
            if (statusClickListener != null)  statusClickListener.onClickUnFollowSuccess(uid, isFollow);
        }

        @Override
        public void onClickDeleteStatus(View view, int cdId) {
            // The cdId argument is not forwarded. The listener receives the adapter position in its
            // place.
            if (statusClickListener != null)  statusClickListener.onClickDeleteStatus(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClickCopyText(int pos) {
            if (statusClickListener != null){
                // Notifies the listener with getAdapterPosition() rather than pos, then shows a
                // one-entry dialog. Picking the entry puts StatusView.getCopyText() on the
                // clipboard and shows a toast. Without a listener, no dialog appears.
                statusClickListener.onLongClickCopyText(getAdapterPosition());
               new AlertDialog.Builder(itemView.getContext()).setItems(menuItems, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //获取剪贴板管理器：
                      ClipboardManager cm = (ClipboardManager)itemView.getContext(). getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(statusView.getCopyText());
                        Toast.makeText(itemView.getContext(),"ok",Toast.LENGTH_LONG).show();
                    }
                }).show();
            }
            return true;
        }

        @Override
        public void onClickUserAvatar(int position, Status status) {
            // The position argument is not forwarded. The adapter position is passed instead.
            if (statusClickListener != null)  statusClickListener.onClickUserAvatar(getAdapterPosition(),status);
        }

        @Override
        public void onClickShare(int shareType, int cdId, PostShareInfo shareInfo) {
            if (statusClickListener != null)  statusClickListener.onClickShare(shareType,cdId,shareInfo);
        }

        @Override
        public boolean onLongClick(View v) {
            // The dialog needs both listeners: itemClickListener here and statusClickListener
            // inside onLongClickCopyText.
            if (itemClickListener != null) {
                MyLog.e("TAG","onLongClick"+ getAdapterPosition());
                onLongClickCopyText(getAdapterPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /*
    * 定义长按事件的接口
    * */
    public interface OnStatusItemLongClickListener{
       boolean onLongItemClick(int position);

    }
    private  OnStatusItemLongClickListener itemLongClickListener;
    public void setOnItemLongClickListener(OnStatusItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
    @Override
    public void onLongClick(View v, int position) {

    }
}
