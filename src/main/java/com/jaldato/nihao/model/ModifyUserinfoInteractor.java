package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnLoginFinishListener;
import com.jaldato.nihao.model.listener.OnModifyUserInfoListener;

/**
 * loginForUserInfo reports on OnLoginFinishListener, not on the modify listener. In
 * modifyUserInfo, countryId comes before birthday and phone, unlike the listed order. job and
 * age_public follow hobby, so match arguments by position.
 */
public interface ModifyUserinfoInteractor {

    /**
     * 供给页面resume使用以更新界面数据
     *
     * @param onLoginFinishListener
     */
    void loginForUserInfo(OnLoginFinishListener onLoginFinishListener);

    /**
     * 修改用户信息
     *
     * @param nickName
     * @param description
     * @param sex
     * @param age
     * @param birthday
     * @param phone
     * @param email
     * @param countryId
     * @param home
     * @param company
     * @param school
     * @param hobby
     * @param onModifyUserInfoListener
     */
    void modifyUserInfo(String nickName, String description, int sex, int age, int countryId, String birthday, String phone,
                        String email, String home, String company, String school, String hobby, String job, int age_public,
                        OnModifyUserInfoListener onModifyUserInfoListener);

    /**
     * 上传用户头像
     *
     * @param imagePath
     * @param onModifyUserInfoListener
     */
    void uploadUserPhoto(String imagePath, OnModifyUserInfoListener onModifyUserInfoListener);

    /**
     * 意外完善用户资料，上传头像
     *
     * @param imagePath
     * @param onModifyUserInfoListener
     */
    void uploadCompleteUserPhoto(String imagePath, OnModifyUserInfoListener onModifyUserInfoListener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
