/*
 * Feeds an ExpandableListView with English city names grouped by the initial AssortPinyinList
 * derives, and keeps a name-to-id map so a picked name can be turned back into a city id. The
 * groups hold plain name strings inside the AssortPinyinList's HashList. Both the groups and the
 * names inside each group are ordered by LanguageComparator_EN. Grouping runs once in the
 * constructor, and the list callbacks then index into getGroups() by group and child position.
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
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveCitySortAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<AllCityBean.ResultEntity.ItemsEntity> cities;
    private AssortPinyinList pinyinList;
    private LanguageComparator_EN comparator;
    private Map<String, Integer> cityIds;

    public LiveCitySortAdapter(Context context, List<AllCityBean.ResultEntity.ItemsEntity> cities) {
        pinyinList = new AssortPinyinList();
        comparator = new LanguageComparator_EN();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.cities = cities;
        cityIds = new HashMap<String, Integer>();
        // Runs last, after cities, the comparator and the id map are all set.
        buildGroups();
    }

    private void buildGroups() {
        for (AllCityBean.ResultEntity.ItemsEntity city : cities) {
            String cityName = city.getCity_name_en();
            // Keyed by name, so if two cities share a name the map keeps the id of the later one.
            cityIds.put(cityName, city.getCity_id());
            pinyinList.getGroups().add2(cityName);
        }
        // Orders the groups themselves; the names inside each group are ordered in the loop below.
        pinyinList.getGroups().sort(comparator);

        //sort by alphabets
        int count = pinyinList.getGroups().size();
        for (int i = 0; i < count; i++) {
            // Names inside each group use the same comparator as the groups.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_letter_sort, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hides the divider under a group's last name. Because convertView may be recycled from a
        // last row, other rows must turn the divider back on.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.line.setVisibility(View.GONE);
        } else if (holder.line.getVisibility() == View.GONE) {
            holder.line.setVisibility(View.VISIBLE);
        }

        // Group items here are the name strings themselves, so they can be shown directly.
        holder.cityName.setText((CharSequence) pinyinList.getGroups().getItem(groupPosition, childPosition));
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
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_letter, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The header text is recomputed from the group's first name, so every group needs at least
        // one child.
        groupViewHolder.tvLetter.setText(AssortPinyinList.getInitial(
                pinyinList.getGroups().getItem(groupPosition, 0)));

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

    public int getCityId(String name) {
        // Unboxing the map value means a name that was never added throws NullPointerException
        // instead of returning a default.
        return cityIds.get(name);
    }

    public AssortPinyinList getPinyinList() {
        // Exposes the grouping the list reads from, e.g. so callers can find a group's position.
        return pinyinList;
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
}
