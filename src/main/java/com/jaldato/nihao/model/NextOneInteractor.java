/*
 * Uploads a head portrait path and completes the nickname, photo path and sex.
 */
package com.jaldato.nihao.model;

public interface NextOneInteractor{
    void uploadHeadPortrait(String path);
    void completeUserInfo(String nick_name, String photo_path, int sex);
    void destroy();
}
