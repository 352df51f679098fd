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
import com.jaldato.nihao.bean.gson.NationalityBean;
import com.jaldato.nihao.ui.utils.sort.AssortPinyinList;
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable list of country names grouped by initial. A name-to-id map lets callers turn a
 * chosen name back into a country id.
 */
public class NationalitySortAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<NationalityBean.ResultEntity.ItemsEntity> countries;
    private AssortPinyinList assortList;
    private LanguageComparator_EN comparator;
    private Map<String, Integer> countryIds;

    public NationalitySortAdapter(Context context, List<NationalityBean.ResultEntity.ItemsEntity> countries) {
        assortList = new AssortPinyinList();
        comparator = new LanguageComparator_EN();
        inflater = LayoutInflater.from(context);
        this.countries = countries;
        countryIds = new HashMap<String, Integer>();
        buildGroups();
    }

    private void buildGroups() {
        for (NationalityBean.ResultEntity.ItemsEntity country : countries) {
            String countryName = country.getCountry_name_en();
            countryIds.put(countryName, country.getCountry_id());
            assortList.getGroups().add2(countryName);
        }
        // Groups first, then the names inside each group, with the same comparator.
        assortList.getGroups().sort(comparator);
        int count = assortList.getGroups().size();
        for (int i = 0; i < count; i++) {
            Collections.sort(assortList.getGroups().getGroupAt(i), comparator);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return assortList.getGroups().getItem(groupPosition, childPosition);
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

        // No divider under a group's last child; recycled rows get it back.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.line.setVisibility(View.GONE);
        } else if (holder.line.getVisibility() == View.GONE) {
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.countryName.setText(assortList.getGroups().getItem(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return assortList.getGroups().getGroupAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assortList.getGroups().getGroupAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return assortList.getGroups().size();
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

        groupViewHolder.tvLetter.setText(AssortPinyinList.getInitial(
                assortList.getGroups().getItem(groupPosition, 0)));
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
     * The name must be a country_name_en from the list; an unknown name throws on unboxing.
     */
    public int getCountryId(String name) {
        return countryIds.get(name);
    }

    public AssortPinyinList getAssortList() {
        return assortList;
    }

    public class ViewHolder {
        @InjectView(R.id.listing_city_name_tv)
        TextView countryName;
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
