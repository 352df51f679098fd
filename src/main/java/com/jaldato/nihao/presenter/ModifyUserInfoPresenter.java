/*
 * Declares void calls to upload a photo path with its User and type, to upload a User, and to
 * destroy.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.User;

public interface ModifyUserInfoPresenter {
    void uploadUserPhoto(String photoPath, User user, int type);

    void uploadUserInfo(User user);

    void destroy();
}
