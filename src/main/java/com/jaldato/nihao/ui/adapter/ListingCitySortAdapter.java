/*
 * Feeds an ExpandableListView with cities grouped by a key that AssortPinyinList.getInitial
 * derives from each English name. The constructor builds the groups only once. Each city with a
 * non-null English name goes into a HashList under that key, the groups are sorted with
 * LanguageComparator_EN, and then each group's cities are sorted by name, ignoring case. After
 * that every list callback reads the same HashList by group and child index, and getLetterGroups
 * exposes it. Later changes to the cities list are not regrouped, because grouping runs only from
 * the constructor.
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
import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.ui.utils.sort.AssortPinyinList;
import com.jaldato.nihao.ui.utils.sort.HashList;
import com.jaldato.nihao.ui.utils.sort.KeySort;
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListingCitySortAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<AllCityBean.ResultEntity.ItemsEntity> cities;
    private HashList<String, AllCityBean.ResultEntity.ItemsEntity> letterGroups;
    private LanguageComparator_EN comparator;
    private CitySortComparator citySortComparator;

    public ListingCitySortAdapter(Context context, List<AllCityBean.ResultEntity.ItemsEntity> cities) {
        comparator = new LanguageComparator_EN();
        // The KeySort tells HashList which key an item belongs under. Here the key is the initial
        // getInitial returns for the city's English name, so the same value becomes the group
        // header text.
        letterGroups = new HashList<String, AllCityBean.ResultEntity.ItemsEntity>(
                new KeySort() {
                    @Override
                    public Object getKey(Object item) {
                        return toPinyinKey((AllCityBean.ResultEntity.ItemsEntity) item);
                    }

                    public String toPinyinKey(AllCityBean.ResultEntity.ItemsEntity item) {
                        return AssortPinyinList.getInitial(item.getCity_name_en());
                    }
                });

        inflater = LayoutInflater.from(context);
        this.cities = cities;
        citySortComparator = new CitySortComparator();
        // Must run after letterGroups, the comparators and cities are all set, because it reads
        // each of them.
        groupAndSortCities();
    }

    private void groupAndSortCities() {
        for (AllCityBean.ResultEntity.ItemsEntity city : cities) {
            // Skipping null cities and null names keeps getInitial and the case-insensitive name
            // comparison from ever receiving a null.
            if (city != null && city.getCity_name_en() != null) {
                letterGroups.add2(city);
            }
        }

        // Orders the groups themselves; the cities inside each group are ordered separately in the
        // loop below.
        letterGroups.sort(comparator);
        int count = letterGroups.size();
        for (int i = 0; i < count; i++) {
            // Sorts each group by English name, ignoring case, so "beijing" comes before
            // "Chengdu".
            Collections.sort(letterGroups.getGroupAt(i), citySortComparator);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return letterGroups.getItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position doubles as its id, which matches the stable ids claimed below only
        // while the groups stay unchanged.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_letter_sort, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hides the divider under a group's last city. Because convertView may be recycled from a
        // last row, other rows must turn the divider back on.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.line.setVisibility(View.GONE);
        } else if (holder.line.getVisibility() == View.GONE) {
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.cityName.setText(letterGroups.getItem(groupPosition, childPosition).getCity_name_en());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return letterGroups.getGroupAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return letterGroups.getGroupAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return letterGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_letter, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The header text is recomputed from the group's first city, so every group needs at least
        // one child.
        groupViewHolder.tvLetter.setText(AssortPinyinList.getInitial(
                letterGroups.getItem(groupPosition, 0).getCity_name_en()));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the adapter's live grouping, so callers can read group positions, and any change
     * they make shows up in the list.
     */
    public HashList<String, AllCityBean.ResultEntity.ItemsEntity> getLetterGroups() {
        return letterGroups;
    }

    public class ViewHolder {
        @InjectView(R.id.listing_city_name_tv)
        TextView cityName;
        @InjectView(R.id.listing_city_list_line)
        View line;

        public ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }

    public class GroupViewHolder {
        @InjectView(R.id.letter_tv)
        TextView tvLetter;

        public GroupViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Orders cities by English name with compareToIgnoreCase, so "Shanghai" and "shanghai" compare
     * equal and "Xi'an" sorts after "Wuhan".
     */
    class CitySortComparator implements Comparator<AllCityBean.ResultEntity.ItemsEntity> {
        @Override
        public int compare(AllCityBean.ResultEntity.ItemsEntity lhs, AllCityBean.ResultEntity.ItemsEntity rhs) {
            return compareCities(lhs, rhs);
        }

        public int compareCities(AllCityBean.ResultEntity.ItemsEntity lhs, AllCityBean.ResultEntity.ItemsEntity rhs) {
            String leftKey = lhs.getCity_name_en();
            String rightKey = rhs.getCity_name_en();

            return leftKey.compareToIgnoreCase(rightKey);
        }
    }
}
