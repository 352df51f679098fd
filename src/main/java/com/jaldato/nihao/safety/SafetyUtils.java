/*
 * Builds encrypted identity values that go out as request headers and keeps them in
 * SafetyPreferences. refreshSafetyPreferences re-encrypts device and version data under
 * serverPublicKey, at most once an hour. saveAndActivate decrypts two server-sent values, stores
 * them, and has storeEncryptedPreferences re-encrypt everything under that stored app public key.
 * addSafetyHeaders encrypts fresh values on each call, while secureRequest copies stored values
 * into the same five header names, and saveEncryptedValue keeps a server token with its
 * re-encrypted form. The listed checked crypto and I/O exceptions are caught and printed, so
 * callers see only unchanged preferences or a false result.
 */
package com.jaldato.nihao.safety;

import android.text.TextUtils;

import com.jaldato.nihao.utils.InstalledPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.SafetyPreferences;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Request;

public class SafetyUtils {
    /**
     * Public key for every encryptByPublicKey call in refreshSafetyPreferences and
     * addSafetyHeaders, and for decrypting both arguments of saveAndActivate.
     */
    public static final String serverPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCQVDbdlDuYgfHS38WYrEBmoeTcHCWeth7hix8lWlM1J6NoDjjx9CoTstyyhMgpJoViMLOwo0/4sHS18ch8o9ov8jwDmMzWQbqbC6tD8ynfmKnh7INYL5u05py4Uwk97+AU6g4hwnlN+449H7eiUlrDjYF6297pgA25IF9e0XJjswIDAQAB";
    /**
     * Key passed to encryptByPrivateKey for the device id and the stored app id.
     */
    public static final String privateKey = "YOUR_RSA_PRIVATE_KEY";

    /**
     * Returns the same preferences object it refreshed. A stored time of zero marks a first run,
     * which also stores the app id and platform. Later, values are rebuilt only after more than an
     * hour has passed; within the hour nothing is written.
     */
    public static SafetyPreferences refreshSafetyPreferences(){
        SafetyPreferences preferences = new SafetyPreferences();

        if(preferences.getLastHeaderDataTime() == 0){
            MyLog.e("getHeadDataFromPref", "首次安装 lastGetHeaderTime 是 0 " );

            long lastTime = System.currentTimeMillis();
            // The time is written before fetchAndStoreKeys runs, so a failed encryption still
            // starts a new hour window and the next attempt waits a full hour.
            preferences.setLastHeaderDataTime(lastTime);
            MyLog.e("getHeadDataFromPref", "首次安装 lastGetHeaderTime 赋初值为 " + lastTime);

            fetchAndStoreKeys(preferences, true);
        }else if(isOneHourElapsed(preferences.getLastHeaderDataTime())){
            preferences.setLastHeaderDataTime(System.currentTimeMillis());
            // Later refreshes store the encrypted user id and leave the app id and platform from
            // the first run untouched.
            fetchAndStoreKeys(preferences, false);
        }

        return preferences;
    }

    /**
     * Encrypts version name, device model, OS version and app name with serverPublicKey,
     * URL-encodes each and stores them. The first run adds the platform "0" and the device id
     * encrypted with privateKey; later runs add the current user id. Every encryption in either
     * branch runs before any setter, so an exception leaves all stored values unchanged.
     */
    private static void fetchAndStoreKeys(SafetyPreferences preferences, boolean isFirstTime){
        try {
            String appVersion = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getVersionName(), serverPublicKey)); // appVersion
            String appVendor = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getDeviceModel(), serverPublicKey));
            String appOs = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getOsVersion(), serverPublicKey));
            // Removing the slash leaves "nihao-web-app" as the app name that is encrypted.
            String appName = Utils.urlEncode(RSACoder.encryptByPublicKey("nihao-web-app/".replace("/", ""), serverPublicKey));

            // store these
            if(!isFirstTime){
                String unique = Utils.urlEncode(RSACoder.encryptByPublicKey(String.valueOf(UserPreferences.getCurrentUserId()), serverPublicKey));
                preferences.setUserCiId(unique);
            }
            if(isFirstTime) {
                String appPlatform = Utils.urlEncode(RSACoder.encryptByPublicKey("0", serverPublicKey));
                String urlKey = Utils.urlEncode(RSACoder.encryptByPrivateKey(Utils.getDeviceId2(), privateKey));

                preferences.setPublicAppId(urlKey);
                preferences.setPublicAppPlatform(appPlatform);
            }

            preferences.setPublicAppVersion(appVersion);
            preferences.setPublicAppModel(appVendor);
            preferences.setPublicAndroidVersion(appOs);
            preferences.setServerVersion(appName);
        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (InvalidKeySpecException e){
            e.printStackTrace();
        } catch (NoSuchPaddingException e){
            e.printStackTrace();
        } catch (InvalidKeyException e){
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 60 × 60 × 1000 milliseconds.
     */
    public static final int oneHourInMillis = 3600000;
    /**
     * True only when strictly more than oneHourInMillis has passed. Example: lastTime 1,000,000
     * and now 4,600,000 give a difference of 3,600,000, not greater, so false; one millisecond
     * later it is true. A clock set back gives a negative difference and false.
     */
    public static boolean isOneHourElapsed(long lastTime){
        // 输入的时候单位是毫秒
        long curTime = System.currentTimeMillis(); //获取当前时间，单位毫秒
        long diffTime = curTime - lastTime;
        MyLog.e("isOneHourLater", "last time is " + lastTime + " current time is " + curTime);
        MyLog.e("isOneHourLater", "时间差是 " + diffTime + "毫秒");

        // 大于一个小时
        if(diffTime > oneHourInMillis){
            // 当前时间大于上次时间
            MyLog.e("isOneHourLater", " 请求间隔超一小时 lastGetHeaderTime 约是  " + curTime);
        }else {
            MyLog.e("isOneHourLater", " 请求间隔小于一小时 lastGetHeaderTime 仍是  " + lastTime);
        }

        return diffTime > oneHourInMillis;
    }

    /**
     * Sends version, app id, model, OS and platform "0"; the app id is read from preferences and
     * encrypted with privateKey, the rest with serverPublicKey. All five are encrypted before the
     * first addHeader, so on an exception no header is added and the builder comes back unchanged.
     */
    public static Request.Builder addSafetyHeaders(Request.Builder requestBuilder){

        SafetyPreferences preferences = new SafetyPreferences();

        try {
            // send to API values
            String appVersion = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getVersionName(), serverPublicKey)); // appVersion
            String appId = Utils.urlEncode(RSACoder.encryptByPrivateKey(preferences.getAppId(), privateKey));
            String appVendor = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getDeviceModel(), serverPublicKey));
            String appOs = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getOsVersion(), serverPublicKey));
            String appPlatform = Utils.urlEncode(RSACoder.encryptByPublicKey("0", serverPublicKey));

            // 加到 headers 跟构造的 base 接口请求一并发送到服务端
            requestBuilder.addHeader("TERROR_ID", appVersion);
            requestBuilder.addHeader("CRAZY_ID", appId);
            requestBuilder.addHeader("TROUBLE_ID", appVendor);
            requestBuilder.addHeader("DEATH_ID", appOs);
            requestBuilder.addHeader("RECOVERY_ID", appPlatform);
        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (InvalidKeySpecException e){
            e.printStackTrace();
        } catch (NoSuchPaddingException e){
            e.printStackTrace();
        } catch (InvalidKeyException e){
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return requestBuilder;
    }

    /**
     * The okhttp 2 form of addSafetyHeaders: adds the five header values that
     * refreshSafetyPreferences and storeEncryptedPreferences stored.
     */
    public static com.squareup.okhttp.Request.Builder secureRequest(com.squareup.okhttp.Request.Builder requestBuilder){
        // Nothing is encrypted here; the headers carry whatever refreshSafetyPreferences or
        // storeEncryptedPreferences last stored.
        SafetyPreferences preferences = new SafetyPreferences();
        requestBuilder.addHeader("TERROR_ID", preferences.getPublicAppVersion());
        requestBuilder.addHeader("CRAZY_ID", preferences.getPublicAppId());
        requestBuilder.addHeader("TROUBLE_ID", preferences.getPublicAppModel());
        requestBuilder.addHeader("DEATH_ID", preferences.getPublicAndroidVersion());
        requestBuilder.addHeader("RECOVERY_ID", preferences.getPublicAppPlatform());
        return requestBuilder;
    }

    /**
     * Returns the builder as given, adding no headers.
     */
    public static Request.Builder keepBuilder(Request.Builder requestBuilder){
        return requestBuilder;
    }

    /**
     * Encrypts under the app public key stored by saveAndActivate, not serverPublicKey, and also
     * stores the encrypted app key. Returns true only when all six encryptions succeed; they all
     * run before the first setter, so a failure keeps the previous values.
     */
    public static boolean storeEncryptedPreferences() {

        boolean operationSucceed = false;
        SafetyPreferences preferences = new SafetyPreferences();

        try {
            String appVersion = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getVersionName(), preferences.getAppPublicKey())); // appVersion
            String appId = Utils.urlEncode(RSACoder.encryptByPrivateKey(preferences.getAppId(), privateKey));
            String appVendor = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getDeviceModel(), preferences.getAppPublicKey()));
            String appOs = Utils.urlEncode(RSACoder.encryptByPublicKey(Utils.getOsVersion(), preferences.getAppPublicKey()));
            String appPlatform = Utils.urlEncode(RSACoder.encryptByPublicKey("0", preferences.getAppPublicKey()));
            String appKey = Utils.urlEncode(RSACoder.encryptByPublicKey(preferences.getAppKey(), preferences.getAppPublicKey()));



            preferences.setPublicAppVersion(appVersion);
            preferences.setPublicAppId(appId);
            preferences.setPublicAppModel(appVendor);
            preferences.setPublicAndroidVersion(appOs);
            preferences.setPublicAppPlatform(appPlatform);
            preferences.setPublicAppKey(appKey);

            // Clearing both tokens means the next non-empty token given to saveEncryptedValue
            // cannot equal the stored one, so it is re-encrypted under the new key.
            preferences.setPublicSafetyToken("");
            preferences.setAppToken("");

            operationSucceed = true;
        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (InvalidKeySpecException e){
            e.printStackTrace();
        } catch (NoSuchPaddingException e){
            e.printStackTrace();
        } catch (InvalidKeyException e){
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return operationSucceed;
    }

    /**
     * Decrypts each non-empty argument with serverPublicKey: the first is stored through
     * setAppKey, the second through setAppPublicKey. One non-empty value is still stored but never
     * activates. If the first decryption throws, the second argument is not processed and the
     * result is false.
     */
    public static boolean saveAndActivate(String encodedUserId, String encodedKey) {
        boolean operationSucceed = false;
        SafetyPreferences preferences = new SafetyPreferences();

        try {

            if(!TextUtils.isEmpty(encodedUserId)){
                String decodedUserId = RSACoder.decryptByPublicKey(encodedUserId, serverPublicKey);
                preferences.setAppKey(decodedUserId);
            }

            if(!TextUtils.isEmpty(encodedKey)){
                String decodedKey = RSACoder.decryptByPublicKey(encodedKey, serverPublicKey);
                preferences.setAppPublicKey(decodedKey);
            }

            // only when both values are present and the encrypted preferences were stored
            if(!TextUtils.isEmpty(encodedUserId) && !TextUtils.isEmpty(encodedKey) && storeEncryptedPreferences()) {
                InstalledPreferences installedPreferences = new InstalledPreferences();
                installedPreferences.setEncryptionInitialized(true);
                operationSucceed = true;
            }

        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (InvalidKeySpecException e){
            e.printStackTrace();
        } catch (NoSuchPaddingException e){
            e.printStackTrace();
        } catch (InvalidKeyException e){
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return operationSucceed;
    }


    /**
     * Ignores an empty token or one equal to the stored raw token. Otherwise the token is
     * decrypted and then encrypted again with the stored app public key, URL-encoded, and kept as
     * the public safety token.
     */
    public static void saveEncryptedValue(String csrfToken){
        SafetyPreferences preferences = new SafetyPreferences();

        try {
            // 如果返回的token为空 或者 跟现存的token一样 那么不用操作
            if(!TextUtils.isEmpty(csrfToken) && !csrfToken.equals(preferences.getAppToken())) {

                // 先把接收到的 token 解密 然后用公钥加密 存在 preferences
                String fromTokenToCsrfToken = Utils.urlEncode(RSACoder.encryptByPublicKey(RSACoder.decryptByPublicKey(csrfToken, preferences.getAppPublicKey()), preferences.getAppPublicKey()));
                preferences.setPublicSafetyToken(fromTokenToCsrfToken);

                // 覆盖存储 接口返回的 token
                preferences.setAppToken(csrfToken);
            }
        }  catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (InvalidKeySpecException e){
            e.printStackTrace();
        } catch (NoSuchPaddingException e){
            e.printStackTrace();
        } catch (InvalidKeyException e){
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
