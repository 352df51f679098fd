/*
 * A horizontal bar of three top buttons (nearby, restaurant category, sorting) that share one
 * two-column drop-down list, plus a tinted mask. The list and the mask sit in the window's content
 * view, shifted down by TRANSLATION_Y. A button click makes that button's type current and flips
 * its arrow. It then either opens the list with a scale animation or, if the list is already open,
 * switches the list to that type's saved left and right positions. Clicking the same button again,
 * or the mask, closes everything. Picking a right-column item stores the positions for that type,
 * rebuilds all three labels from mMenuListData and reports the combined query values to
 * OnSelectQueryConditionListener. setMenuListData must run before the list first opens.
 */
package com.jaldato.nihao.ui.view.dropdownmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.QueryConditionBean;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;

/**
 * 类别和地区下拉菜单
 */
public class DropDownMenu extends LinearLayout implements View.OnClickListener, DropDownListView.OnListItemClickListener {

    /**
     * Offset in pixels, converted from 96.5dp, applied to both the mask and the list so that they
     * start that far below the top of the content view.
     */
    private static final float TRANSLATION_Y = Utils.dpToPx(96.5f);

    @InjectView(R.id.drop_down_menu_nearby_iv)
    ImageView ivNearby;
    @InjectView(R.id.drop_down_menu_restaurants_iv)
    ImageView ivRestaurants;
    @InjectView(R.id.drop_down_menu_nearby_tv)
    TextView tvNearby;
    @InjectView(R.id.drop_down_menu_restaurants_tv)
    TextView tvRestaurants;
    @InjectView(R.id.drop_down_menu_intelligent_scheduling_tv)
    TextView tvScheduling;
    @InjectView(R.id.drop_down_menu_intelligent_scheduling_iv)
    ImageView ivScheduling;

    /**
     * These two views are not children of this layout. They are added to the content view so that
     * they can cover the rest of the screen.
     */
    View mask;
    DropDownListView contextMenuView;

    /**
     * isContextMenuShowing is true only while the show animation runs, and isContextMenuDismissing
     * only while the hide animation runs. isShowMenu is true from the start of a show until a hide
     * begins.
     */
    boolean isContextMenuShowing;
    boolean isContextMenuDismissing;
    //菜单列表是否显示
    boolean isShowMenu = false;
    private QueryConditionBean.ResultEntity mMenuListData;

    //    进入菜单列表时的样式
    public static final int TYPE_MENU_NEARBY = 1;
    /**
     * onRightItemClick compares its first argument with these values. mCurrentMenuType is 0 before
     * any button is pressed and -1 after the menu closes.
     */
    public static final int TYPE_MENU_RESTAURANTS = 2;
    public static final int TYPE_MENU_SCHEDULING = 3;

    //    最近一次进入的菜单列表样式
    private int mCurrentMenuType;

    //    附近 左边列表选中的行数(默认为上次选中)
    private int mNearbyLeftSelectPosition = 0;
    //    附近右边列表选中的位置
    private int mNearbyRightSelectPosition = -1;

    //    餐厅类别 左边列表选中的行数(默认为上次选中)
    private int mRestaurantsLeftSelectPosition = 0;
    //    餐厅类别右边列表选中的位置
    private int mRestaurantsRightSelectPosition = -1;

    //    智能排序 左边列表选中的行数(默认为上次选中)
    private int mSchedulingLeftSelectPosition = 0;
    //    智能排序右边列表选中的位置
    private int mSchedulingRightSelectPosition = -1;

    //    排序方式
    public static final int NEAR_ME = 1;
    /**
     * Each sort constant is stored as the district_id of a sorting entry built in initSortingData
     * and is reported as sortByFlag.
     */
    public static final int CERTIFIED_BUSINESS_ONLY = 2;
    public static final int SORT_BY_RATING = 3;
    public static final int SORT_BY_POPULAR = 4;
    public static final int SORT_BY_PRICE_TO_HIGH = 5;
    public static final int SORT_BY_PRICE_TO_LOW = 6;


    /**
     * Created on attach. It posts the delayed hiding of the mask, and its pending callbacks are
     * dropped when a show interrupts a hide, or on detach.
     */
    private Handler mMaskHandler;

    public DropDownMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropDownMenu(Context context) {
        super(context);
        init();

    }

    @TargetApi(21)
    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here. The mask is built now but has no parent until
     * onAttachedToWindow, because the content view is found through the window's root. Clicks on
     * the mask come back through onClick.
     */
    private void init() {
        mask = new View(getContext());
        mask.setVisibility(View.INVISIBLE);
        mask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask.setBackgroundColor(getResources().getColor(R.color.dropDownMenu_mask_background));
        mask.setTranslationY(TRANSLATION_Y);
        mask.setOnClickListener(this);
        // Inflating with this as the root adds the layout's children to this LinearLayout, and the
        // injector then binds the fields and the three button handlers.
        ButterKnife.inject(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_drop_down_menu, this));
        setBackgroundColor(getResources().getColor(R.color.dropDownMenu_background));
        setOrientation(HORIZONTAL);

        // Without a stored location, the nearby right position stays -1, so the nearby label keeps
        // its default text until an item is picked.
        LocationPreferences preferences = new LocationPreferences();
        if (!preferences.isLocationEmpty())
            // 如果定位有地址, 则默认是第一个选项. -1为没有选中
            mNearbyRightSelectPosition = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mMaskHandler = new Handler();
        // The mask is added before the list, so the list draws above it. The list is added here
        // only if it already exists; otherwise showContextMenuFromView adds it when it is first
        // built. onDetachedFromWindow removes both views, so adding them on each attach keeps this
        // balanced.
        ViewGroup content = (ViewGroup) getRootView().findViewById(android.R.id.content);
        content.addView(mask);
        if (contextMenuView != null) {
            content.addView(contextMenuView);
        }
    }

    //"点击mask，关闭整个下拉菜单"
    public void onClickMask() {
        // The mask is hidden after 250 ms, which equals the dismiss animation's 100 ms start delay
        // plus its 150 ms duration. This keeps the backdrop in place until the list has shrunk.
        hideContextMenu();
        if (mMaskHandler != null) {
            mMaskHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mask.setVisibility(View.INVISIBLE);
                }
            }, 250);
        }
        // The open type's arrow turns on from 180 to 360, which looks the same as its closed
        // state. Setting mCurrentMenuType to -1 makes the next button click open a menu instead of
        // closing one.
        if (mCurrentMenuType == TYPE_MENU_NEARBY) {
            ivNearby.animate().rotation(360).setDuration(200).start();
        } else if (mCurrentMenuType == TYPE_MENU_RESTAURANTS) {
            ivRestaurants.animate().rotation(360).setDuration(200).start();
        } else if (mCurrentMenuType == TYPE_MENU_SCHEDULING) {
            ivScheduling.animate().rotation(360).setDuration(200).start();
        }

        mCurrentMenuType = -1;
    }

    private OnClickTopButtonListener mOnClickTopButtonListener;


    //    点击附近按钮
    @OnClick(R.id.drop_down_menu_nearby_btn)
    public void onClickMenuNearby(View v) {
        // The top-button listener is called without a null check, so setClickTopButtonListener
        // must be called before any button can be clicked.
        mOnClickTopButtonListener.onClickTopButton();
        if (mCurrentMenuType == TYPE_MENU_NEARBY) {
            onClickMask();
        } else {
            if (mCurrentMenuType == TYPE_MENU_RESTAURANTS) {
                // Without start(), the ViewPropertyAnimator still starts on the next animation
                // frame, so the previously open type's arrow turns back.
                ivRestaurants.animate().rotation(360).setDuration(200);
            } else if (mCurrentMenuType == TYPE_MENU_SCHEDULING) {
                ivScheduling.animate().rotation(360).setDuration(200);
            }

            mCurrentMenuType = TYPE_MENU_NEARBY;
            // Resetting to 0 first makes the arrow turn from 0 to 180, even if an earlier close
            // left it at 360.
            ivNearby.setRotation(0);
            ivNearby.animate().rotation(180).setDuration(200).start();
            // If the list is already showing, only its content switches and the mask stays as it
            // is. Otherwise the list is shown and the mask made visible.
            if (!isShowMenu) {
                showContextMenuFromView(v);
                mask.setVisibility(View.VISIBLE);
            } else {
                setMenuTypeAndSelectPosition();
            }
        }
    }


    //    点击餐厅类别按钮
    @OnClick(R.id.drop_down_menu_restaurants_btn)
    public void onClickRestaurants(View v) {
        // Same flow as onClickMenuNearby, for the restaurant category type.
        mOnClickTopButtonListener.onClickTopButton();
        if (mCurrentMenuType == TYPE_MENU_RESTAURANTS) {
            onClickMask();
        } else {
            if (mCurrentMenuType == TYPE_MENU_NEARBY) {
                ivNearby.animate().rotation(360).setDuration(200);
            } else if (mCurrentMenuType == TYPE_MENU_SCHEDULING) {
                ivScheduling.animate().rotation(360).setDuration(200);
            }
            mCurrentMenuType = TYPE_MENU_RESTAURANTS;
            ivRestaurants.setRotation(0);
            ivRestaurants.animate().rotation(180).setDuration(200).start();
            if (!isShowMenu) {
                showContextMenuFromView(v);
                mask.setVisibility(View.VISIBLE);
            } else {
                setMenuTypeAndSelectPosition();
            }
        }
    }

    //    点击智能排序按钮
    @OnClick(R.id.drop_down_menu_intelligent_scheduling_btn)
    public void onClickScheduling(View view) {
        mOnClickTopButtonListener.onClickTopButton();
        if (mCurrentMenuType == TYPE_MENU_SCHEDULING) {
            onClickMask();
        } else {
            if (mCurrentMenuType == TYPE_MENU_NEARBY) {
                ivNearby.animate().rotation(360).setDuration(200);
            } else if (mCurrentMenuType == TYPE_MENU_RESTAURANTS) {
                ivRestaurants.animate().rotation(360).setDuration(200);
            }

            // Choosing the sorting type makes setLeftListViewVisibility hide the right-column
            // view, so this menu shows a single list.
            mCurrentMenuType = TYPE_MENU_SCHEDULING;
            ivScheduling.setRotation(0);
            ivScheduling.animate().rotation(180).setDuration(200).start();
            if (!isShowMenu) {
                showContextMenuFromView(view);
                mask.setVisibility(View.VISIBLE);
            } else {
                setMenuTypeAndSelectPosition();
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Reached from the click listener that init sets on the mask.
        onClickMask();
    }

    /**
     * Ignored while a show animation is running. If a hide is in progress, it is cancelled and the
     * pending mask-hiding runnable is dropped, so the mask the caller makes visible is not hidden
     * 250 ms later.
     */
    public void showContextMenuFromView(View view) {
        if (!isContextMenuShowing) {
            if (isContextMenuDismissing) {
                contextMenuView.animate().cancel();
                isContextMenuDismissing = false;
                if (mMaskHandler != null) {
                    mMaskHandler.removeCallbacksAndMessages(null);
                }
            }
            isShowMenu = true;
            isContextMenuShowing = true;
            // The list is created lazily on the first show, given this class as its item listener
            // and fed mMenuListData.
            if (contextMenuView == null) {
                contextMenuView = new DropDownListView(view.getContext());

                contextMenuView.setOnFeedMenuItemClickListener(this);
                contextMenuView.setMenuListData(mMenuListData);

                setLeftListViewVisibility();
                ((ViewGroup) view.getRootView().findViewById(android.R.id.content)).addView(contextMenuView);
            } else {
                setLeftListViewVisibility();
                contextMenuView.setVisibility(View.VISIBLE);
            }
            // Pushes the current type and its saved positions into the list before it is first
            // drawn.
            setMenuTypeAndSelectPosition();
            // The animation waits for the next pre-draw pass, when the list has been laid out.
            // Returning false cancels that one frame, so the list is not drawn at full height
            // before scaleY is set to 0.
            contextMenuView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    contextMenuView.getViewTreeObserver().removeOnPreDrawListener(this);

                    performShowAnimation();

                    return false;
                }
            });
        }
    }

    /**
     * Used on open and when switching types while the list is open. If mCurrentMenuType is 0 or
     * -1, only the right-column visibility is touched.
     */
    public void setMenuTypeAndSelectPosition() {

        setLeftListViewVisibility();
        if (mCurrentMenuType == TYPE_MENU_NEARBY) {
            contextMenuView.setMenuType(mCurrentMenuType, mNearbyLeftSelectPosition, mNearbyRightSelectPosition);
        } else if (mCurrentMenuType == TYPE_MENU_RESTAURANTS) {
            contextMenuView.setMenuType(mCurrentMenuType, mRestaurantsLeftSelectPosition, mRestaurantsRightSelectPosition);
        } else if (mCurrentMenuType == TYPE_MENU_SCHEDULING) {
            contextMenuView.setMenuType(mCurrentMenuType, mSchedulingLeftSelectPosition, mSchedulingRightSelectPosition);

        }
    }

    /**
     * Hides the view with id drop_down_menu_right_osv for the sorting type and shows it for every
     * other type.
     */
    public void setLeftListViewVisibility() {
        if (mCurrentMenuType == TYPE_MENU_SCHEDULING) {
            contextMenuView.findViewById(R.id.drop_down_menu_right_osv).setVisibility(View.GONE);
        } else {
            contextMenuView.findViewById(R.id.drop_down_menu_right_osv).setVisibility(VISIBLE);
        }
    }

    /**
     * Builds six sorting entries reusing the district entry type: district_id holds the sort
     * constant and district_name_en holds the label. They replace mMenuListData's sorting list, so
     * that data must not be null. Their order fixes the left positions, for example position 0 is
     * NEAR_ME (1) and position 5 is SORT_BY_PRICE_TO_LOW (6).
     */
    public void initSortingData() {
        QueryConditionBean.ResultEntity sortingResultEntity = new QueryConditionBean.ResultEntity();

        QueryConditionBean.ResultEntity.DistrictAndBusiness nearMe = new QueryConditionBean.ResultEntity.DistrictAndBusiness();
        QueryConditionBean.ResultEntity.DistrictAndBusiness certifiedBusinessOnly = new QueryConditionBean.ResultEntity.DistrictAndBusiness();
        QueryConditionBean.ResultEntity.DistrictAndBusiness sortByRating = new QueryConditionBean.ResultEntity.DistrictAndBusiness();
        QueryConditionBean.ResultEntity.DistrictAndBusiness sortByPopular = new QueryConditionBean.ResultEntity.DistrictAndBusiness();
        QueryConditionBean.ResultEntity.DistrictAndBusiness sortByLowToHigh = new QueryConditionBean.ResultEntity.DistrictAndBusiness();
        QueryConditionBean.ResultEntity.DistrictAndBusiness sortByHighToLow = new QueryConditionBean.ResultEntity.DistrictAndBusiness();

        nearMe.setDistrict_id(NEAR_ME);
        nearMe.setDistrict_name_en(getResources().getString(R.string.category_menu_sorting_near_me));

        certifiedBusinessOnly.setDistrict_id(CERTIFIED_BUSINESS_ONLY);
        certifiedBusinessOnly.setDistrict_name_en(getResources().getString(R.string.category_menu_sorting_business_only));

        sortByRating.setDistrict_id(SORT_BY_RATING);
        sortByRating.setDistrict_name_en(getResources().getString(R.string.category_menu_sorting_rating));

        sortByPopular.setDistrict_id(SORT_BY_POPULAR);
        sortByPopular.setDistrict_name_en(getResources().getString(R.string.category_menu_sorting_popular));

        sortByLowToHigh.setDistrict_id(SORT_BY_PRICE_TO_HIGH);
        sortByLowToHigh.setDistrict_name_en(getResources().getString(R.string.category_menu_sorting_low));

        sortByHighToLow.setDistrict_id(SORT_BY_PRICE_TO_LOW);
        sortByHighToLow.setDistrict_name_en(getResources().getString(R.string.category_menu_sorting_high));

        sortingResultEntity.getSortingListResult().add(nearMe);
        sortingResultEntity.getSortingListResult().add(certifiedBusinessOnly);
        sortingResultEntity.getSortingListResult().add(sortByRating);
        sortingResultEntity.getSortingListResult().add(sortByPopular);
        sortingResultEntity.getSortingListResult().add(sortByLowToHigh);
        sortingResultEntity.getSortingListResult().add(sortByHighToLow);
        mMenuListData.setSortingListResult(sortingResultEntity.getSortingListResult());
    }

    /**
     * The list starts at its offset position, collapsed to zero height at its top edge, and grows
     * to full height over 150 ms. isContextMenuShowing clears only when the animation ends, so
     * show calls made during it are ignored.
     */
    final void performShowAnimation() {
        contextMenuView.setTranslationY(TRANSLATION_Y);
        contextMenuView.setPivotY(0f);
        contextMenuView.setScaleY(0f);
        contextMenuView.animate()
                .scaleY(1f)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isContextMenuShowing = false;
                    }
                });
    }

    public void hideContextMenu() {
        // Does nothing before the list exists or while a hide is already running.
        if (contextMenuView != null && !isContextMenuDismissing) {
            isContextMenuDismissing = true;
            isShowMenu = false;
            performDismissAnimation();
        }
    }

    private void performDismissAnimation() {
        // Shrinks the list toward its top edge and then makes it invisible. The timing is 100 ms
        // of delay plus 150 ms of animation, ending at the same 250 ms used for the mask in
        // onClickMask.
        contextMenuView.setPivotY(0f);
        contextMenuView.animate()
                .scaleY(0f)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(100)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (contextMenuView != null) {
                            contextMenuView.setVisibility(View.INVISIBLE);
                        }
                        isContextMenuDismissing = false;
                        isShowMenu = false;
                    }
                });
    }

    /**
     * Stores the data and immediately replaces its sorting list with the local entries. The list
     * view receives the data object only when it is created, so a different object passed later
     * does not reach a list that already exists.
     */
    public void setMenuListData(QueryConditionBean.ResultEntity menuListData) {
        this.mMenuListData = menuListData;
        initSortingData();
    }

    @Override
    public void onLeftItemClick(int mNearbyLeftSelectPosition) {
    }

    /**
     * 附近 右边listview item点击后的监听事件
     *
     * @param position                   菜单类型
     * @param mNearbyLeftSelectPosition  当前选中的左边的position
     * @param mNearbyRightSelectPosition 当前选中的右边的position
     */
    @Override
    public void onRightItemClick(int position, int mNearbyLeftSelectPosition, int mNearbyRightSelectPosition) {
        // Closes the menu first, then stores both positions under the type given as the first
        // argument. Despite their names, the two position parameters carry the selection of
        // whichever type was picked.
        onClickMask();
        if (position == TYPE_MENU_NEARBY) {
            this.mNearbyLeftSelectPosition = mNearbyLeftSelectPosition;
            this.mNearbyRightSelectPosition = mNearbyRightSelectPosition;
        } else if (position == TYPE_MENU_RESTAURANTS) {

            this.mRestaurantsLeftSelectPosition = mNearbyLeftSelectPosition;
            this.mRestaurantsRightSelectPosition = mNearbyRightSelectPosition;
        } else if (position == TYPE_MENU_SCHEDULING) {

            this.mSchedulingLeftSelectPosition = mNearbyLeftSelectPosition;
            this.mSchedulingRightSelectPosition = mNearbyRightSelectPosition;
        }

        // All three labels and the query are rebuilt from every saved selection, not only the one
        // that changed, so earlier choices in the other menus are reported again.
        String district;
        int bidId = 0;
        String title = Utils.getStringById(R.string.category_menu_nearby);
        int distance = 0;
        district = null;
        // If the right position is -1, the default title stays, bidId and distance stay 0 and
        // district stays null. A negative bid_id moves into distance: for example -3 gives
        // distance -3 and bidId 0. A bid_id of 0 sends bid_name as district and shows bid_date as
        // the title. A positive id is sent as bidId, with its English name as the title.
        if (this.mNearbyRightSelectPosition != -1) {
            QueryConditionBean.ResultEntity.DistrictAndBusiness districtAndBusiness = mMenuListData.getDistrictAndBusinessDistrictListResult().get(this.mNearbyLeftSelectPosition);
            QueryConditionBean.ResultEntity.DistrictAndBusiness.BusinessDistrict businessDistrict = districtAndBusiness.getBusinessDistrictResult().get(this.mNearbyRightSelectPosition);
            bidId = businessDistrict.getBid_id();
            title = businessDistrict.getBid_name_en();
            MyLog.e("onRightItemClick", "title is " + title + "   mNearbyRightSelectPosition is " + this.mNearbyRightSelectPosition);
//            设置行政区
            if (bidId < 0) {
//                    使用距离
                distance = bidId;
                bidId = 0;
            } else if (bidId == 0) {
//                    使用行政区
                district = businessDistrict.getBid_name();
                distance = 0;
//                    设置行政区
                title = businessDistrict.getBid_date();
            }


        }


        MyLog.e("onRightItemClick", "mNearbyRightSelectPosition is " + this.mNearbyRightSelectPosition);
        tvNearby.setText(title);


        QueryConditionBean.ResultEntity.TwoAndThreeLevel.ThreeLevel threeLevel;

        String restText = Utils.getStringById(R.string.category_menu_restaurants);
        int threeLevelId = 0;
        int twoLevelId = 0;
        // The chosen entry's mhc_id becomes threeLevelId. An id of 0 instead sends mhc_pid as
        // twoLevelId and shows mhc_date. For example, mhc_id 0 with mhc_pid 12 gives twoLevelId 12
        // and threeLevelId 0.
        if (mRestaurantsRightSelectPosition != -1) {
            threeLevel = mMenuListData.getTwoAndThreeLevelMerchantsCategoryListResult().get(mRestaurantsLeftSelectPosition).getThreeLevelResult().get(
                    mRestaurantsRightSelectPosition);
            threeLevelId = threeLevel.getMhc_id();
            restText = threeLevel.getMhc_name();

            if (threeLevelId == 0) {
                threeLevelId = 0;
                twoLevelId = threeLevel.getMhc_pid();
                restText = threeLevel.getMhc_date();
            }
        }
        // 设置显示餐厅类别
        tvRestaurants.setText(restText);


        String scheduling = getResources().getString(R.string.category_menu_filter);
        int sortByFlag = 0;
        // Sorting uses a single column, so the entry comes from the left position, and the right
        // position only serves as the -1 check. For example, left position 2 gives sortByFlag
        // SORT_BY_RATING (3).
        if (mSchedulingRightSelectPosition != -1) {
            sortByFlag = mMenuListData.getSortingListResult().get(mSchedulingLeftSelectPosition).getDistrict_id();
            scheduling = mMenuListData.getSortingListResult().get(mSchedulingLeftSelectPosition).getDistrict_name_en();
        }
        tvScheduling.setText(scheduling);

        Log.e("distance-->", distance + "");
        Log.e("bidId-->", bidId + "");
        Log.e("district-->", district + "");
        Log.e("twoLevelId-->", twoLevelId + "");
        Log.e("threeLevelId-->", threeLevelId + "");
        Log.e("schedulingFlag-->", sortByFlag + "");

        // Without a registered listener the labels still update but no query values are delivered.
        if (mSelectQueryConditionListener != null) {
            mSelectQueryConditionListener.onSelectCondition(distance, bidId, district, twoLevelId, threeLevelId, sortByFlag);
        }
    }

    //        设置餐厅类别的名字
    public void setRightViewText(CharSequence text) {
        // Changes only the category label. The stored restaurant selection is unchanged, so the
        // next right-item pick rebuilds the label from that selection.
        tvRestaurants.setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mMaskHandler is created in onAttachedToWindow, so this relies on an earlier attach. Both
        // overlay views are removed and all three flags reset, so the next attach starts closed;
        // mCurrentMenuType and the saved positions are kept.
        mMaskHandler.removeCallbacksAndMessages(null);
        mask.setVisibility(View.INVISIBLE);
        if (mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        if (contextMenuView != null) {
            contextMenuView.animate().cancel();
            contextMenuView.setVisibility(View.INVISIBLE);
            if (contextMenuView.getParent() != null) {
                ((ViewGroup) contextMenuView.getParent()).removeView(contextMenuView);
            }
        }
        isContextMenuShowing = false;
        isContextMenuDismissing = false;
        isShowMenu = false;
    }

    private OnSelectQueryConditionListener mSelectQueryConditionListener;

    public void setSelectQueryConditionListener(OnSelectQueryConditionListener selectQueryConditionListener) {
        this.mSelectQueryConditionListener = selectQueryConditionListener;
    }

    public void setClickTopButtonListener(OnClickTopButtonListener clickTopButtonListener) {
        this.mOnClickTopButtonListener = clickTopButtonListener;
    }

    /**
     * Called after each right-item pick with the values derived from all three menus. district is
     * null unless a nearby entry with bid_id 0 is selected.
     */
    public interface OnSelectQueryConditionListener {
        void onSelectCondition(int distance, int bidId, String district, int twoLevelId, int threeLevelId, int sortByFlag);
    }

    /**
     * Called at the start of every top button click, before the menu opens, switches or closes.
     */
    public interface OnClickTopButtonListener {
        void onClickTopButton();
    }
}
