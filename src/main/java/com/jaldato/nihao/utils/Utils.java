/*
 * Static helpers, most of which reach the running application through
 * NiHaoApplication.getInstance(). They cover unit conversion and screen size, resources and the
 * package version, device and network facts, hashing and URL encoding, and cache and asset files.
 * They also handle locale, clipboard and soft keyboard, price text spans, parsing of server date
 * texts and coordinate conversion. The class keeps no state beyond one shared Random and the list
 * of date patterns; some methods take an explicit Context or Activity instead of the application.
 */
package com.jaldato.nihao.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jaldato.nihao.app.NiHaoApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Small helpers over the application context: screen and device facts, resources, text and
 * keyboard.
 */
public class Utils {

    /**
     * Shared generator used only by getRandomNumber, through nextInt(10000).
     */
    private static final Random RANDOM = new Random();

    /** Date texts the server sends, tried in this order. */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    /**
     * Application-wide context for the methods that take none, so their resource lookups use the
     * application's configuration rather than an activity's.
     */
    private static Context context() {
        return NiHaoApplication.getInstance();
    }

    public static int dpToPx(int dp) {
        // Rounds the float result to the nearest pixel: at density 1.5, 3 dp gives 4.5, which
        // Math.round turns into 5.
        return Math.round(dpToPx((float) dp));
    }

    public static float dpToPx(float dp) {
        // applyDimension with COMPLEX_UNIT_DIP multiplies dp by the display density, so 20 dp at
        // density 3.0 is 60.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context().getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static int getMipmapId(String name) {
        // Looks the name up among this package's mipmap resources; getIdentifier returns 0 when no
        // resource of that name exists.
        return context().getResources().getIdentifier(name, "mipmap", context().getPackageName());
    }

    /** md5 of the UTF-8 bytes, as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes of the text; a null text throws NullPointerException here,
            // which the catch below does not cover.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as
                // "ff"; %02x pads small values, so 10 becomes "0a" and the result is always 32
                // digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // rewrapped as unchecked ones instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    public static String urlEncode(String text) {
        try {
            // Form encoding turns spaces into "+" and other unsafe characters into %XX of their
            // UTF-8 bytes, so "a b/c" gives "a+b%2Fc"; null gives an empty text.
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image address, encoded to go into a URL query. */
    public static String encodeImageToUrl(String imageUrl) {
        return urlEncode(imageUrl);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package record only; a NameNotFoundException yields null,
            // which the callers turn into 0 or an empty text.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 0 when it can't be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersionCode() {
        return getVersionCode(context());
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo(context());
        // A missing package record and a null versionName both give an empty text.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The device's ANDROID_ID, "" if it has none. */
    public static String getDeviceId2() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** A random 32-hex-digit text (nonce). */
    public static String getRandomNumber() {
        // Joins a number below 10000 with System.nanoTime() and hashes the result: 42 and
        // 123456789 hash the text "42123456789".
        return md5(String.valueOf(RANDOM.nextInt(10000)) + System.nanoTime());
    }

    /** The wifi IPv4 address in dotted form, "0.0.0.0" without wifi. */
    public static String getWifiIpAddress() {
        WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing wifi service or missing connection info counts as address 0, which prints as
        // 0.0.0.0.
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The device counts as online only when an active network exists and reports connected; a
        // missing service counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isLoggedIn() {
        // A stored user id of 0 means nobody is logged in.
        return UserPreferences.getCurrentUserId() != 0;
    }

    /** The text of an assets file, "" if it can't be read. */
    public static String readAssetFile(String fileName) {
        try {
            InputStream in = context().getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies the asset in 4 KB chunks until read returns -1, then decodes all the
                // bytes at once, so a multi-byte UTF-8 character split across two chunks is still
                // decoded whole.
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toString("UTF-8");
            } finally {
                // The asset stream is closed whether copying succeeds or throws; a failure on
                // close lands in the same catch and also yields an empty text.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A file under the cache directory (external when there is one); its folders are made. */
    public static File getCacheFile(Context context, String name) {
        // Uses internal cache whenever getExternalCacheDir returns null, for example when shared
        // storage is unavailable.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, name);
        // Creates the missing parent folders, such as images/ for "images/a.png"; mkdirs leaves
        // folders that already exist alone, and its result is not checked.
        file.getParentFile().mkdirs();
        return file;
    }

    /** Where a chat image with this remote URL is kept: images/ + the last segment of the URL. */
    public static String getImageFilePath(String remoteUrl) {
        String name = remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1);
        return getCacheFile(context(), "images/" + name).getAbsolutePath();
    }

    public static void installApk(Activity activity, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void setLocale(Activity activity, Locale locale) {
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        // Changes the resources' Configuration in place and reapplies it, so only resources read
        // after this call use the new locale.
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** "chinese" when the context's language is Chinese, else "english". */
    public static String getLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language part is compared, so zh-CN and zh-TW both give "chinese"; any other
        // locale, or none, gives "english".
        return locale != null && "zh".equals(locale.getLanguage()) ? "chinese" : "english";
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip labelled "text"; a null service would
        // throw here.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing for a null view; the view's window token tells the input method which
        // window's keyboard to close.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    /** Shows the keyboard for the view when hidden, hides it when shown. */
    public static void toggleKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus first, so a keyboard that is being shown attaches to it;
            // toggleSoftInput then either shows the keyboard implicitly or hides it if it was
            // shown implicitly.
            view.requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** A nickname may not contain white space. */
    public static boolean isValidUsername(CharSequence name) {
        // (?s) lets . match line breaks, so white space anywhere, a newline included, rejects the
        // name; an empty name passes.
        return !name.toString().matches("(?s).*\\s.*");
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean isOne(int value) {
        return value == 1;
    }

    /** "¥" + the amount, the amount in the given text size (dp). */
    public static SpannableString createPriceSpan(int money, int textSizeDp) {
        String amount = String.valueOf(money);
        SpannableString span = new SpannableString("\u00a5" + amount);
        // The size span runs from index 1 to the end, which covers the digits after the
        // one-character currency sign, while the sign keeps the default size. For 128 the text is
        // "¥128" and the span covers 1 to 4; the true flag reads the size as dp.
        span.setSpan(new AbsoluteSizeSpan(textSizeDp, true), 1, 1 + amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString formatConsumption(int money, int textSizeDp) {
        return createPriceSpan(money, textSizeDp);
    }

    private static Date parseDate(String text) {
        if (text != null) {
            for (String pattern : DATE_PATTERNS) {
                try {
                    // SimpleDateFormat.parse accepts a text that has extra characters after the
                    // match, so the longer patterns must come first: "2016-03-05 18:30" fails the
                    // seconds pattern and matches the second one instead of losing its time. Each
                    // pattern gets a new formatter.
                    return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text.trim());
                } catch (ParseException ignored) {
                    // try the next pattern
                }
            }
        }
        // A null text, and a text that no pattern accepts, both give null.
        return null;
    }

    /** A server date as e.g. "Mar 5, 2016"; text that isn't a date comes back as it is. */
    public static String formatDate(String text) {
        Date date = parseDate(text);
        // "2016-03-05 18:30:00" gives "Mar 5, 2016", and a null text returns null.
        return date == null ? text : new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(date);
    }

    /** A server date as e.g. "Mar 5, 2016 18:30"; text that isn't a date comes back as it is. */
    public static String formatTime(String text) {
        Date date = parseDate(text);
        return date == null ? text : new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.ENGLISH).format(date);
    }

    /** The English name of a Calendar.MONTH value. */
    public static String getMonthName(int month) {
        // Month 0 gives January and 11 gives December; a negative index throws.
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month];
    }

    /**
     * Baidu (BD-09) coordinates to the GCJ-02 ones the map shows, as {latitude, longitude}.
     */
    public static double[] offsetCoordinates(double latitude, double longitude) {
        // Removes the fixed offsets of the source system first, then corrects the radius and the
        // angle by small sine and cosine terms before turning polar form back into coordinates.
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        // The sine of the angle gives latitude and the cosine gives longitude, matching the
        // {latitude, longitude} order of the result.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
