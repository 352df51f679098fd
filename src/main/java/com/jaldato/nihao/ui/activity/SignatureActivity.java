/*
 * Lets the user edit a signature text and hands it back to the caller. start opens the screen for
 * a result with the current text in the signText extra, and onCreate pre-fills the field from it.
 * The right toolbar icon returns the edited text under the data extra with RESULT_OK, while the
 * left icon finishes without setting any result.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class SignatureActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener{

    @InjectView(R.id.signText)
    EditText signText;

    @InjectView(R.id.toolbar)
    DefaultTitleView actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_signature);
        // actionBar must already be bound at this point, since the listener is set straight after
        // the layout is inflated.
        actionBar.setOnClickIconListener(this);
        String text = getIntent().getStringExtra("signText");
        // A missing extra leaves the field as the layout inflated it, so null is never passed to
        // setText.
        if(text != null)
            signText.setText(text);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        // An empty field still counts as a result: an empty string is returned with RESULT_OK.
        String text = signText.getText().toString();

        Intent mIntent=new Intent();
        mIntent.putExtra("data", text);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    public static void start(Activity from, String text, int requestCode){
        Intent intent = new Intent(from, SignatureActivity.class);
        intent.putExtra("signText", text);
        from.startActivityForResult(intent, requestCode);
    }
}
