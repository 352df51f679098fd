/*
 * Shows a small popup dialog with up to three actions (change name, blacklist, report) and passes
 * each tap to an optional listener before closing itself. The constructor inflates the layout,
 * binds the views with ButterKnife and then moves the window to the top-right corner without
 * dimming what lies behind it. setOnMoreDialogClickListener can be called at any point before a
 * tap, since every branch of onClick checks for null.
 */
package com.jaldato.nihao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;

public class OtherUserInfoDialog extends Dialog implements View.OnClickListener {
    @InjectView(R.id.change_name_tv)
    TextView mTvChangeName;
    @InjectView(R.id.black_list_tv)
    TextView mTvBlackList;
    @InjectView(R.id.report_tv)
    TextView mTvReport;

    public OtherUserInfoDialog(Context context, int type) {
        super(context, R.style.moreDialogStyle);
        setContentView(R.layout.dialog_other_userinfo);
        ButterKnife.inject(this);

        // Change name is offered only when type is exactly 4. For any other value the view is
        // hidden but still gets a click listener below.
        if (type != 4) {
            mTvChangeName.setVisibility(View.GONE);
        }

        mTvChangeName.setOnClickListener(this);
        mTvBlackList.setOnClickListener(this);
        mTvReport.setOnClickListener(this);

        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.moreDialog_anim);

        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // Places the popup 55 dp below the top edge, converted to pixels by screen density; with a
        // density of 2.0, y is 110 px. With TOP gravity, y counts down from the top of the screen.
        layoutParams.y = (int) (55 * dm.density);


        // The edited params take effect only once they are set back on the window.
        dialogWindow.setAttributes(layoutParams);

        // Clearing FLAG_DIM_BEHIND keeps the content behind the popup at full brightness.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_name_tv:
                if (onMoreDialogClickListener != null) {
                    onMoreDialogClickListener.changeName();
                }
                // Each action closes the popup whether or not a listener was set.
                dismiss();
                break;
            case R.id.black_list_tv:
                if (onMoreDialogClickListener != null) {
                    onMoreDialogClickListener.blackList();
                }
                dismiss();
                break;
            case R.id.report_tv:
                if (onMoreDialogClickListener != null) {
                    onMoreDialogClickListener.report();
                }
                dismiss();
                break;
        }
    }



    private  OnMoreDialogClickListener onMoreDialogClickListener;
    public  void setOnMoreDialogClickListener(OnMoreDialogClickListener onMoreDialogClickListener) {
        this.onMoreDialogClickListener = onMoreDialogClickListener;
    }

    public interface OnMoreDialogClickListener {
        void changeName();
        void blackList();
        void report();
    }
}
