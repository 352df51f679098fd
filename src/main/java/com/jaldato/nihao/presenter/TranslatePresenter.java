package com.jaldato.nihao.presenter;

/**
 * One call per text; from and to select the language pair.
 */
public interface TranslatePresenter {
    /**
     * @param text 需要翻译的文字
     * @param from 原文字语言
     * @param to   译文语言
     */
    void translateServiceDictionary(String text, String from, String to);

    void destroy();
}
