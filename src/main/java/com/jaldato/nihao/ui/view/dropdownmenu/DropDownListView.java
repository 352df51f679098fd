/*
 * Two side-by-side lists form a drop-down filter menu. The left list picks a top-level entry, and
 * the right list shows and selects entries under it, with both adapters given the same data
 * object. setMenuListData prepares that data by prepending 'ALL' rows. setMenuType sets the menu
 * kind and restores a previous selection. onItemClick keeps both adapters' highlighted rows in
 * step and reports choices to the registered listener; for the scheduling menu type only the left
 * list is used, and a left click is reported directly.
 */
package com.jaldato.nihao.ui.view.dropdownmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.QueryConditionBean;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含了两个listView的Menu
 */
public class DropDownListView extends LinearLayout implements AdapterView.OnItemClickListener{

    /**
     * Computed once when the class loads and used as the layout height: two thirds of the screen
     * height, so 1920 px gives 1920 / 3 * 2 = 1280.
     */
    private static final int CONTEXT_MENU_WIDTH = Utils.getScreenHeight() / 3 * 2;

    @InjectView(R.id.drop_down_menu_list_view_left)
    ListView leftListView;

    @InjectView(R.id.drop_down_menu_list_view_right)
    ListView rightListView;

    private LeftMenuListAdapter mLeftAdapter;
    private RightMenuListAdapter mRightAdapter;

    /**
     * Current left highlight, updated on every left click and reported with right clicks.
     */
    private int mLeftSelectPosition = 0;
    private int mRightSelectPosition = 0;
    /**
     * Left and right selections as passed to setMenuType; -1 means no right row is selected.
     */
    private int mLastLeftSelectPosition = 0;
    private int mLastRightSelectPosition = -1;

    private int mCurrentMenuType;

    private OnListItemClickListener onItemClickListener;

    public DropDownListView(Context context) {
        super(context);

        init();
    }

    private void init() {

        View v = LayoutInflater.from(getContext()).inflate(R.layout.drop_down_list_view, this, true);
        // Inflated with attachToRoot true, so v is this view and the injector finds both lists
        // among its children.
        ButterKnife.inject(this, v);

        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(Utils.getScreenWidth(), CONTEXT_MENU_WIDTH));

        mLeftAdapter = new LeftMenuListAdapter(getContext());
        leftListView.setAdapter(mLeftAdapter);

        mRightAdapter = new RightMenuListAdapter(getContext());
        rightListView.setAdapter(mRightAdapter);

        rightListView.setOverScrollMode(OVER_SCROLL_NEVER);
        leftListView.setOverScrollMode(OVER_SCROLL_NEVER);

        leftListView.setOnItemClickListener(this);
        rightListView.setOnItemClickListener(this);
    }

    public void setOnFeedMenuItemClickListener(OnListItemClickListener onFeedMenuItemClickListener) {
        this.onItemClickListener = onFeedMenuItemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked row's id tells the lists apart, so left rows must carry item_left_menu_text
        // and right rows item_right_menu_text.
        if (view.getId() == R.id.item_left_menu_text) {
            mLeftSelectPosition = position;

            mLeftAdapter.setSelectedPosition(position);
            mLeftAdapter.notifyDataSetChanged();

            // Going back to the left entry given to setMenuType brings back the right selection
            // given with it; any other left entry shows its right list with nothing selected.
            if (position == mLastLeftSelectPosition) {
                //返回原位置
                mRightAdapter.setLeftPosition(mLastLeftSelectPosition);
                int rightPosition = mLastRightSelectPosition;
                mRightAdapter.setSelectedPosition(rightPosition);
            } else {
                //没有滑到原位置
                mRightAdapter.setLeftPosition(position);
                mRightAdapter.setSelectedPosition(-1);
            }

            // The scheduling menu reports the left position as the final choice, with right
            // position 0. Other types only redraw the right list for the new left entry.
            if (mCurrentMenuType == DropDownMenu.TYPE_MENU_SCHEDULING) {
                //只有一个listView
                if (onItemClickListener != null) {
                    onItemClickListener.onRightItemClick(mLeftAdapter.getMenuType(), position, 0);
                }
            } else {
                mRightAdapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.item_right_menu_text) {
            // Reports the left entry currently highlighted, which may differ from the one passed
            // to setMenuType.
            int leftPosition = mLeftSelectPosition;
            int rightPosition = position;
            mRightSelectPosition = position;

            mRightAdapter.setSelectedPosition(mRightSelectPosition);
            mRightAdapter.notifyDataSetChanged();

            if (onItemClickListener != null) {
                onItemClickListener.onRightItemClick(mRightAdapter.getMenuType(), leftPosition, rightPosition);
            }
        }
    }

    /**
     * mLeftSelectPosition is reset here too, so a right click before any left click reports
     * leftSelectPosition. The right adapter is left untouched for the scheduling type.
     */
    public void setMenuType(int menuType, int leftSelectPosition, int rightSelectPosition) {

        mCurrentMenuType = menuType;

        mLastLeftSelectPosition = leftSelectPosition;
        mLeftSelectPosition = leftSelectPosition;
        mLastRightSelectPosition = rightSelectPosition;

        mLeftAdapter.setSelectedPosition(leftSelectPosition);
        mLeftAdapter.setMenuType(menuType);
        mLeftAdapter.notifyDataSetChanged();
        leftListView.smoothScrollToPosition(leftSelectPosition);

        if (menuType != DropDownMenu.TYPE_MENU_SCHEDULING) {

            mRightAdapter.setLeftPosition(mLastLeftSelectPosition);
            mRightAdapter.setSelectedPosition(rightSelectPosition);
            mRightAdapter.setMenuType(menuType);
            mRightAdapter.notifyDataSetChanged();
            rightListView.smoothScrollToPosition(rightSelectPosition);
        }
    }

    /**
     * Changes the given object in place before handing it to both adapters, so calling this twice
     * with the same object inserts the 'ALL' rows twice. Each district's business list and each
     * category's third-level list must be non-null, since rows are added to them.
     */
    public void setMenuListData(QueryConditionBean.ResultEntity resultEntity) {

        if (resultEntity.getDistrictAndBusinessDistrictListResult() != null) {
            for (QueryConditionBean.ResultEntity.DistrictAndBusiness districtsEntity : resultEntity.getDistrictAndBusinessDistrictListResult()) {
                // The 'ALL' business row copies its district's English and local names into
                // bid_date and bid_name.
                QueryConditionBean.ResultEntity.DistrictAndBusiness.BusinessDistrict businessDistrict = new QueryConditionBean.ResultEntity.DistrictAndBusiness.BusinessDistrict();
                businessDistrict.setBid_name_en("ALL");
                businessDistrict.setBid_date(districtsEntity.getDistrict_name_en());
                businessDistrict.setBid_name(districtsEntity.getDistrict_name());
                districtsEntity.getBusinessDistrictResult().add(0, businessDistrict);
            }
        }

        if (resultEntity.getTwoAndThreeLevelMerchantsCategoryListResult() != null) {
            for (QueryConditionBean.ResultEntity.TwoAndThreeLevel secondCategorysEntity : resultEntity.getTwoAndThreeLevelMerchantsCategoryListResult()) {
                // The 'ALL' third-level row points back to its parent through mhc_pid and carries
                // the parent's name in mhc_date.
                QueryConditionBean.ResultEntity.TwoAndThreeLevel.ThreeLevel thirdCategorysEntity = new QueryConditionBean.ResultEntity.TwoAndThreeLevel.ThreeLevel();
                thirdCategorysEntity.setMhc_name("ALL");
                thirdCategorysEntity.setMhc_pid(secondCategorysEntity.getMhc_id());
                thirdCategorysEntity.setMhc_date(secondCategorysEntity.getMhc_name());
                secondCategorysEntity.getThreeLevelResult().add(0, thirdCategorysEntity);
            }
        }

        //设置第一级区域名称和第二级区-所有商圈
        QueryConditionBean.ResultEntity.DistrictAndBusiness districts = new QueryConditionBean.ResultEntity.DistrictAndBusiness();
        // Built after the loops, so this synthetic 'ALL' district gets only its single 'ALL'
        // business with id -1, not a second row.
        districts.setDistrict_name_en("ALL");
        List<QueryConditionBean.ResultEntity.DistrictAndBusiness.BusinessDistrict> district = new ArrayList<>();
        QueryConditionBean.ResultEntity.DistrictAndBusiness.BusinessDistrict businessDistrict = new QueryConditionBean.ResultEntity.DistrictAndBusiness.BusinessDistrict();
        businessDistrict.setBid_name_en("ALL");
        businessDistrict.setBid_id(-1);
        district.add(businessDistrict);
        districts.setBusinessDistrictResult(district);
        // With no district list the synthetic district is dropped; the category list gets no
        // top-level 'ALL' entry here.
        if(resultEntity.getDistrictAndBusinessDistrictListResult() != null){
            resultEntity.getDistrictAndBusinessDistrictListResult().add(0,districts);
        }

        mLeftAdapter.setData(resultEntity);
        mRightAdapter.setData(resultEntity);
    }

    /**
     * onRightItemClick carries every choice made in this view, including left clicks in the
     * scheduling menu.
     */
    public interface OnListItemClickListener {

        void onLeftItemClick(int menuType);

        void onRightItemClick(int menuType, int leftSelectPosition, int rightSelectPosition);
    }
}
