/*
 * Declares void calls to upload a file path and to submit icon name, nickname and int sex, plus
 * destroy.
 */
package com.jaldato.nihao.presenter;

public interface NextOnePresenter {
    void completeUserInfo(String headIconFileName, String nickName, int sex);

    void uploadHeadPortrait(String filePath);

    void destroy();
}
