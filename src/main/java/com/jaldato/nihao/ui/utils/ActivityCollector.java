/*
 * Keeps one static list of BaseActivity instances so they can be finished together: finishAll
 * finishes each one that is not already finishing, and exitApp does that and then ends the
 * process.
 */
package com.jaldato.nihao.ui.utils;

import android.support.v4.app.FragmentActivity;

import com.jaldato.nihao.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    private static List<BaseActivity> activities = new ArrayList<>();

    public static void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * 移除所有的Activity实例
     */
    public static void finishAll() {
        for (FragmentActivity activity : activities) {
               // Checking isFinishing first means an activity already being closed does not get a
               // second finish call.
               if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void exitApp() {
        //退出App时关闭所有Activity
        finishAll();
        //　杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());

        System.exit(0);
    }
}
