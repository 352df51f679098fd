/*
 * Shows listing categories in a three column grid and returns the one the user taps to the calling
 * activity. start launches it for a result with the category list. onCreate takes the list from
 * saved state or from the intent and builds the grid adapter. onItemClick sends back the chosen
 * category's id and name with RESULT_OK and closes the screen.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.ui.adapter.ClassificationGridAdapter;
import com.jaldato.nihao.ui.utils.DividerGridItemDecoration;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;

import java.util.ArrayList;

public class ClassificationActivity extends BaseActivity implements ClassificationGridAdapter.OnItemClickListener,DefaultTitleView.OnClickIconListener{

    @InjectView(R.id.classification_parent_layout)
    RecyclerView rvClassification;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    ClassificationGridAdapter adapter;

    private ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> categoryList;

    private boolean checked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state holds the already trimmed list, so the last category is dropped only when
        // the list comes from the intent. For example, 9 categories from the intent show as 8 and
        // stay 8 after a restore.
        if (savedInstanceState != null) {
            categoryList = savedInstanceState.getParcelableArrayList("category_list");
        } else if (getIntent() != null) {
            categoryList = getIntent().getParcelableArrayListExtra("category_list");
            if (categoryList.size() > 0) {
                categoryList.remove(categoryList.size() - 1);
            }
        }
        setContentView(R.layout.activity_classification);
        mToolBar.setOnClickIconListener(this);

        rvClassification.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ClassificationGridAdapter(this, categoryList, Glide.with(this));
        adapter.setOnItemClickListener(this);
        rvClassification.setAdapter(adapter);
        rvClassification.setHasFixedSize(true);
        rvClassification.addItemDecoration(new DividerGridItemDecoration(this));
        rvClassification.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void start(Activity activity, int requestCode, ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> categoryArray) {
        Intent intent = new Intent(activity, ClassificationActivity.class);
        intent.putParcelableArrayListExtra("category_list", categoryArray);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the trimmed list so onCreate can rebuild the grid without trimming it again.
        outState.putParcelableArrayList("category_list", categoryList);
    }

    @Override
    public void onItemClick(int position,int categoryId,String categoryName) {
        // Flips the checked flag, which is shared by all cells, on every tap and marks the tapped
        // cell with it; then it returns the category and finishes.
        checked = !checked;
        MyLog.e("XYZ------>", "Check Status is " + checked);
        adapter.setChecked(position, checked);

        // The caller reads category_id and category_name from this result intent along with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryName);
        setResult(RESULT_OK, intent);
        this.finish();

        MyLog.e("XYZ------>", "Position is " + position + "\n Id is " + categoryId);
    }

    @Override
    public void onClickLeftIcon(View v) {
        this.finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }
}
