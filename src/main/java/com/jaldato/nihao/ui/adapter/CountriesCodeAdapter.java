/*
 * Backs an ExpandableListView of countries and dialing codes, grouped under the initial of each
 * country name. The constructor buckets every entry through a HashList whose KeySort returns
 * AssortPinyinList.getInitial of the name. It then sorts the groups with LanguageComparator_EN and
 * each group's entries by name, ignoring case. Group headers show the initial taken from a group's
 * first entry. Child rows show the name, the code with a plus sign and a divider that is hidden on
 * a group's last row. Grouping runs only in the constructor, so later changes to the array do not
 * regroup.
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
import com.jaldato.nihao.bean.gson.CountriesCodeBean;
import com.jaldato.nihao.ui.utils.sort.AssortPinyinList;
import com.jaldato.nihao.ui.utils.sort.HashList;
import com.jaldato.nihao.ui.utils.sort.KeySort;
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;

import java.util.Collections;
import java.util.Comparator;

public class CountriesCodeAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * The KeySort maps each bean to its group key, the initial of its country name.
     */
    private HashList<String, CountriesCodeBean> groupedCountries = new HashList<String, CountriesCodeBean>(
            new KeySort() {

                @Override
                public Object getKey(Object item) {
                    return toPinyinKey((CountriesCodeBean) item);
                }

                public String toPinyinKey(CountriesCodeBean bean) {
                    return AssortPinyinList.getInitial(bean.getCountry());
                }

            });
    private LanguageComparator_EN languageComparator = new LanguageComparator_EN();
    private CountriesCodeComparator countryComparator;
    /**
     * Used only as the input to sortAndGroup; the view methods read groupedCountries.
     */
    CountriesCodeBean[] countries;

    public CountriesCodeAdapter(Context context, CountriesCodeBean[] countries) {
        this.countries = countries;
        inflater = LayoutInflater.from(context);
        // init comparator
        countryComparator = new CountriesCodeComparator();
        sortAndGroup();
    }

    private void sortAndGroup() {
        for (CountriesCodeBean u : countries) {
            groupedCountries.add2(u);
        }

        // we have to sort the groups.
        groupedCountries.sort(languageComparator);

        // now we sort the content of the inner lists.
        int size = groupedCountries.size();
        // The size is read after all beans are added, so the loop covers every group, including
        // those created by add2.
        for (int i = 0; i < size; i++) {
            // Example: "chad" and "Chile" compare as c-h-a before c-h-i, whatever the capitals.
            Collections.sort(groupedCountries.getGroupAt(i), countryComparator);
        }
    }

    @Override
    public int getGroupCount() {
        return groupedCountries.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupedCountries.getGroupAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupedCountries.getGroupAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupedCountries.getItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; child ids restart at 0 in every group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new view gets a new holder stored as its tag, so a reused convertView can be cast back
        // to GroupViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_letter, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView
                    .getTag();
        }

        // Reads entry 0 of the group, so each group needs at least one entry; the header shows the
        // same initial the KeySort produced.
        holder.tvLetter.setText(AssortPinyinList
                .getInitial(groupedCountries.getItem(groupPosition, 0)
                        .getCountry()));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_countries_code, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView
                    .getTag();
        }

        // All three child fields are set on every call, so a recycled row shows no stale country.
        CountriesCodeBean user = groupedCountries.getItem(groupPosition,
                childPosition);
        holder.name.setText(user.getCountry());
        // Example: a code of 1 is shown as "+1".
        holder.code.setText("+"+user.getCode());
        // The last child hides its divider, and other children restore it, because a recycled view
        // may come from a last row. Example: in a group of 3, child 2 hides the line, and children
        // 0 and 1 show it.
        if (childPosition == getChildrenCount(groupPosition)-1) {
            holder.line.setVisibility(View.GONE);
        }else{
            if (holder.line.getVisibility() == View.GONE) {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the grouping itself, not a copy; changes made through it are what later getView
     * calls read.
     */
    public HashList<String, CountriesCodeBean> getGroups() {
        return groupedCountries;
    }

    /**
     * Holds a country row's views; CountriesCodeAdapter$ViewHolder$$ViewInjector fills the
     * annotated fields.
     */
    public static class ViewHolder {

        @InjectView(R.id.tvCountriesName)
        TextView name;
        @InjectView(R.id.tvCountriesCode)
        TextView code;
        @InjectView(R.id.viewLine)
        View line;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the header's letter view, filled by
     * CountriesCodeAdapter$GroupViewHolder$$ViewInjector.
     */
    public static class GroupViewHolder {

        @InjectView(R.id.letter_tv)
        TextView tvLetter;

        public GroupViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Orders beans by country name, ignoring case; a null name on either side throws a
     * NullPointerException.
     */
    class CountriesCodeComparator implements Comparator<CountriesCodeBean> {

        @Override
        public int compare(CountriesCodeBean lhs, CountriesCodeBean rhs) {
            return compareCountries(lhs, rhs);
        }

        public int compareCountries(CountriesCodeBean lhs, CountriesCodeBean rhs) {
            return lhs.getCountry()
                    .compareToIgnoreCase(
                            rhs.getCountry());
        }
    }

}
