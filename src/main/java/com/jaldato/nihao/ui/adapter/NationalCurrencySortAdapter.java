/*
 * Builds a letter-grouped, sorted index of currency codes for an ExpandableListView, where each
 * group is a header letter and each child is one code. The constructor calls buildIndex once. It
 * fills pinyinList's groups with every bean's currency code and maps each code to its display
 * text, symbol followed by the Chinese country name in parentheses. It then sorts the groups and
 * each group's items with LanguageComparator_EN. Changes made later to the passed list don't reach
 * the index. The view methods read everything from that index, and countryNames supplies the
 * second line of each child row.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NationalCurrencyBean;
import com.jaldato.nihao.ui.utils.sort.AssortPinyinList;
import com.jaldato.nihao.ui.utils.sort.HashList;
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国家币种排序适配器
 */
public class NationalCurrencySortAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<NationalCurrencyBean> currencies;
    private Map<String, String> countryNames;
    private AssortPinyinList pinyinList = new AssortPinyinList();
    private LanguageComparator_EN comparator = new LanguageComparator_EN();

    public NationalCurrencySortAdapter(Context context, List<NationalCurrencyBean> currencies) {
        this.inflater = LayoutInflater.from(context);
        this.currencies = currencies;
        countryNames = new HashMap<>();
        buildIndex();
    }

    /**
     * Splits on the literal backslash-u and parses each following piece as hex into one char. For
     * example, backslash-u0041 followed by backslash-u0042 splits into an empty piece, 0041 and
     * 0042, giving AB. Text before the first escape is dropped, input without any escape gives an
     * empty string, and a piece holding anything but hex digits throws NumberFormatException.
     */
    public static String decodeUnicode(String theString) {
        StringBuffer strBuf = new StringBuffer();
        String temp[] = theString.split("\\\\u");
        for (int i = 1; i < temp.length; i++) {
            strBuf.append((char) Integer.parseInt(temp[i], 16));
        }
        return strBuf.toString();
    }

    /**
     * 建立索引
     */
    private void buildIndex() {
        for (NationalCurrencyBean bean : currencies) {
            String currencyCode = bean.getCountry_currency_code();

            pinyinList.getGroups().add2(currencyCode);
            // A duplicate currency code overwrites the earlier entry, so the last bean with that
            // code supplies the text.
            countryNames.put(currencyCode,
                    bean.getCountry_currency_symbol() + "(" + bean.getCountry_name_zh() + ")");
        }
        // Groups are sorted first, then the items inside each group, both with the same
        // comparator.
        pinyinList.getGroups().sort(comparator);
        int m = pinyinList.getGroups().size();
        for (int i = 0; i < m; i++) {
            Collections.sort(pinyinList.getGroups().getGroupAt(i), comparator);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return pinyinList.getGroups().getItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_national_currency, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The last child of a group hides its separator. Other children show it again, because a
        // recycled convertView may come from a last-child row where it was hidden.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            if (viewHolder.line.getVisibility() == View.GONE) {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }

        String item = pinyinList.getGroups().getItem(groupPosition, childPosition);

        // The country text is looked up with the full key before the key is shortened for display.
        viewHolder.countryTv.setText(getCountryName(item));
        // A 4-character key such as ABCD is shown as ABC; other lengths are shown unchanged.
        if (item.length() == 4) {
            item = item.substring(0, 3);
        }
        viewHolder.currencyTv.setText(item);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return pinyinList.getGroups().getGroupAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return pinyinList.getGroups().getGroupAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return pinyinList.getGroups().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_letter, null);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The header letter is taken from the group's first item, so every group needs at least
        // one item.
        viewHolder.tvLetter.setText(pinyinList.getInitial(pinyinList.getGroups().getItem(groupPosition, 0)));
        return convertView;
    }

    public HashList<String, String> getSortedList() {
        return pinyinList.getGroups();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions, which stay fixed because the index is built only
        // once.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public String getCountryName(String item) {
        return countryNames.get(item);
    }

    public AssortPinyinList getPinyinList() {
        return pinyinList;
    }

    public class ViewHolder {
        @InjectView(R.id.currency_en_tv)
        TextView currencyTv;

        @InjectView(R.id.currency_country_zh_tv)
        TextView countryTv;

        @InjectView(R.id.listing_city_list_line)
        View line;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public class GroupViewHolder {
        @InjectView(R.id.letter_tv)
        TextView tvLetter;

        public GroupViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
