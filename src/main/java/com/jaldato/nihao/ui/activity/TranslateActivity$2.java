package com.jaldato.nihao.ui.activity;

import com.jaldato.nihao.utils.MyLog;
import com.iflytek.cloud.InitListener;

class TranslateActivity$2 implements InitListener {
    final TranslateActivity activity;

    TranslateActivity$2(TranslateActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Code 0 takes one log branch and any other code the other; both log at error level with the
     * code.
     */
    public void onInit(int code)
    {
        if (code != 0)
            MyLog.logError("onInit--->", "\u521D\u59CB\u5316\u5931\u8D25 " + code);
        else
            MyLog.logError("onInit--->", "\u521D\u59CB\u5316\u6210\u529F " + code);
    }
}
