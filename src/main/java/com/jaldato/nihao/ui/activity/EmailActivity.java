/*
 * Screen where the user enters an e-mail address, requests a verification code for it, then
 * submits that code and returns the confirmed address to the caller. Button taps go to onClick,
 * which hands the work to an EmailPresenterImpl, and the presenter answers through the EmailView
 * callbacks. A get-code tap also starts a background thread that posts the remaining seconds to
 * CountdownHandler once a second. The activity field serves as an alive flag: onDestroy clears it,
 * stops the countdown and drops pending handler messages.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.EmailBean;
import com.jaldato.nihao.presenter.EmailPresenter;
import com.jaldato.nihao.presenter.EmailPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.EmailView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailActivity extends BaseActivity implements View.OnClickListener, DefaultTitleView.OnClickIconListener, EmailView {


    public static final int REQUEST_CODE = 0xED;

    @InjectView(R.id.email_bar)
    DefaultTitleView actionBar;
    @InjectView(R.id.email_input_email_ed)
    EditText emailText;
    @InjectView(R.id.email_input_vcode_ed)
    EditText codeText;
    @InjectView(R.id.email_get_vcode_btn)
    Button codeBtn;

    @InjectView(R.id.email_action_process_btn)
    ActionProcessButton actiomBtn;

    private String email;
    private EmailPresenter presenter;
    private EmailActivity activity;
    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email_address);

        // activity is non-null only between onCreate and onDestroy, and every presenter callback
        // below checks it before touching the views.
        activity = this;
        actionBar.setOnClickIconListener(this);
        codeBtn.setOnClickListener(this);
        presenter = new EmailPresenterImpl(this);
        actiomBtn.setOnClickListener(this);
        ellipsisText = getString(R.string.seconds_ellipsis);
    }

    /**
     * Callers read the confirmed address from the "data" extra of the result Intent when the
     * result is RESULT_OK.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EmailActivity.class), requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), EmailActivity.class), requestCode);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_get_vcode_btn:
                // The address is kept in a field, so the later submit step and
                // completeUserEmailSuccess use the value captured here, not whatever the text
                // field holds by then.
                email = emailText.getText().toString();
                UserPreferences.getCachedPhone();
                String regEx1 = "([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4})";

                Pattern p = Pattern.compile(regEx1);
                Matcher m = p.matcher(email);
                // matches() requires the whole input to fit the pattern, so leading or trailing
                // spaces fail. An empty field also fails and gets its own message below.
                if (m.matches()) {

                    presenter.Submit_email(email);
                    codeBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    codeBtn.setText(getString(R.string.Sending));
                    // Disabling the button stops a second tap from starting another request and
                    // another countdown thread while this one runs.
                    codeBtn.setEnabled(false);
                    secondsLeft = COUNTDOWN_SECONDS;
                    countingDown = true;
                    countdownThread = new Thread(new CountdownRunnable());
                    countdownThread.start();
                } else {
                    if (email.equals("")) {
                        Toast.makeText(this, "Please enter your E-mail address", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Please correct your E-mail address", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.email_action_process_btn:
                String code = codeText.getText().toString();
                // Sends the address captured at the last get-code tap together with the typed
                // code.
                presenter.checkEmailCode(email, code);
                break;
            default:
                break;
        }
    }


    @Override
    public void onEmail_code(EmailBean bean) {
        if (activity == null) {
            return;
        }

    }

    @Override
    public void getCodeFail() {
        if (activity == null) {
            return;
        }

        UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);


    }

    @Override
    public void completeUserEmailSuccess() {
        if (activity == null) {
            return;
        }
        new UserPreferences().setEmail(email);

        //返回值
        Intent intent = new Intent();
        intent.putExtra("data", email);
        setResult(RESULT_OK, intent);
        finish();


    }

    @Override
    public void completeUserEmailFail() {
        if (activity == null) {
            return;
        }
        UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);


    }


    @Override
    protected void onDestroy() {
        activity = null;
        // Clearing countingDown and interrupting the sleeping thread make its loop exit at the
        // next check. The InterruptedException is only printed.
        countingDown = false;
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Drops seconds already queued, so handleMessage never writes to the button after the
        // activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /********************************************/
    String ellipsisText;
    volatile boolean countingDown = false;
    volatile int secondsLeft = 60;

    private volatile Thread countdownThread;

    private static final int COUNTDOWN_SECONDS = 60;


    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * activity, the main thread, so handleMessage runs there.
     */
    private final Handler countdownHandler = new CountdownHandler(this);

    // 每秒把剩余秒数发给 handler，直到倒计时结束
    class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // The loop runs only while counting is on and this thread is still countdownThread, so
            // a replaced thread stops by itself. For example, starting from 60, it posts 60, 59
            // and so on down to 0, then -1; the handler treats -1 as finished and clears
            // countingDown.
            while (countingDown && countdownThread == Thread.currentThread()) {
                countdownHandler.sendEmptyMessage(secondsLeft);
                secondsLeft--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static class CountdownHandler extends Handler {

        final EmailActivity activity;

        CountdownHandler(EmailActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -1 is the end marker posted after 0. It restores the 60-second start value,
                // re-enables the button with the resend text and ends the thread's loop.
                case -1:
                    //倒计时完成
                    this.activity.secondsLeft = 60;
                    this.activity.codeBtn.setEnabled(true);
                    this.activity.codeBtn.setText(R.string.resend_code);
                    this.activity.countingDown = false;
                    return;
            }

            // Any other value is a count of remaining seconds; for example, 42 shows "42 "
            // followed by ellipsisText.
            this.activity.codeBtn.setText(msg.what + " "
                    + this.activity.ellipsisText);
        }
    }
}
