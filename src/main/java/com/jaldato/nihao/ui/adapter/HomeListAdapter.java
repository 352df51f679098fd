/*
 * Drives a RecyclerView of statuses, each drawn by a StatusView, with an optional loading footer
 * as the last row. There is no header, so adapter positions equal list indices. getItemCount adds
 * one row when loadMore is set, and getItemViewType makes that last row the footer. Each
 * ItemViewHolder sits between its StatusView and the outer StatusView.OnStatusClickListener and
 * forwards callbacks, in some of them replacing the position with its current adapter position.
 * Row clicks go to the adapter, which looks up the status and calls OnStatusItemClickListener. A
 * long press on the StatusView opens a one-item dialog that copies the status text to the
 * clipboard.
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
import com.jaldato.nihao.ui.fragment.HomeStatusFragment;
import com.jaldato.nihao.ui.view.statusview.StatusView;
import com.jaldato.nihao.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the project OnClickListener that every ItemViewHolder reports its row clicks to.
 */
public class HomeListAdapter extends RecyclerView.Adapter implements OnClickListener, OnLongClickListener {
    private static final int TYPE_STATUS = 1;
    private static final int TYPE_LOADING_FOOTER = 2;
    private final LayoutInflater inflater;
    private final RequestManager requestManager;
    private List<Status> statuses;
    private OnStatusItemClickListener itemClickListener;
    private OnStatusItemLongClickListener itemLongClickListener;
    private boolean loadMore;
    private final StatusView.OnStatusClickListener statusClickListener;
    /**
     * Mode from HomeStatusFragment: TYPE_FRIEND shows view counts in each StatusView, and any
     * other mode hides them.
     */
    private final int displayMode;

    public HomeListAdapter(Context context, int displayMode, RequestManager requestManager, StatusView.OnStatusClickListener statusClickListener) {
        inflater = LayoutInflater.from(context);
        this.statusClickListener = statusClickListener;
        this.requestManager = requestManager;
        this.displayMode = displayMode;
        statuses = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_STATUS) {
            View view = inflater.inflate(R.layout.item_home_status, parent, false);
            holder = new ItemViewHolder(view, this, statusClickListener);
            // The display type is set once per created holder, from displayMode.
            if (displayMode == HomeStatusFragment.TYPE_FRIEND) {
                ((ItemViewHolder) holder).statusView.setType(StatusView.TYPE_SHOW_VIEW_NUMS);
            } else {
                ((ItemViewHolder) holder).statusView.setType(StatusView.TYPE_HIDE_VIEW_NUMS);
            }
        } else {
            // Any type other than TYPE_STATUS inflates the loading footer.
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            holder = new LoadViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_STATUS) {
            bindItem((ItemViewHolder) holder, position);
        }
    }


    /**
     * The position is the list index directly, because there is no header row.
     */
    private void bindItem(ItemViewHolder holder, int position) {
        holder.statusView.setStatus(statuses.get(position), requestManager);
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 statuses and loadMore set, the count is 5 and position 4 is the footer.
        return loadMore && position == getItemCount() - 1 ? TYPE_LOADING_FOOTER : TYPE_STATUS;
    }

    @Override
    public int getItemCount() {
        return loadMore ? statuses.size() + 1 : statuses.size();
    }

    /**
     * Sends no notify, so the view stays stale until something such as addStatuses redraws it.
     */
    public void clearStatuses() {
        statuses.clear();
    }

    public void setLoadMore(boolean loadMore) {
        // The flag is set first so getItemCount matches the notification; statuses.size() is the
        // footer's position.
        this.loadMore = loadMore;
        if (loadMore) {
            notifyItemInserted(statuses.size());
        } else {
            notifyItemRemoved(statuses.size());
        }
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void addStatuses(List<Status> results) {
        statuses.addAll(results);
        notifyDataSetChanged();
    }

    public List<Status> getStatuses() {
        return statuses;
    }

    @Override
    public void onClick(View v, int position) {
        // The range check drops RecyclerView.NO_POSITION and the footer row.
        if (itemClickListener != null && position >= 0 && position < statuses.size()) {
            itemClickListener.onItemClick(statuses.get(position), position);
        }
    }

    public void setOnItemClickListener(OnStatusItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * position is both the list index and the adapter position here.
     */
    public void removeStatus(int position) {
        statuses.remove(position);
        notifyItemRemoved(position);
    }

    public Status getStatus(int position) {
        return statuses.get(position);
    }

    /**
     * Inserts at the top, then redraws every row.
     */
    public void addStatus(Status status) {
        statuses.add(0, status);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first status with a matching id. The break right after the removal stops
     * the for-each from continuing over the changed ArrayList, which would throw
     * ConcurrentModificationException.
     */
    public void removeStatusById(int cd_id) {
        for (Status status : statuses) {
            if (status.getCd_id() == cd_id) {
                statuses.remove(status);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setOnItemLongClickListener(OnStatusItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public void onLongClick(View v, int position) {

    }

    public interface OnStatusItemClickListener {
        void onItemClick(Status status, int position);
    }

    public interface OnStatusItemLongClickListener {
        boolean onLongItemClick(int position);
    }

    /**
     * Registers itself as the StatusView's click and long-click listener, so it can forward events
     * with its current adapter position.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, StatusView.OnStatusClickListener {
        @InjectView(R.id.home_list_status_view)
        StatusView statusView;
        private OnClickListener listener;
        private StatusView.OnStatusClickListener statusListener;
        /**
         * The copy dialog's only entry, so the chosen index is never checked.
         */
        private String[] menuItems = new String[]{"Copy"};

        public ItemViewHolder(View view, OnClickListener listener, StatusView.OnStatusClickListener statusListener) {
            super(view);
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);
            statusView.setOnStatusClickListener(this);
            statusView.setOnLongClickListener(this);
            this.listener = listener;
            this.statusListener = statusListener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v, getAdapterPosition());
            }
        }

        @Override
        public void onClickFollowSuccess(int cr_id, int position) {
            if (statusListener != null) {
                statusListener.onClickFollowSuccess(cr_id, position);
            }
        }

        @Override
        public void onClickUnFollowSuccess(int cr_id, int position) {
            if (statusListener != null) {
                statusListener.onClickUnFollowSuccess(cr_id, position);
            }
        }

        /**
         * Ignores the incoming position and uses the holder's adapter position, and skips the call
         * while the holder has none.
         */
        @Override
        public void onClickDeleteStatus(View v, int no_use) {
            if (statusListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                statusListener.onClickDeleteStatus(v, getAdapterPosition());
            }
        }

        /**
         * Calls the outer listener first, then shows the copy dialog; both steps are skipped when
         * no statusListener is set. Returns true whether or not they ran.
         */
        @Override
        public boolean onLongClickCopyText(int N) {

            if (statusListener != null) {
                statusListener.onLongClickCopyText(getAdapterPosition());
                new AlertDialog.Builder
                        (itemView.getContext())
                        .setItems(menuItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClipboardManager cmanager = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
                                // The clipboard receives the StatusView's copy text, then a toast
                                // confirms it.
                                cmanager.setText(statusView.getCopyText());

                                Toast.makeText(itemView.getContext(), "ok", Toast.LENGTH_LONG).show();
                            }
                        })
                        .show();

            }

            return true;
        }

        /**
         * Passes the holder's adapter position in place of the incoming one.
         */
        @Override
        public void onClickUserAvatar(int position, Status statu) {
            if (statusListener != null) {
                statusListener.onClickUserAvatar(getAdapterPosition(), statu);
            }
        }

        /**
         * Unlike the delete and avatar callbacks, this one passes the incoming position through
         * unchanged.
         */
        @Override
        public void onClickShare(int position, int shareType, PostShareInfo info) {
            if (statusListener != null) {
                statusListener.onClickShare(position, shareType, info);
            }
        }

        /**
         * Runs the copy flow only when a row click listener is set. Returning true marks the long
         * press as handled, so no click follows it.
         */
        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                MyLog.e("TAG", "onLongClick" + getAdapterPosition());
                onLongClickCopyText(getAdapterPosition());
            }
            return true;
        }

    }
}
