/*
 * Supplies the rows for the right column of the drop-down menu, listing the children of the entry
 * chosen in the left column. The index set through setLeftPosition picks a district, whose
 * business districts are listed for the nearby type, or a category, whose third-level entries are
 * listed for the restaurants type. Every other type, scheduling included, has zero rows. The row
 * at the selected position is drawn in primary-colour text and every other row in the normal text
 * colour.
 */
package com.jaldato.nihao.ui.view.dropdownmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.QueryConditionBean;

public class RightMenuListAdapter extends BaseAdapter {

    private final int mSelectedTextColor;
    private final int mUnSelectedTextColor;

    private Context mContext;
    private int mMenuType;

    private QueryConditionBean.ResultEntity mData;

    /**
     * -1 matches no row, so nothing in the right column is highlighted until setSelectedPosition
     * is called.
     */
    private int mSelectedPosition = -1;
    /**
     * Index into the left column's list; getCount checks it against that list's size and returns
     * zero when it is out of range.
     */
    private int mLeftPosition = 0;

    public RightMenuListAdapter(Context context) {
        this.mContext = context;
        mSelectedTextColor = mContext.getResources().getColor(R.color.colorPrimary);
        mUnSelectedTextColor = mContext.getResources().getColor(R.color.textPrimary);
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mData != null) {
            if (mMenuType == DropDownMenu.TYPE_MENU_NEARBY) {
                // With three districts, mLeftPosition 3 fails this check and count stays 0, while
                // mLeftPosition 1 gives the size of the second district's business list.
                if (mData.getDistrictAndBusinessDistrictListResult() != null && mLeftPosition < mData.getDistrictAndBusinessDistrictListResult().size()) {
                    count = mData.getDistrictAndBusinessDistrictListResult().get(mLeftPosition).getBusinessDistrictResult().size();
                }
            } else if (mMenuType == DropDownMenu.TYPE_MENU_RESTAURANTS) {
                if (mData.getTwoAndThreeLevelMerchantsCategoryListResult() != null && mLeftPosition < mData.getTwoAndThreeLevelMerchantsCategoryListResult().size()) {
                    count = mData.getTwoAndThreeLevelMerchantsCategoryListResult().get(mLeftPosition).getThreeLevelResult().size();
                }
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RightMenuListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu_list_right, parent, false);
            holder = new RightMenuListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RightMenuListViewHolder) convertView.getTag();
        }
        // Both colours are set on every call because recycled rows keep the colour from their
        // previous position.
        if (position == mSelectedPosition) {
            holder.rightMenuText.setTextColor(mSelectedTextColor);
        } else {
            holder.rightMenuText.setTextColor(mUnSelectedTextColor);
        }

        // The child list is looked up through mLeftPosition on each call, so changing the left
        // index and redrawing switches the whole column to the new parent's children.
        if (mMenuType == DropDownMenu.TYPE_MENU_NEARBY) {
            QueryConditionBean.ResultEntity.DistrictAndBusiness.BusinessDistrict data = mData.getDistrictAndBusinessDistrictListResult().get(mLeftPosition).getBusinessDistrictResult().get(position);
            holder.rightMenuText.setText(data.getBid_name_en());
        } else if (mMenuType == DropDownMenu.TYPE_MENU_RESTAURANTS) {
            QueryConditionBean.ResultEntity.TwoAndThreeLevel.ThreeLevel data = mData.getTwoAndThreeLevelMerchantsCategoryListResult().get(mLeftPosition).getThreeLevelResult().get(position);
            holder.rightMenuText.setText(data.getMhc_name());
        }
        return convertView;
    }

    /**
     * Only the left index changes; mSelectedPosition is left as it was, so the old highlighted
     * position carries over to the new child list unless it is also set.
     */
    public void setLeftPosition(int leftPosition) {
        this.mLeftPosition = leftPosition;
    }

    public void setMenuType(int menuType) {
        this.mMenuType = menuType;
    }

    public int getMenuType() {
        return mMenuType;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    public void setData(QueryConditionBean.ResultEntity data) {
        this.mData = data;
    }

    /**
     * Holds the row's text view, bound by ButterKnife from item_right_menu_text in the
     * constructor.
     */
    public static class RightMenuListViewHolder {
        @InjectView(value = R.id.item_right_menu_text)
        TextView rightMenuText;

        public RightMenuListViewHolder(View contentView) {
            ButterKnife.inject(this, contentView);
        }
    }
}
