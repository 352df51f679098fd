/*
 * Supplies the rows for the left column of the drop-down menu, reading one list from a shared
 * ResultEntity chosen by the menu type: district entries for nearby, category entries for
 * restaurants and sorting entries for scheduling. Callers set the data, the menu type and the
 * selected position, and the list is then redrawn. getCount and getView both branch on the same
 * type, so any type outside the three constants yields zero rows. The selected row gets a white
 * background, primary-colour text and a left selector drawable, and every other row gets the menu
 * background colour and plain text.
 */
package com.jaldato.nihao.ui.view.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.QueryConditionBean;

public class LeftMenuListAdapter extends BaseAdapter {

    private final int mSelectedBgColor;
    private final int mUnselectedBgColor;
    private final int mSelectedTextColor;
    private final int mUnSelectedTextColor;
    private final Drawable mSelectorDrawable;

    private Context mContext;
    private int mMenuType;

    private QueryConditionBean.ResultEntity mData;

    /**
     * Index of the highlighted row; it starts at 0, so the first row shows as selected before
     * setSelectedPosition is ever called.
     */
    private int mSelectedPosition = 0;

    public LeftMenuListAdapter(Context context) {
        this.mContext = context;
        // Opaque white in ARGB: alpha 0xff with full red, green and blue.
        mSelectedBgColor = 0xffffffff;
        mUnselectedBgColor = mContext.getResources().getColor(R.color.dropDownMenu_background);
        mSelectorDrawable = mContext.getResources().getDrawable(R.drawable.rect_left_menu_selector);
        mSelectedTextColor = mContext.getResources().getColor(R.color.colorPrimary);
        mUnSelectedTextColor = mContext.getResources().getColor(R.color.textPrimary);
    }

    @Override
    public int getCount() {
        // Stays zero when no data is set or the list for the current type is null, so an
        // unconfigured menu shows no rows instead of failing.
        int count = 0;
        if (mData != null) {
            if (mMenuType == DropDownMenu.TYPE_MENU_NEARBY && mData.getDistrictAndBusinessDistrictListResult() != null) {
                count = mData.getDistrictAndBusinessDistrictListResult().size();
            } else if (mMenuType == DropDownMenu.TYPE_MENU_RESTAURANTS && mData.getTwoAndThreeLevelMerchantsCategoryListResult() != null) {
                count = mData.getTwoAndThreeLevelMerchantsCategoryListResult().size();
            } else if (mMenuType == DropDownMenu.TYPE_MENU_SCHEDULING && mData.getSortingListResult() != null) {
                count = mData.getSortingListResult().size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; getView builds each row straight from mData by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftMenuListViewHolder holder;
        // A row is inflated and its holder stored as the tag only when no recycled view is passed
        // in; a recycled view already carries its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu_list_left, parent, false);
            holder = new LeftMenuListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LeftMenuListViewHolder) convertView.getTag();
        }
        // Both branches set the text colour, drawable and background, because a recycled view may
        // still carry the styling of the row it showed before.
        if (position == mSelectedPosition) {
            holder.leftMenuText.setTextColor(mSelectedTextColor);
            holder.leftMenuText.setCompoundDrawablesWithIntrinsicBounds(mSelectorDrawable, null, null, null);
            convertView.setBackgroundColor(mSelectedBgColor);
        } else {
            holder.leftMenuText.setTextColor(mUnSelectedTextColor);
            holder.leftMenuText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            convertView.setBackgroundColor(mUnselectedBgColor);
        }

        // Indexing relies on getCount reporting rows only when the matching list is non-null, so
        // position stays below that list's size.
        if (mMenuType == DropDownMenu.TYPE_MENU_NEARBY) {
            QueryConditionBean.ResultEntity.DistrictAndBusiness data = mData.getDistrictAndBusinessDistrictListResult().get(position);
            holder.leftMenuText.setText(data.getDistrict_name_en());
        } else if (mMenuType == DropDownMenu.TYPE_MENU_RESTAURANTS) {
            QueryConditionBean.ResultEntity.TwoAndThreeLevel data = mData.getTwoAndThreeLevelMerchantsCategoryListResult().get(position);
            holder.leftMenuText.setText(data.getMhc_name());
        } else if (mMenuType == DropDownMenu.TYPE_MENU_SCHEDULING) {
            // Sorting entries share the DistrictAndBusiness type, so their label also comes from
            // getDistrict_name_en.
            QueryConditionBean.ResultEntity.DistrictAndBusiness data = mData.getSortingListResult().get(position);
            holder.leftMenuText.setText(data.getDistrict_name_en());
        }

        return convertView;
    }

    /**
     * Only stores the index; the list has to be redrawn, for example through notifyDataSetChanged,
     * before the highlight moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    public void setMenuType(int menuType) {
        this.mMenuType = menuType;
    }

    public int getMenuType() {
        return mMenuType;
    }

    /**
     * Keeps the reference as given; getCount and getView read their lists from it on every call.
     */
    public void setData(QueryConditionBean.ResultEntity data) {
        this.mData = data;
    }

    /**
     * Holds the row's text view, bound by ButterKnife from item_left_menu_text when the holder is
     * constructed.
     */
    public static class LeftMenuListViewHolder {

        @InjectView(value = R.id.item_left_menu_text)
        TextView leftMenuText;

        public LeftMenuListViewHolder(View contentView) {
            ButterKnife.inject(this, contentView);
        }
    }
}
