/*
 * Converts Chinese weather-report strings into English display text and into icon and background
 * name strings for each condition. A single eagerly created instance holds three maps keyed by the
 * same Chinese condition strings. The private constructor fills them once, and the instance lookup
 * methods read them, each substituting a fixed default name or an empty string when the key has no
 * entry. The static translate methods need no instance: each compares its argument with a fixed
 * set of Chinese labels and returns the English label, or the argument unchanged when nothing
 * matches. getWeekdayName turns a Calendar day-of-week constant into an English day name.
 */
package com.jaldato.nihao.utils;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.LinkedHashMap;

public class WeatherForecastMap {
    /**
     * Created during class initialization, so getInstance never returns null and the maps are
     * filled before any lookup can run.
     */
    private static final WeatherForecastMap instance = new WeatherForecastMap();

    /**
     * Chinese condition string to English description; several keys can share one description,
     * e.g. both 雨 and 小雨 give Light rain.
     */
    private final LinkedHashMap<String, String> descriptions;
    /**
     * Condition string to base icon name; the Big and Blue getters append a suffix to these
     * values, so entries here are stored without any suffix.
     */
    private final LinkedHashMap<String, String> iconNames;
    /**
     * Condition string to background name; the many conditions collapse onto a few shared
     * backgrounds such as bg_weather_rain and bg_weather_snow.
     */
    private final LinkedHashMap<String, String> backgroundNames;

    public static WeatherForecastMap getInstance() {
        return instance;
    }

    /**
     * Private, so the static instance is the only object; nothing outside this constructor writes
     * to the maps, so every lookup sees the same fixed table.
     */
    private WeatherForecastMap() {
        descriptions = new LinkedHashMap<>();
        // Keys are matched as whole strings, so compound forecasts such as 小到中雨 need their own
        // entries and are not built from the single terms.
        descriptions.put("晴", "Sunny");
        descriptions.put("多云", "Cloudy");
        descriptions.put("阴", "Overcast");
        descriptions.put("阵雨", "Shower");
        descriptions.put("雷阵雨", "Thundershower");
            descriptions.put("雷阵雨伴有冰雹", "Thundershower with hail");
            descriptions.put("雨夹雪", "Sleet");
        descriptions.put("小雨", "Light rain");
        // This key has an entry here but none in iconNames or backgroundNames, so for it
        // getWeatherIcon returns ic_weather_overcast and getWeatherBackground returns
        // bg_weather_cloudy through their fallbacks.
        descriptions.put("雨", "Light rain");
        descriptions.put("中雨", "Moderate rain");
        descriptions.put("大雨", "Heavy rain");
        descriptions.put("暴雨", "Storm");
            descriptions.put("大暴雨", "Heavy storm");
        descriptions.put("阵雪", "Snow flurry");
        descriptions.put("小雪", "Light snow");
        descriptions.put("中雪", "Moderate snow");
        descriptions.put("大雪", "Heavy snow");
            descriptions.put("暴雪", "Snowstorm");
        descriptions.put("雾", "Foggy");
        descriptions.put("冻雨", "Ice rain");
        descriptions.put("沙尘暴", "Dust storm");
            descriptions.put("小到中雨", "Light to moderate rain");
            descriptions.put("中到大雨", "Moderate to heavy rain");
            descriptions.put("大到暴雨", "Heavy rain to storm");
            descriptions.put("暴雨到大暴雨", "Storm to heavy storm");
            descriptions.put("小到中雪", "Light to moderate snow");
            descriptions.put("中到大雪", "Moderate to heavy snow");
            descriptions.put("大到暴雪", "Heavy snow to snowstorm");
        descriptions.put("浮尘", "Dust");
        descriptions.put("扬沙", "Sand");
        descriptions.put("强沙尘暴", "Sandstorm");
        descriptions.put("霾", "Haze");
        // 无 is an ordinary key, distinct from a missing one: translateWeather gives Unknown for it
        // but an empty string for any key absent from the map.
        descriptions.put("无", "Unknown");

        iconNames = new LinkedHashMap<>();
        iconNames.put("晴", "ic_weather_sunny");
        iconNames.put("多云", "ic_weather_cloudy");
        iconNames.put("阴", "ic_weather_overcast");
        iconNames.put("雷阵雨", "ic_weather_thundershower");
        iconNames.put("小雨", "ic_weather_light_rain");
        iconNames.put("中雨", "ic_weather_moderate_rain");
        iconNames.put("大雨", "ic_weather_heavy_rain");
        iconNames.put("小雪", "ic_weather_light_snow");
        iconNames.put("中雪", "ic_weather_moderate_snow");
        iconNames.put("大雪", "ic_weather_heavy_snow");
            iconNames.put("阵雨", "ic_weather_moderate_rain");
            iconNames.put("雷阵雨伴有冰雹", "ic_weather_thundershower");
            iconNames.put("雨夹雪", "ic_weather_moderate_snow");
            iconNames.put("暴雨", "ic_weather_heavy_rain");
            iconNames.put("大暴雨", "ic_weather_heavy_rain");
            iconNames.put("阵雪", "ic_weather_moderate_snow");
            iconNames.put("暴雪", "ic_weather_heavy_snow");
            iconNames.put("雾", "ic_weather_overcast");
            iconNames.put("冻雨", "ic_weather_heavy_rain");
            iconNames.put("沙尘暴", "ic_weather_overcast");
        iconNames.put("小到中雨", "ic_weather_moderate_rain");
        iconNames.put("中到大雨", "ic_weather_heavy_rain");
        iconNames.put("大到暴雨", "ic_weather_heavy_rain");
        iconNames.put("暴雨到大暴雨", "ic_weather_heavy_rain");
        iconNames.put("小到中雪", "ic_weather_moderate_snow");
        iconNames.put("中到大雪", "ic_weather_heavy_snow");
        iconNames.put("大到暴雪", "ic_weather_heavy_snow");
        iconNames.put("浮尘", "ic_weather_cloudy");
        iconNames.put("扬沙", "ic_weather_cloudy");
        iconNames.put("强沙尘暴", "ic_weather_cloudy");
        iconNames.put("霾", "ic_weather_cloudy");
        iconNames.put("无", "ic_weather_cloudy");

        backgroundNames = new LinkedHashMap<>();
        backgroundNames.put("晴", "bg_weather_sunny");
        backgroundNames.put("多云", "bg_weather_cloudy");
        backgroundNames.put("阴", "bg_weather_overcast");
        backgroundNames.put("阵雨", "bg_weather_rain");
        backgroundNames.put("雷阵雨", "bg_weather_rain");
        backgroundNames.put("雷阵雨伴有冰雹", "bg_weather_rain");
        backgroundNames.put("雨夹雪", "bg_weather_snow");
        backgroundNames.put("小雨", "bg_weather_rain");
        backgroundNames.put("中雨", "bg_weather_rain");
        backgroundNames.put("大雨", "bg_weather_rain");
        backgroundNames.put("暴雨", "bg_weather_rain");
        backgroundNames.put("大暴雨", "bg_weather_rain");
        backgroundNames.put("阵雪", "bg_weather_snow");
        backgroundNames.put("小雪", "bg_weather_snow");
        backgroundNames.put("中雪", "bg_weather_snow");
        backgroundNames.put("大雪", "bg_weather_snow");
        backgroundNames.put("暴雪", "bg_weather_snow");
        backgroundNames.put("雾", "bg_weather_overcast");
        backgroundNames.put("冻雨", "bg_weather_rain");
        backgroundNames.put("沙尘暴", "bg_weather_overcast");
        backgroundNames.put("小到中雨", "bg_weather_rain");
        backgroundNames.put("中到大雨", "bg_weather_rain");
        backgroundNames.put("大到暴雨", "bg_weather_rain");
        backgroundNames.put("暴雨到大暴雨", "bg_weather_rain");
        backgroundNames.put("小到中雪", "bg_weather_snow");
        backgroundNames.put("中到大雪", "bg_weather_snow");
        backgroundNames.put("大到暴雪", "bg_weather_snow");
        backgroundNames.put("浮尘", "bg_weather_overcast");
        backgroundNames.put("扬沙", "bg_weather_overcast");
        backgroundNames.put("强沙尘暴", "bg_weather_overcast");
        backgroundNames.put("霾", "bg_weather_overcast");
        backgroundNames.put("无", "bg_weather_cloudy");
    }

    /**
     * A miss, including a null key, makes get return null, which isEmpty turns into an empty
     * string; every stored description is non-empty, so an empty result means the key was not
     * found.
     */
    public String translateWeather(String key) {
        String desc = descriptions.get(key);
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    /**
     * Unknown keys fall back to the overcast icon instead of an empty string, so the caller still
     * receives an icon name for an unrecognised condition.
     */
    public String getWeatherIcon(String key) {
        String iconName = iconNames.get(key);
        return TextUtils.isEmpty(iconName) ? "ic_weather_overcast" : iconName;
    }

    /**
     * Appends _big to the base name, e.g. 晴 gives ic_weather_sunny_big; the fallback is written
     * already suffixed because a miss leaves no base name to extend.
     */
    public String getWeatherIconBig(String key){
        String iconName = iconNames.get(key);
        return TextUtils.isEmpty(iconName) ? "ic_weather_overcast_big" : iconName.concat("_big");
    }

    /**
     * Same scheme with _blue: 大雪 gives ic_weather_heavy_snow_blue, and an unknown key gives
     * ic_weather_overcast_blue.
     */
    public String getWeatherIconBlue(String key){
        String iconName = iconNames.get(key);
        return TextUtils.isEmpty(iconName) ? "ic_weather_overcast_blue" : iconName.concat("_blue");
    }

    /**
     * Unlike getWeatherIcon, a miss here falls back to the cloudy background, the same name stored
     * for 无.
     */
    public String getWeatherBackground(String key) {
        String bgName = backgroundNames.get(key);
        return TextUtils.isEmpty(bgName) ? "bg_weather_cloudy" : bgName;
    }

    /**
     * Whole-string match against ten direction labels; TextUtils.equals accepts null, so a null or
     * unrecognised direction comes back unchanged rather than translated.
     */
    public static String translateWindDirection(String winDirection){
        if(TextUtils.equals("无持续风向", winDirection)){
            winDirection = "No wind";
        }else if(TextUtils.equals("东北风", winDirection)){
            winDirection = "Northeast";
        }else if(TextUtils.equals("东风", winDirection)){
            winDirection = "East";
        }else if(TextUtils.equals("东南风", winDirection)){
            winDirection = "Southeast";
        }else if(TextUtils.equals("南风", winDirection)){
            winDirection = "South";
        }else if(TextUtils.equals("西南风", winDirection)){
            winDirection = "Southwest";
        }else if(TextUtils.equals("西风", winDirection)){
            winDirection = "West";
        }else if(TextUtils.equals("西北风", winDirection)){
            winDirection = "Northwest";
        }else if(TextUtils.equals("北风", winDirection)){
            winDirection = "Boreas";
        }else if(TextUtils.equals("旋转风", winDirection)){
            winDirection = "Whirl wind";
        }
        return winDirection;
    }

    /**
     * Uses substring replacement rather than whole-value matching, so the numbers in the text
     * survive: 3-4级 becomes "3-4 Level " with a trailing space, and 微风 becomes " breeze " padded
     * on both sides. A null value is returned as null.
     */
    public static String translateWindLevel(String windLevel){
        if(windLevel != null){
            // replace substitutes every occurrence, so a value containing the word more than once
            // has each copy rewritten.
            if(windLevel.indexOf("微风") != -1){
                windLevel = windLevel.replace("微风", " breeze ");
            }
            // Runs on the string already changed by the breeze step; the inserted English text
            // contains no 级, so the order of the two steps does not change the result.
            if(windLevel.indexOf("级") != -1){
                windLevel = windLevel.replace("级", " Level ");
            }
        }
        return windLevel;
    }

    /**
     * Six pollution grades; any other value, including null, passes through unchanged, so callers
     * can receive the original Chinese text.
     */
    public static String translateAirQuality(String airQuality){
        if(TextUtils.equals("优", airQuality)){
            airQuality = "Excellence";
        }else if(TextUtils.equals("良", airQuality)){
            airQuality = "Good";
        }else if(TextUtils.equals("轻度污染", airQuality)){
            airQuality = "Light pollution";
        }else if(TextUtils.equals("中度污染", airQuality)){
            airQuality = "Moderate pollution";
        }else if(TextUtils.equals("重度污染", airQuality)){
            airQuality = "Heavy pollution";
        }else if(TextUtils.equals("严重污染", airQuality)){
            airQuality = "Severe pollution";
        }
        return airQuality;
    }

    /**
     * Matching is by whole-string equality, so 弱 does not capture 最弱 and the order of the branches
     * has no effect on the result; unmatched input is returned as given.
     */
    public static String translateWindStrength(String windStrength){
        if(TextUtils.equals("最弱", windStrength)){
            windStrength = "Weakest";
        }else if(TextUtils.equals("弱", windStrength)){
            windStrength = "Weak";
        }else if(TextUtils.equals("中等", windStrength)){
            windStrength = "Moderate";
        }else if(TextUtils.equals("强", windStrength)){
            windStrength = "Strong";
        }else if(TextUtils.equals("很强", windStrength)){
            windStrength = "Strongest";
        }
        return windStrength;
    }

    /**
     * Four exact labels, with 冷 and 较冷 as separate matches; any other string is returned
     * untouched.
     */
    public static String translateTemperature(String temperature){
        if(TextUtils.equals("炎热", temperature)){
            temperature = "Torridity";
        }else if(TextUtils.equals("热", temperature)){
            temperature = "Hot";
        }else if(TextUtils.equals("较冷", temperature)){
            temperature = "Relatively cold";
        }else if(TextUtils.equals("冷", temperature)){
            temperature = "cold";
        }
        return temperature;
    }

    /**
     * Six comfort grades from 最可接受 to 极不舒适; an unmatched or null value is returned unchanged.
     */
    public static String translateComfort(String comfort){
        if(TextUtils.equals("最可接受", comfort)){
            comfort = "Most acceptable";
        }else if(TextUtils.equals("较舒适", comfort)){
            comfort = "More comfortable";
        }else if(TextUtils.equals("较不舒适", comfort)){
            comfort = "Less comfortable";
        }else if(TextUtils.equals("不舒适", comfort)){
            comfort = "Uncomfortable";
        }else if(TextUtils.equals("很不舒适", comfort)){
            comfort = "More uncomfortable";
        }else if(TextUtils.equals("极不舒适", comfort)){
            comfort = "Extremely uncomfortable";
        }
        return comfort;
    }

    /**
     * Shares labels with translateOutdoorSuitability but has no branch for 一般 or 不宜, so those two
     * values come back untranslated here while the outdoor variant maps them.
     */
    public static String translateSuitability(String suitability){
        if(TextUtils.equals("适宜", suitability)){
            suitability = "Suitable";
        }else if(TextUtils.equals("较适宜", suitability)){
            suitability = "More Suitable";
        }else if(TextUtils.equals("较不宜", suitability)){
            suitability = "Unfit";
        }else if(TextUtils.equals("非常不适宜", suitability)){
            suitability = "Very Unfit";
        }
        return suitability;
    }

    /**
     * Five labels; 非常不适宜 is not among them and is returned as given, whereas translateSuitability
     * maps it to Very Unfit.
     */
    public static String translateOutdoorSuitability(String outdoorSuitability){
        if(TextUtils.equals("适宜", outdoorSuitability)){
            outdoorSuitability = "Suitable";
        }else if(TextUtils.equals("较适宜", outdoorSuitability)){
            outdoorSuitability = "More Suitable";
        }else if(TextUtils.equals("一般", outdoorSuitability)){
            outdoorSuitability = "General";
        }else if(TextUtils.equals("较不宜", outdoorSuitability)){
            outdoorSuitability = "Unfit";
        }else if(TextUtils.equals("不宜", outdoorSuitability)){
            outdoorSuitability = "Inappropriate";
        }
        return outdoorSuitability;
    }

    /**
     * Expects a Calendar day-of-week value, where SUNDAY is 1 and SATURDAY is 7; e.g.
     * calendar.get(Calendar.DAY_OF_WEEK) returning 4 gives Wednesday.
     */
    public static String getWeekdayName(int day_of_week){
        String name = "";
        switch (day_of_week){
            case Calendar.SUNDAY:
                name = "Sunday";
                break;

            case Calendar.MONDAY:
                name = "Monday";

                break;
            case Calendar.TUESDAY:
                name = "Tuesday";
                break;

            case Calendar.WEDNESDAY:
                name = "Wednesday";
                break;

            case Calendar.THURSDAY:
                name = "Thursday";
                break;

            case Calendar.FRIDAY:
                name = "Friday";
                break;

            case Calendar.SATURDAY:
                name = "Saturday";
                break;

            // Any number outside 1 to 7, such as a zero-based day index of 0, reaches this branch,
            // and the initial empty name is returned.
            default:
                break;
        }
        return name;
    }
}
