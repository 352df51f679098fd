/*
 * Shows transaction records in an ExpandableListView grouped by month: each group header is a
 * month label, and its children are the records under that label. Records go into a HashList whose
 * KeySort turns each record's oi_date into a label through getMonthLabel. The list-view callbacks
 * then read groups, labels and records back from it by index. Group and child rows reuse their
 * views through holder objects stored as view tags. Each child row picks its icon and status label
 * from the record's business and order types.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.TransactionsBean;
import com.jaldato.nihao.ui.utils.sort.HashList;
import com.jaldato.nihao.ui.utils.sort.KeySort;
import com.jaldato.nihao.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 显示交易记录的Adapter
 */
public class TransactionsDetailAdapter extends BaseExpandableListAdapter {
    /**
     * 上下文
     */
    private Context context;
    /**
     * layout管理器
     */
    private LayoutInflater inflater;
    /**
     * Label for records whose year and month match the current time at the moment getMonthLabel
     * runs.
     */
    private final static String CURRENT_MONTH = "Current Month";
    /**
     * Records keyed by month label. Every group and child position used in the callbacks below
     * indexes into this structure.
     */
    private HashList<String, TransactionsBean.TransactionEntity> entries;

    /**
     * ViewHolder内部类
     */
    public class ViewHolder {

        @InjectView(R.id.transactions_type_image) ImageView transactionType;
        @InjectView(R.id.transactions_name_tv) TextView transactionName;
        @InjectView(R.id.transactions_time_tv) TextView transactionTime;
        @InjectView(R.id.transactions_money_tv) TextView transationMoney;
        @InjectView(R.id.transactions_state_tv) TextView transactionState;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public TransactionsDetailAdapter(Context context, List<TransactionsBean.TransactionEntity> entries) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Gives HashList each record's key, which is the month label of its oi_date.
        this.entries = new HashList(new KeySort() {
            @Override
            public Object getKey(Object item) {
                return getEntityKey((TransactionsBean.TransactionEntity) item);
            }

            public String getEntityKey(TransactionsBean.TransactionEntity user) {
                return getMonthLabel(user.getOi_date());
            }
        });
        addEntities(entries);
    }

    /**
     * 增加时间用于排序显示记录
     */
    public void addEntities(List<TransactionsBean.TransactionEntity> transactionList) {
        for (TransactionsBean.TransactionEntity entity : transactionList) {
            // Each record goes through add2, which takes its key from the KeySort above;
            // notifyDataSetChanged runs once, after the whole batch.
            entries.add2(entity);
        }
        notifyDataSetChanged();
    }

    public int getGroupSize() {
        return entries.size();
    }

    public void clear() {
        entries.clear();
        notifyDataSetChanged();
    }

    public int getTotalCount() {
        int sum = 0;
        // Counts one header row per group plus every child; for example, two groups holding 3 and
        // 4 records give 3 + 4 + 2 = 9.
        for (int i = 0; i < entries.size(); i++) {
            sum += entries.getGroupAt(i).size();
        }
        sum += entries.size();
        return sum;
    }

    /**
     * 根据日期显示记录
     */
    private String getMonthLabel(String transactionDate) {
        Calendar calendar = Calendar.getInstance();        //得到当前时间
        // Dates must have a date, a space and a time in this shape; any other shape throws
        // ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date transaction = simpleDateFormat.parse(transactionDate);
            Calendar transactionCalendar = Calendar.getInstance();
            transactionCalendar.setTime(transaction);

            // Calendar.MONTH is zero-based and is passed to Utils.getMonthName unchanged.
            if (calendar.get(Calendar.YEAR) == transactionCalendar.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == transactionCalendar.get(Calendar.MONTH)) {
                return CURRENT_MONTH;
            } else if (calendar.get(Calendar.YEAR) == transactionCalendar.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) != transactionCalendar.get(Calendar.MONTH)) {
                // Same year but another month: only the month name, with no year.
                return Utils.getMonthName(transactionCalendar.get(Calendar.MONTH));
            } else if (calendar.get(Calendar.YEAR) != transactionCalendar.get(Calendar.YEAR)) {
                // Another year: the month name, a space, then the year number.
                return String.format("%s %s", Utils.getMonthName(transactionCalendar.get(Calendar.MONTH)),
                        String.valueOf(transactionCalendar.get(Calendar.YEAR)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The three branches cover every year and month combination, so null comes back only when
        // parsing fails; the KeySort then returns null as that record's key.
        return null;
    }

    @Override
    public int getGroupCount() {
        return entries.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return entries.getGroupAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Groups carry no object of their own, so the position itself is returned and getGroupView
        // reads the label from entries instead.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return entries.getItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;

        // A fresh view gets a holder stored as its tag, and a reused view hands that holder back,
        // so the cast assumes convertView came from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_letter, null);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.tvLetter.setText(entries.getKeyAt(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder childViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_transaction, null);
            childViewHolder = new ViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ViewHolder) convertView.getTag();
        }

        TransactionsBean.TransactionEntity transationEntity = entries.getItem(groupPosition, childPosition);

        // 如果是交易记录
        if (transationEntity.getBusiness_type() == 0) {
            // Business type 0 gets the pay icon and shows the state label only when oi_type is 10;
            // every other business type gets the in icon and hides the state. Both branches set
            // the visibility because a reused row may still carry the previous record's setting.
            childViewHolder.transactionType.setImageResource(R.mipmap.ic_pay);
            if (transationEntity.getOi_type() == 10) {
                childViewHolder.transactionState.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.transactionState.setVisibility(View.GONE);
            }
        } else {
            childViewHolder.transactionType.setImageResource(R.mipmap.ic_in);
            childViewHolder.transactionState.setVisibility(View.GONE);
        }
        childViewHolder.transactionName.setText(transationEntity.getBusiness_name());
        // The amount is shown through String.valueOf, so no currency symbol or rounding is applied
        // here.
        childViewHolder.transationMoney.setText(String.valueOf(transationEntity.getBusiness_money()));
        childViewHolder.transactionTime.setText(transationEntity.getOi_date());
        return convertView;
    }

    public class GroupViewHolder {
        @InjectView(R.id.letter_tv) TextView tvLetter;

        public GroupViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
