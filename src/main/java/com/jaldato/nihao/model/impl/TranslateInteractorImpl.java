package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.gson.TranslateBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.TranslateInteractor;
import com.jaldato.nihao.model.listener.OnTranslateListener;
import com.jaldato.nihao.utils.Utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Translates text with the Baidu translate API (same request as MapEditInteractorImpl). Success
 * also hands back the pinyin of the Chinese side: of the translation when the target is "zh",
 * else of the original when the source is "zh", else an empty string.
 */
public class TranslateInteractorImpl implements TranslateInteractor {

    @Override
    public void translateQuery(final String original, final String from, final String to, final OnTranslateListener listener) {
        RequestParams params = new RequestParams();
        params.setPathAndType(HttpConstant.TRANSLATE_URL, 0);
        params.putParam("q", original);
        params.putParam("from", from);
        params.putParam("to", to);
        params.putParam("appid", "YOUR_BAIDU_APP_ID");
        params.putParam("salt", 1124);
        // sign = md5(appid + query + salt + secret key)
        params.putParam("sign", Utils.md5("YOUR_BAIDU_APP_ID" + original + 1124 + "YOUR_BAIDU_SECRET_KEY"));
        OkHttpClientManager.postParamsAsync(params, this, TranslateBean.class, new OkHttpClientManager.Callback<TranslateBean>() {
            @Override
            public void onResponse(TranslateBean response) {
                handleResult(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onTranslateError();
                }
            }

            public void handleResult(TranslateBean bean) {
                if (listener == null) {
                    return;
                }
                // An API error answer carries no trans_result.
                if (bean.getTrans_result() == null || bean.getTrans_result().isEmpty()) {
                    listener.onTranslateError();
                    return;
                }
                String pinyin = "";
                if (TextUtils.equals(to, "zh")) {
                    pinyin = toPinyin(bean.getTrans_result().get(0).getDst());
                } else if (TextUtils.equals(from, "zh")) {
                    pinyin = toPinyin(original);
                }
                listener.onTranslateSuccess(bean, pinyin);
            }
        });
    }

    /**
     * Hanzi become lower-case syllables with tone marks, separated by spaces; other characters
     * stay as they are. Text without hanzi gives an empty string.
     */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        StringBuilder builder = new StringBuilder();
        boolean hasHanzi = false;
        for (char ch : text.toCharArray()) {
            String[] syllables = null;
            try {
                syllables = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (syllables != null && syllables.length > 0) {
                if (builder.length() > 0 && builder.charAt(builder.length() - 1) != ' ') {
                    builder.append(' ');
                }
                builder.append(syllables[0]).append(' ');
                hasHanzi = true;
            } else {
                builder.append(ch);
            }
        }
        return hasHanzi ? builder.toString().trim() : "";
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
