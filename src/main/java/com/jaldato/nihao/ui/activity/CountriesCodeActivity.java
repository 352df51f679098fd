/*
 * Picker for a country or region calling code. onCreate parses a JSON array from the asset
 * country_codes.txt into CountriesCodeBean entries, shows them in an expandable list grouped by
 * index letter with every group expanded, and wires the side letter index. A tap on an entry
 * returns its code under EXTRA_RESULT_CODE with RESULT_OK and closes the screen. If the asset
 * cannot be read or does not parse, no adapter or listeners are set and the list stays empty.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.CountriesCodeBean;
import com.jaldato.nihao.ui.adapter.CountriesCodeAdapter;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.Utils;

/**
  * 国家地区代码选择
  */
public class CountriesCodeActivity extends BaseActivity implements
        ExpandableListView.OnChildClickListener, AssortView.OnTouchAssortListener, DefaultTitleView.OnClickIconListener {

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.elvCountriesList)
    ExpandableListView mElvCountriesList;
    @InjectView(R.id.assort_view)
    AssortView mAssortView;

    public static final String EXTRA_RESULT_CODE = "com.jaldato.nihao.result.code";

    private CountriesCodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries_code);

        mToolbar.setOnClickIconListener(this);

        String json = Utils.readAssetFile("country_codes.txt");
        // A null result from reading the asset skips all list setup.
        if(json != null) {
            CountriesCodeBean[] codeBeans = null;
            try{
                 Gson gson = new Gson();
                 codeBeans =  gson.fromJson(json, CountriesCodeBean[].class);
            } catch (JsonSyntaxException e){
                e.printStackTrace();
            }
            if(codeBeans != null){
                adapter = new CountriesCodeAdapter(this, codeBeans);
                mElvCountriesList.setAdapter(adapter);

                //展开列表
                int groupCount = adapter.getGroupCount();
                // Every group is expanded up front, e.g. groups A to Z all open, so all entries
                // are visible at once.
                for(int i = 0 ; i < groupCount ; i++){
                    mElvCountriesList.expandGroup(i);
                }
                //索引列表
                mAssortView.setOnTouchAssortListener(this);
                mElvCountriesList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Returning true consumes group clicks, so a tap on a letter header never
                        // collapses its group.
                        return true;
                    }
                });
                mElvCountriesList.setOnChildClickListener(this);

            }
        }

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CountriesCodeBean codeBean = (CountriesCodeBean) adapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_CODE, codeBean.getCode());
        setResult(RESULT_OK,intent);
        finish();
        return false;
    }

    @Override
    public void onTouchAssortListener(String letter) {
        // A letter with no matching group gives -1 and the list does not move.
        int position = adapter.getGroups().indexOf(letter);
        if(position != -1){
           mElvCountriesList.setSelectedGroup(position);
        }
    }

    @Override
    public void onTouchAssortUP() {

    }


    public static void start(Activity context){
        Intent intent = new Intent(context, CountriesCodeActivity.class);
        // Request code 0 is what the caller must check in onActivityResult.
        context.startActivityForResult(intent, 0);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }
}
