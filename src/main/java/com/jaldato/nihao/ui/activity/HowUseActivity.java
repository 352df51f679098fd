/*
 * Shows a static how-to-use screen: onCreate inflates the layout and wires the toolbar so its left
 * icon closes the screen. The static start method launches the screen from any Context.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class HowUseActivity extends BaseActivity{

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_use);
        mToolBar.setOnClickIconListener(new DefaultTitleView.OnClickIconListener() {
            @Override
            public void onClickLeftIcon(View view) {
                finish();
            }

            @Override
            public void onClickRightIcon(View view) {

            }
        });
    }

    public static void start(Context context) {
        // No extras are added, because the screen reads no input.
        Intent intent = new Intent(context,HowUseActivity.class);
        context.startActivity(intent);
    }
}
