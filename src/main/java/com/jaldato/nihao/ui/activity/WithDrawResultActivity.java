/*
 * Confirms a finished withdrawal. Both the right icon and Back report RESULT_OK, which makes
 * WithDrawActivity close as well; the left icon does nothing.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class WithDrawResultActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {
    /**
     * WithDrawActivity.onActivityResult matches this code to close itself.
     */
    public static final int withdrawRequestCode = 200;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        mToolbar.setOnClickIconListener(this);
    }

    public static void start (Activity activity){
        Intent intent = new Intent(activity,WithDrawResultActivity.class);
        activity.startActivityForResult(intent,withdrawRequestCode);
    }

    @Override
    public void onClickLeftIcon(View v) {
    }

    @Override
    public void onClickRightIcon(View v) {
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down reports the same RESULT_OK as the right icon, not the default cancel.
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction()==KeyEvent.ACTION_DOWN){
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);

    }
}
