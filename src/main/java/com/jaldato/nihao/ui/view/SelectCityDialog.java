/*
 * A modal dialog that offers six fixed hot cities and a search icon, and reports the choice to a
 * listener. After onCreate injects the views it registers itself as the click handler for all
 * seven and fills three maps keyed by view id with each city's romanized name, Chinese name and
 * numeric ID. A city tap looks up all three values by the clicked id and passes them on, while the
 * search icon asks the host to start a fuller city picker. Neither tapping outside nor the back
 * key closes it.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;

import java.util.HashMap;
import java.util.Map;

public class SelectCityDialog extends Dialog implements View.OnClickListener {

    @InjectView(R.id.search_city_iv)
    ImageView mSearchCityIv;
    @InjectView(R.id.beijing_tv)
    TextView mBeijing;
    @InjectView(R.id.shanghai_tv)
    TextView mShanghai;
    @InjectView(R.id.guangzhou_tv)
    TextView mGuangzhou;
    @InjectView(R.id.shenzhen_tv)
    TextView mShenzhen;
    @InjectView(R.id.hangzhou_tv)
    TextView mHangzhou;
    @InjectView(R.id.wuhan_tv)
    TextView mWuhan;

    private Context mContext;

    private OnSelectCityListener mOnSelectCityListener;

    /**
     * The three maps share the same six keys, the layout ids of the city views, so one id fetches
     * all values for a city.
     */
    private Map<Integer, String> mCityPinYinInfo;
    private Map<Integer, String> mCityHanZiInfo;
    private Map<Integer, Integer> mCityIDInfo;

    public SelectCityDialog(Context context) {
        super(context, R.style.forwardMessageDialog);
        mContext = context;
        mCityPinYinInfo = new HashMap<>();
        mCityHanZiInfo = new HashMap<>();
        mCityIDInfo = new HashMap<>();
        // Together with the back-key override below, this keeps the user in the dialog until the
        // host acts on a listener call.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_city);
        ButterKnife.inject(this);
        mSearchCityIv.setOnClickListener(this);
        mBeijing.setOnClickListener(this);
        mShanghai.setOnClickListener(this);
        mGuangzhou.setOnClickListener(this);
        mShenzhen.setOnClickListener(this);
        mHangzhou.setOnClickListener(this);
        mWuhan.setOnClickListener(this);

        // Filled after the views are bound; before onCreate the maps are empty and any lookup
        // would find nothing.
        initCityInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_city_iv:
                // The listener is called directly, so it must be set before the dialog is shown
                // and clicked.
                mOnSelectCityListener.onStartSelectCityActivity();
                break;
            case R.id.beijing_tv:
            case R.id.shanghai_tv:
            case R.id.guangzhou_tv:
            case R.id.shenzhen_tv:
            case R.id.hangzhou_tv:
            case R.id.wuhan_tv:
                selectHotCity(v.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Every id put here must also appear in the onClick switch, and every id routed to
     * selectHotCity must be a key in all three maps.
     */
    private void initCityInfo() {
        mCityPinYinInfo.put(R.id.beijing_tv, "Beijing");
        mCityPinYinInfo.put(R.id.shanghai_tv, "Shanghai");
        mCityPinYinInfo.put(R.id.guangzhou_tv, "Guangzhou");
        mCityPinYinInfo.put(R.id.shenzhen_tv, "Shenzhen");
        mCityPinYinInfo.put(R.id.hangzhou_tv, "Hangzhou");
        mCityPinYinInfo.put(R.id.wuhan_tv, "Wuhan");

        mCityHanZiInfo.put(R.id.beijing_tv, "北京");
        mCityHanZiInfo.put(R.id.shanghai_tv, "上海");
        mCityHanZiInfo.put(R.id.guangzhou_tv, "广州");
        mCityHanZiInfo.put(R.id.shenzhen_tv, "深圳");
        mCityHanZiInfo.put(R.id.hangzhou_tv, "杭州");
        mCityHanZiInfo.put(R.id.wuhan_tv, "武汉");

        mCityIDInfo.put(R.id.beijing_tv, 1);
        mCityIDInfo.put(R.id.shanghai_tv, 73);
        mCityIDInfo.put(R.id.guangzhou_tv, 197);
        mCityIDInfo.put(R.id.shenzhen_tv, 199);
        mCityIDInfo.put(R.id.hangzhou_tv, 87);
        mCityIDInfo.put(R.id.wuhan_tv, 169);
    }

    /**
     * Tapping beijing_tv yields "Beijing", "北京" and 1, all from the maps filled in initCityInfo.
     */
    private void selectHotCity(int id) {
        String cityPinYin = mCityPinYinInfo.get(id);
        String cityHanZi = mCityHanZiInfo.get(id);
        // The Integer is unboxed, so an id absent from mCityIDInfo would throw here; only the six
        // switched ids reach this method.
        int cityID = mCityIDInfo.get(id);
        mOnSelectCityListener.onSelectHotCity(cityPinYin, cityHanZi, cityID);
    }

    public interface OnSelectCityListener {
        void onStartSelectCityActivity();

        void onSelectHotCity(String cityPinYin, String cityHanZi, int cityID);
    }

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        mOnSelectCityListener = onSelectCityListener;
    }

    /**
     * Returning false for Back skips the dialog's default key handling, so Back does not cancel
     * it; other keys go on to the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
