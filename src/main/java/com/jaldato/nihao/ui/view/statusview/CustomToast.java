package com.jaldato.nihao.ui.view.statusview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldato.nihao.utils.Utils;

/**
 * Toast in the middle of the screen with an icon above the message, on a dark rounded panel.
 */
public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    /**
     * @param duration how long to show, in milliseconds: up to 2000 is Toast.LENGTH_SHORT, more is
     *                 Toast.LENGTH_LONG (3500 ms)
     * @param iconRes  icon drawn above the text
     */
    public static CustomToast makeText(Context context, CharSequence text, int duration, int iconRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Utils.dpToPx(16);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(Utils.dpToPx(8f));
        layout.setBackgroundDrawable(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, Utils.dpToPx(8), 0, 0);
        message.setText(text);
        layout.addView(message);

        CustomToast toast = new CustomToast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration > 2000 ? LENGTH_LONG : LENGTH_SHORT);
        return toast;
    }
}
