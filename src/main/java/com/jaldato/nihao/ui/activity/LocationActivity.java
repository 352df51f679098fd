/*
 * Two-step picker that first lists provinces and, after a province is tapped, lists that
 * province's cities in the same RecyclerView. The provinceMode flag records which level is shown,
 * and provinceBean holds the data that tapped positions index into; both are replaced together
 * when the city list loads. Tapping a city returns its names and ids with RESULT_OK and finishes.
 * The activity field is an alive flag that makes late presenter callbacks do nothing.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LocationProvinceBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.presenter.LocationPresenter;
import com.jaldato.nihao.presenter.impl.LocationPresenterImpl;
import com.jaldato.nihao.ui.adapter.ServletAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.LocaitonView;

public class LocationActivity extends BaseActivity implements OnClickListener, DefaultTitleView.OnClickIconListener ,LocaitonView{

    private LocationActivity activity;
    private LocationPresenter presenter;

    @InjectView(R.id.toolbar)
    DefaultTitleView actionBar;

    @InjectView(R.id.service_recycler)
    RecyclerView recyclerView;

    private LocationProvinceBean provinceBean;
    /**
     * True while provinces are shown; set to false once a non-empty city list loads, and never set
     * back to true.
     */
    private boolean provinceMode = true;
    private String selectedProvinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);
        activity = this;
        actionBar.setOnClickIconListener(this);
        presenter = new LocationPresenterImpl(this);
        presenter.getProvinceList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    public static void start(Activity activity,int requestCode){
        Intent intent = new Intent(activity,LocationActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }


    @Override
    public void onClick(View view, int position) {
        // In province mode the position indexes the province items, and that province's id
        // requests its city list.
        if (provinceMode){
            presenter.getCityList(provinceBean.getResult().getItems().get(position).getProv_id());
            selectedProvinceId = provinceBean.getResult().getItems().get(position).getProv_id();
        }else {
            Intent data = new Intent();
            data.putExtra("city_name", provinceBean.getResult().getItems().get(position).getCity_name());
            // The city id comes from the tapped view's tag, cast to String, while the other extras
            // come from the item at the tapped position.
            data.putExtra("city_id", (String) view.getTag());
            data.putExtra("provid_id", provinceBean.getResult().getItems().get(position).getProv_id());
            data.putExtra("provid_name", provinceBean.getResult().getItems().get(position).getProv_name());
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    public void resultProvinceList(LocationProvinceBean bean) {
        if (activity != null){
            recyclerView.setAdapter(new ServletAdapter(bean,this,this,provinceMode));
            provinceBean = bean;
        }
    }

    /**
     * Acts only in province mode. An empty city list shows a toast and leaves the province list
     * and the mode unchanged.
     */
    @Override
    public void onResuktCity(LocationProvinceBean bean) {
        if (activity != null){
            if (provinceMode)
            {
                if (bean.getResult().getTotalrecords() == 0) {
                    Toast.makeText(this,"你查找的城市不存在",Toast.LENGTH_SHORT).show();
                    return;
                }  else
                {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new ServletAdapter(bean,this,this,false));
                // The mode flag and the bean switch together, so the next tap indexes the city
                // list.
                provinceMode = false;
                provinceBean = bean;
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        activity = null;
        super.onDestroy();
    }
}
