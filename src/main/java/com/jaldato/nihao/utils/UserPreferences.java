/*
 * Keeps the signed-in user's profile, password, open id and device tokens in the private
 * SharedPreferences file "userInfo", and shows the app's custom toasts. Each instance gets the
 * file from the application context when it is built, and every write uses commit, which finishes
 * on the calling thread before returning. Static helpers build a new instance per call, and some
 * keep static caches. Once loaded, the user id, sex, phone, nick name and user name stay until
 * clearAll, even after the file changes; of the setters, only setSex updates its cache.
 * ToastHelper inflates layout_toast with the application context and shows it for a long duration.
 */
package com.jaldato.nihao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.bean.gson.LoginBean;

public class UserPreferences {

    private static final String PREF_FILE = "userInfo";

    private static final String KEY_USER_ID = "userId";

    private static final String KEY_OPEN_ID = "openId";

    private static final String KEY_USER_PHONE = "userPhone";

    private static final String KEY_USER_COMPLETE = "userComplete";

    private static final String KEY_USER_HEADER_IMG = "userHeaderImg";

    private static final String KEY_USER_NICK_NAME = "userNickName";

    private static final String KEY_USER_NAME = "userName";

    private static final String KEY_USER_NATIONALITY_ID = "userNationalityId";

    private static final String KEY_USER_NATIONALITY_NAME = "userNationalityName";

    private static final String KEY_USER_BIRTHDAY = "userBirthday";

    private static final String KEY_USER_SEX = "userSex";

    private static final String KEY_PASSWORD = "password";

    private static final String KEY_EMAIL = "email";

    private static final String KEY_USER_CITY_ID = "userCityId";

    private static final String KEY_IS_COMPLETED = "isCompleted";

    private static final String KEY_IS_SET_PAY_PASSWORD = "ci_is_set_pay_password";

    private static final String KEY_DEVICE_TOKENS = "device_tokens";

    private static final String KEY_USER_VERIFIED = "userVerified";

    /**
     * 0 means not loaded; getUserId reads the file again while the stored id is 0 or missing.
     */
    private static int cachedUserId;

    // 5 marks the sex as not yet loaded
    private static int cachedSex = 5;

    /**
     * Written by saveUserSummary and reset by clearAll.
     */
    private static String cachedLoginPhone;

    /**
     * Loaded on first use and reset only by clearAll. The setters leave this cache and the
     * nick name and user name caches untouched, so they can return old values.
     */
    private static String cachedPhone;

    private static String cachedNickName;

    private static String cachedUserName;

    /**
     * Overwritten from the file on every getCachedEmail call, so unlike the other caches it
     * follows the file.
     */
    private static String cachedEmail;

    /**
     * Read when the instance is built, so NiHaoApplication.getInstance() must already return the
     * application.
     */
    private SharedPreferences preferences = NiHaoApplication.getInstance()
            .getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

    public UserPreferences() {

    }

    /**
     * Writes eleven login fields with one editor and one commit, so they are stored together.
     * Password, open id, city, nationality id, sex and device tokens keep their old values, and
     * the static caches are not refreshed.
     */
    public void saveLoginInfo(LoginBean.ResultEntity info) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(KEY_USER_ID, info.getCi_id());
        edit.putString(KEY_USER_PHONE, info.getCi_phone());
        edit.putString(KEY_USER_NAME, info.getCi_username());
        edit.putString(KEY_USER_NICK_NAME, info.getCi_nikename());
        edit.putString(KEY_USER_HEADER_IMG, info.getCi_header_img());
        edit.putString(KEY_USER_NATIONALITY_NAME, info.getCountry_name_en());
        edit.putInt(KEY_USER_COMPLETE, info.getCi_is_complete());
        edit.putString(KEY_EMAIL, info.getCi_email());
        edit.putInt(KEY_IS_SET_PAY_PASSWORD, info.getCi_is_set_pay_password());
        edit.putInt(KEY_USER_VERIFIED, info.getCi_is_verified());
        edit.putString(KEY_USER_BIRTHDAY, info.getCi_birthday());
        edit.commit();
    }

    /**
     * Like saveLoginInfo but without birthday and the verified flag, which keep their stored
     * values.
     */
    public void saveUserInfo(int userId, String userName, String nickName,
                             String headerImg, String userPhone, String nationalityName,
                             int userComplete, String email, int ci_is_set_pay_password) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_USER_ID, userId);
        editor.putString(KEY_USER_PHONE, userPhone);
        editor.putString(KEY_USER_NAME, userName);
        editor.putString(KEY_USER_NICK_NAME, nickName);
        editor.putString(KEY_USER_HEADER_IMG, headerImg);
        editor.putString(KEY_USER_NATIONALITY_NAME, nationalityName);
        editor.putInt(KEY_USER_COMPLETE, userComplete);
        editor.putString(KEY_EMAIL, email);
        editor.putInt(KEY_IS_SET_PAY_PASSWORD, ci_is_set_pay_password);
        editor.commit();
    }

    /**
     * Writes five fields and sets the login phone cache; cachedPhone, which getCachedPhone
     * returns, keeps its old value.
     */
    public void saveUserSummary(int userId, String userName, String nickName,
                                String userPhone, int userComplete) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_USER_ID, userId);
        editor.putString(KEY_USER_PHONE, userPhone);
        editor.putString(KEY_USER_NAME, userName);
        editor.putString(KEY_USER_NICK_NAME, nickName);
        editor.putInt(KEY_USER_COMPLETE, userComplete);
        cachedLoginPhone = userPhone;
        editor.commit();
    }

    /**
     * A missing key reads as 0, so 0 also stands for "not set".
     */
    public int getIntPref(String key) {
        return preferences.getInt(key, 0);
    }

    public void setStringPref(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void setPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).commit();
    }

    public static String getCurrentBirthday() {
        return new UserPreferences().getBirthday();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, "");
    }

    public void setIntPref(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }


    public void setCityId(int cityId) {
        preferences.edit().putInt(KEY_USER_CITY_ID, cityId).commit();
    }

    public void setNationalityId(int nationalityId) {
        preferences.edit()
                .putInt(KEY_USER_NATIONALITY_ID, nationalityId).commit();
    }

    public void setBirthday(String birthday) {
        preferences.edit().putString(KEY_USER_BIRTHDAY, birthday).commit();
    }

    /**
     * Also updates the sex cache, so getCachedSex sees the new value at once.
     */
    public void setSex(int sex) {
        preferences.edit().putInt(KEY_USER_SEX, sex).commit();
        cachedSex = sex;
    }

    public void setHeaderImg(String headerImg) {
        preferences.edit().putString(KEY_USER_HEADER_IMG, headerImg).commit();
    }

    public void setDeviceTokens(String tokens) {
        preferences.edit().putString(KEY_DEVICE_TOKENS, tokens).commit();
    }

    public String getDeviceTokens() {
        return preferences.getString(KEY_DEVICE_TOKENS, "");
    }

    public void setNickName(String nickName) {
        preferences.edit().putString(KEY_USER_NICK_NAME, nickName).commit();
    }

    public void setNationalityName(String nationalityName) {
        preferences.edit()
                .putString(KEY_USER_NATIONALITY_NAME, nationalityName).commit();
    }

    public void setEmail(String email) {
        preferences.edit().putString(KEY_EMAIL, email).commit();
    }

    public void setPhone(String phone) {
        preferences.edit().putString(KEY_USER_PHONE, phone).commit();
    }

    /**
     * Empties the whole file, password and device tokens included. The user id, sex, login phone,
     * phone, nick name and user name caches are reset. Sex goes back to 5 so the next getCachedSex
     * reads the file again.
     */
    public void clearAll() {
        cachedUserId = 0;
        cachedSex = 5;
        cachedLoginPhone = null;
        cachedPhone = null;
        cachedNickName = null;
        cachedUserName = null;
        // The caches are reset before the file is emptied. cachedEmail is left as it is, but
        // getCachedEmail reads the file on every call anyway.
        preferences.edit().clear().commit();
    }


    public String getNationalityName() {
        return preferences.getString(KEY_USER_NATIONALITY_NAME, "");
    }

    public String getNickName() {
        return preferences.getString(KEY_USER_NICK_NAME, "");
    }

    public int getCityId() {
        return preferences.getInt(KEY_USER_CITY_ID, 0);
    }

    public int getNationalityId() {
        return preferences.getInt(KEY_USER_NATIONALITY_ID, 0);
    }

    public String getBirthday() {
        return preferences.getString(KEY_USER_BIRTHDAY, "");
    }

    /**
     * A missing sex reads as 1. After a reset, getCachedSex therefore loads a real value, unless 5
     * itself was stored.
     */
    public int getSex() {
        return preferences.getInt(KEY_USER_SEX, 1);
    }

    public String getPhone() {
        return preferences.getString(KEY_USER_PHONE, "");
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    /**
     * The first call stores the file value, which is "" when missing. Since that is non-null,
     * later calls return it without reading the file until clearAll.
     */
    public static String getCachedPhone() {
        if (cachedPhone == null) {
            cachedPhone = new UserPreferences().getPhone();
        }
        return cachedPhone;
    }

    /**
     * Reads the file on each call, unlike getCachedNickName.
     */
    public static String getCurrentNickName() {
        return new UserPreferences().getNickName();
    }

    public static String getCachedNickName() {
        if (cachedNickName == null) {
            cachedNickName = new UserPreferences().getNickName();
        }
        return cachedNickName;
    }

    public static String getCachedUserName() {
        if (cachedUserName == null) {
            cachedUserName = new UserPreferences().getUserName();
        }
        return cachedUserName;
    }

    public static int getCachedSex() {
        if (cachedSex == 5) {
            cachedSex = new UserPreferences().getSex();
        }
        return cachedSex;
    }

    public static String getCachedEmail() {
        cachedEmail = new UserPreferences().getEmail();
        return cachedEmail;
    }

    /**
     * A null email is ignored and the stored one stays.
     */
    public static void updateEmail(String email) {
        if (email != null) {
            new UserPreferences().setEmail(email);
        }
    }

    public int getUserComplete() {
        return preferences.getInt(KEY_USER_COMPLETE, 0);
    }

    public void setUserComplete(int userComplete) {
        preferences.edit().putInt(KEY_USER_COMPLETE, userComplete).commit();
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public String getHeaderImg() {
        return preferences.getString(KEY_USER_HEADER_IMG, "");
    }

    /**
     * Reads the file on every call, giving 0 when no id is stored.
     */
    public static int getCurrentUserId() {
        return new UserPreferences().getIntPref(KEY_USER_ID);
    }

    /**
     * The user id, read from the file once and kept until clearAll.
     */
    public static int getUserId() {
        // A stored id of 0 is never cached, so each call reads the file again until a non-zero id
        // exists.
        if (cachedUserId == 0) {
            cachedUserId = getCurrentUserId();
        }
        return cachedUserId;
    }

    public String getOpenId() {
        return preferences.getString(KEY_OPEN_ID, "");
    }

    public void setOpenId(String openId) {
        preferences.edit().putString(KEY_OPEN_ID, openId).commit();
    }

    public int getIsSetPayPassword() {
        return preferences.getInt(KEY_IS_SET_PAY_PASSWORD, 0);
    }

    public void setIsSetPayPassword(int isSetPayPassword) {
        setIntPref(KEY_IS_SET_PAY_PASSWORD, isSetPayPassword);
    }

    public int getUserVerified() {
        return preferences.getInt(KEY_USER_VERIFIED, 0);
    }

    public void setUserVerified(int userVerified) {
        setIntPref(KEY_USER_VERIFIED, userVerified);
    }

    /**
     * Every entry point uses the application context and ends in showToastView.
     */
    public static class ToastHelper {

        /**
         * 24 dp, converted by Utils.dpToPx once when the class loads, and used only as the y
         * offset when a gravity is given.
         */
        private static int toastYOffset = Utils.dpToPx(24);

        public static void showToast(final String msg) {
            final Context ctx = NiHaoApplication.getInstance();
            showToastView(ctx, msg, Gravity.NO_GRAVITY);
        }

        public static void showToastAt(final String msg, int gravity) {
            final Context ctx = NiHaoApplication.getInstance();
            showToastView(ctx, msg, gravity);
        }

        /**
         * Same as showToastRes.
         */
        public static void show(int msgRes) {
            showToastRes(msgRes);
        }

        /**
         * msgRes must be a string resource; getString resolves it before the view is built.
         */
        public static void showToastRes(int msgRes) {
            final Context ctx = NiHaoApplication.getInstance();
            showToastView(ctx, ctx.getString(msgRes), Gravity.NO_GRAVITY);
        }

        public static void showToastResAt(int msgRes, int gravity) {
            final Context ctx = NiHaoApplication.getInstance();
            showToastView(ctx, ctx.getString(msgRes), gravity);
        }

        /**
         * The message goes into toast_message of the freshly inflated layout, and every toast uses
         * the long duration.
         */
        private static void showToastView(Context ctx, String msg, int gravity) {
            View v = LayoutInflater.from(ctx).inflate(R.layout.layout_toast, null);
            TextView vMsg = (TextView) v.findViewById(R.id.toast_message);
            vMsg.setText(msg);

            Toast toast = new Toast(ctx);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_LONG);
            // Gravity.NO_GRAVITY is 0, so the plain variants keep the system position. A positive
            // gravity places the toast with x offset 0 and the 24 dp y offset.
            if (gravity > 0) {
                toast.setGravity(gravity, 0, toastYOffset);
            }
            toast.show();
        }

    }

}
