/*
 * Lays out a question list in a RecyclerView as one flat run of positions built from two lists: an
 * optional hot section of header, hot asks and divider, then the ordinary asks, then an optional
 * loading footer. getItemCount, getItemViewType, getEntity and removeItem share the same position
 * arithmetic, so a change to the section layout has to be made in all four. Holders report clicks
 * by adapter position to this adapter, which maps the position back to an entity and hands its id
 * on. addAsks, clearAsks and setHotAsks change the lists without sending any notification
 * themselves.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AskListAdapter extends RecyclerView.Adapter implements OnClickListener {
    /**
     * View types; header, divider and footer carry no data and all use AdornViewHolder.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_HOT_ASK = 2;
    private static final int TYPE_DIVIDER = 3;
    private static final int TYPE_ASK = 4;
    private static final int TYPE_FOOTER = 5;

    private final LayoutInflater inflater;
    private final List<AskListBean.ResultEntity.RowsEntity> asks;
    private final List<AskListBean.ResultEntity.RowsEntity> hotAsks;
    private OnItemClickListener itemClickListener;

    /**
     * When set, one extra loading row follows every other row.
     */
    private boolean footerVisible;

    public AskListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        asks = new ArrayList<>();
        hotAsks = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_hot_ask_header, parent, false);
            holder = new AdornViewHolder(view);
        } else if (viewType == TYPE_HOT_ASK) {
            View view = inflater.inflate(R.layout.item_hot_ask, parent, false);
            holder = new HotAskViewHolder(view, this);
        } else if (viewType == TYPE_DIVIDER) {
            Context context = parent.getContext();
            View view = new View(context);
            // The divider is built in code as a full-width strip 16 dp high in the layout
            // background colour.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(16)));
            view.setBackgroundResource(R.color.layout_bg);
            holder = new AdornViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            holder = new AdornViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_ask, parent, false);
            holder = new AskViewHolder(view, this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HOT_ASK) {
            bindHotAsk((HotAskViewHolder) holder, type, position);
        } else if (type == TYPE_ASK) {
            bindAsk((AskViewHolder) holder, type, position);
        }
    }

    private void bindHotAsk(HotAskViewHolder holder, int itemType, int pos) {
        AskListBean.ResultEntity.RowsEntity entity = getEntity(itemType, pos);
        if (entity != null) {
            holder.mTvAskQuestionsTitle.setText(entity.getAki_title());
            // Hot asks take positions 1 to hotAsks.size(), so the last one hides its separator;
            // with 3 hot asks, position 3 hides it and positions 1 and 2 show it.
            if (pos == hotAsks.size()) {
                holder.mViewLine.setVisibility(View.GONE);
            } else {
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindAsk(AskViewHolder holder, int itemType, int pos) {
        AskListBean.ResultEntity.RowsEntity entity = getEntity(itemType, pos);
        if (entity != null) {
            holder.mTvTitle.setText(entity.getAki_title());
            holder.mTvCommentNum.setText(String.valueOf(entity.getAki_sum_cmi_count()));
            holder.mTvTime.setText(entity.getAki_date());
            // A non-empty remark name is shown in place of the source nickname.
            holder.mTvUser.setText(!TextUtils.isEmpty(entity.getCr_remark_name())
                    ? entity.getCr_remark_name() : entity.getAki_source_nikename());
        }
    }

    public AskListBean.ResultEntity.RowsEntity getEntity(int viewType, int pos) {
        AskListBean.ResultEntity.RowsEntity entity = null;
        // The hot ask at position p is hotAsks[p - 1] because the header takes position 0.
        if (viewType == TYPE_HOT_ASK && pos - 1 < hotAsks.size()) {
            entity = hotAsks.get(pos - 1);
        } else if (viewType == TYPE_ASK && pos - hotAsks.size() - 2 < asks.size()) {
            // hot asks, when present, take a header, their rows and a divider before the asks
            int index = hotAsks.size() == 0 ? hotAsks.size() : hotAsks.size() + 2;
            // Example: 3 hot asks put the first ask at position 5 (header 0, hot asks 1 to 3,
            // divider 4), so position 7 is asks[2]; with no hot asks the offset is 0.
            index = pos - index;
            // An index outside asks falls back to the first ask rather than giving null.
            if (index < 0 || index >= asks.size()) {
                index = 0;
            }
            entity = asks.get(index);
        }
        return entity;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ASK;
        // The footer test comes first, so the last position is the footer whatever the other
        // ranges say.
        if (footerVisible && position == getItemCount() - 1) {
            viewType = TYPE_FOOTER;
        } else if (hotAsks.size() != 0) {
            if (position == 0) {
                viewType = TYPE_HEADER;
            } else if (position <= hotAsks.size()) {
                viewType = TYPE_HOT_ASK;
            } else if (position == hotAsks.size() + 1) {
                viewType = TYPE_DIVIDER;
            }
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        int count = hotAsks.size();
        if (count != 0) {
            // The header and the divider add two rows around the hot asks.
            count += 2;
        }
        // Example: 3 hot asks, 10 asks and the footer on give 5 + 10 + 1 = 16 rows.
        return footerVisible ? count + asks.size() + 1 : count + asks.size();
    }

    public void addAsks(List<AskListBean.ResultEntity.RowsEntity> asks) {
        this.asks.addAll(asks);
    }

    public void removeItem(int pos) {
        // The type is read before anything is removed, while positions still match the lists.
        int itemType = getItemViewType(pos);
        if (itemType == TYPE_HOT_ASK) {
            hotAsks.remove(pos - 1);
        } else if (itemType == TYPE_ASK) {
            asks.remove(pos - (hotAsks.size() == 0 ? 0 : hotAsks.size() + 2));
        }
        // The removed row's adapter position is reported, not its list index. The last hot ask
        // takes the header and divider with it, positions 0 to 2.
        if (itemType == TYPE_HOT_ASK && hotAsks.isEmpty()) {
            notifyItemRangeRemoved(0, 3);
        } else {
            notifyItemRemoved(pos);
        }
    }

    public void clearAsks() {
        asks.clear();
    }

    public void setHotAsks(List<AskListBean.ResultEntity.RowsEntity> hotAsks) {
        this.hotAsks.clear();
        this.hotAsks.addAll(hotAsks);
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        if (visible) {
            // The flag is set first, so the new count's last position is the footer.
            notifyItemInserted(getItemCount() - 1);
        } else {
            // The flag is cleared first, so getItemCount() already leaves out the footer and
            // equals its old position.
            notifyItemRemoved(getItemCount());
        }
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    @Override
    public void onClick(View view, int pos) {
        // NO_POSITION comes from a holder whose row is being removed or not yet laid out.
        if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
            int type = getItemViewType(pos);
            // Only data rows react; clicks on the header, divider or footer are dropped.
            if (type == TYPE_HOT_ASK || type == TYPE_ASK) {
                // The adapter position, not a list index, goes to the listener, which matches what
                // removeItem expects.
                itemClickListener.onItemClick(getEntity(type, pos).getAki_id(), pos);
            }
        }
    }

    public void prependAsk(AskListBean.ResultEntity.RowsEntity entity) {
        asks.add(0, entity);
        // Inserting at the front shifts every ask position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int id, int pos);
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter instance, though clicks
     * still go through the listener field.
     */
    class HotAskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.tvAskQuestionsTitle)
        TextView mTvAskQuestionsTitle;
        @InjectView(R.id.viewLine)
        View mViewLine;

        private OnClickListener listener;

        public HotAskViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(view, getAdapterPosition());
            }
        }
    }

    class AskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.tvAskQuestionsTitle)
        TextView mTvTitle;
        @InjectView(R.id.tvAskQuestionsUser)
        TextView mTvUser;
        @InjectView(R.id.tvAskQuestionsTime)
        TextView mTvTime;
        @InjectView(R.id.tvAskQuestionsCommentNum)
        TextView mTvCommentNum;

        private OnClickListener listener;

        public AskViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Holder for rows with no bound data: header, divider and footer.
     */
    class AdornViewHolder extends RecyclerView.ViewHolder {
        public AdornViewHolder(View itemView) {
            super(itemView);
        }
    }
}
