/*
 * Shows the app version. onCreate sets the layout, writes "NiHao " plus the version name into the
 * version text, and makes the toolbar's left icon close the screen through CloseOnLeftIconClick.
 * start opens the screen from any Context.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.Utils;

/**
 * 关于页面的实现
 */
public class AboutActivity extends BaseActivity {
    @InjectView(R.id.about_nihao_version_tv)
    TextView mTvVersion;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitity_about);
        // The version name comes from Utils; with a version name of 2.0 the text reads "NiHao
        // 2.0".
        mTvVersion.setText("NiHao " + Utils.getVersionName());
        mToolBar.setOnClickIconListener(new CloseOnLeftIconClick(this));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    /**
     * Static nested listener that holds the activity in a final field. The left icon finishes the
     * activity and the right icon does nothing.
     */
    static class CloseOnLeftIconClick implements DefaultTitleView.OnClickIconListener {

        final AboutActivity activity;

        CloseOnLeftIconClick(AboutActivity aboutActivity) {
            activity = aboutActivity;
        }

        @Override
        public void onClickLeftIcon(View view) {
            activity.finish();
        }

        @Override
        public void onClickRightIcon(View view) {
        }

    }
}
