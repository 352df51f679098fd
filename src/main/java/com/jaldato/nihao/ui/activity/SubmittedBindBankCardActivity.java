/*
 * Confirmation screen opened for a result with REQUEST_CODE. Both the right toolbar icon and the
 * back key finish it with RESULT_OK, so the caller sees success on either exit, while the left
 * icon does nothing.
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

public class SubmittedBindBankCardActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    /**
     * The request code the caller matches in onActivityResult; start always launches with this
     * value.
     */
    public final static int REQUEST_CODE = 0x65;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;

    public static void start(Activity from) {
        Intent intent = new Intent(from, SubmittedBindBankCardActivity.class);
        from.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_bind_bankcard);
        mToolbar.setOnClickIconListener(this);
    }

    @Override
    public void onClickLeftIcon(View view) {
    }

    @Override
    public void onClickRightIcon(View view) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on key-down, so the default back handling, which would finish
        // with RESULT_CANCELED, never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        // Every other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
