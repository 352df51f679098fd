package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaldato.nihao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * TextView for a server time "yyyy-MM-dd HH:mm:ss": setText(String) shows it relative to now,
 * the same way the status lists do ("Just now" under 5 minutes, "12 min ago", "3 hours ago",
 * "Yesterday 18:30", "03-05 18:30" this year, "2015-03-05" before). Text that is not such a
 * time is shown as it is.
 */
public class DateTextView extends TextView {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public DateTextView(Context context) {
        super(context);
    }

    public DateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setText(String date) {
        Date time = null;
        if (date != null) {
            try {
                time = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).parse(date);
            } catch (ParseException e) {
                // not a server time: shown as it is
            }
        }
        super.setText(time == null ? date : format(time));
    }

    private String format(Date time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(time);
        long minutes = (now.getTimeInMillis() - then.getTimeInMillis()) / 60000;
        if (minutes < 0 || now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            // Future times and other years show the date only.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(time);
        }
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (dayDiff >= 2) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH).format(time);
        }
        if (dayDiff == 1) {
            return getResources().getString(R.string.status_yesterday) + " "
                    + new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(time);
        }
        if (minutes >= 60) {
            return minutes / 60 + getResources().getString(R.string.status_hour_age);
        }
        if (minutes >= 5) {
            return minutes + getResources().getString(R.string.status_min_age);
        }
        return getResources().getString(R.string.status_just_now);
    }
}
