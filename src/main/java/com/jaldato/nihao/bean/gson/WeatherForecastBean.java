/*
 * Holds a weather reply made of an int result code and a body. The body holds current conditions
 * (now) plus seven daily forecasts, each with wind, temperature and index items. The bean is
 * Parcelable: writeToParcel writes the code as an int and then the whole body through Java
 * serialization. The protected Parcel constructor reads them back in that same order. CREATOR
 * calls that constructor. Every nested class implements Serializable because writeSerializable
 * walks the entire body graph, so a new nested field type must be Serializable as well.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Weather reply in showapi format: showapi_res_code 0 = success; f1 is today, f2..f7 the next days.
 * The nested parts are Serializable, so the bean parcels them in one piece.
 */
public class WeatherForecastBean implements Parcelable {

    /**
     * The code is written to the parcel first, so it must also be read first.
     */
    private int showapi_res_code;
    private ShowapiResBodyEntity showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public ShowapiResBodyEntity getShowapi_res_body() {
        return showapi_res_body;
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-arg one, so without this
     * constructor `new WeatherForecastBean()` would not compile.
     */
    public WeatherForecastBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Write order must match WeatherForecastBean(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.showapi_res_code);
        // Any nested value that is not Serializable makes this call throw at runtime. A null body
        // is written as null and reads back as null.
        dest.writeSerializable(this.showapi_res_body);
    }

    /**
     * This constructor is protected, so outside subclasses only CREATOR builds instances from a
     * parcel.
     */
    protected WeatherForecastBean(Parcel in) {
        this.showapi_res_code = in.readInt();
        // The cast holds because writeToParcel only ever writes a ShowapiResBodyEntity in this
        // slot.
        this.showapi_res_body = (ShowapiResBodyEntity) in.readSerializable();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild the object, so the name and
     * the static modifier must stay.
     */
    public static final Creator<WeatherForecastBean> CREATOR = new Creator<WeatherForecastBean>() {
        @Override
        public WeatherForecastBean createFromParcel(Parcel source) {
            return new WeatherForecastBean(source);
        }

        @Override
        public WeatherForecastBean[] newArray(int size) {
            // This only allocates the array, and every entry starts null.
            return new WeatherForecastBean[size];
        }
    };

    /**
     * No serialVersionUID is declared here or in any nested class, so Java computes one from each
     * class's structure, and changing fields changes that id.
     */
    public static class ShowapiResBodyEntity implements Serializable {

        private NowEntity now;
        private WeatherInfo f1;
        private WeatherInfo f2;
        private WeatherInfo f3;
        private WeatherInfo f4;
        private WeatherInfo f5;
        private WeatherInfo f6;
        /**
         * The seven days are separate fields rather than a list, so each day's key in the reply
         * maps to its own field. Any of them is null if that key is missing.
         */
        private WeatherInfo f7;

        public NowEntity getNow() {
            return now;
        }

        public WeatherInfo getF1() {
            return f1;
        }

        public WeatherInfo getF2() {
            return f2;
        }

        public WeatherInfo getF3() {
            return f3;
        }

        public WeatherInfo getF4() {
            return f4;
        }

        public WeatherInfo getF5() {
            return f5;
        }

        public WeatherInfo getF6() {
            return f6;
        }

        public WeatherInfo getF7() {
            return f7;
        }

        public static class NowEntity implements Serializable {

            private String weather;
            private String temperature;
            private String sd;
            private String aqi;
            private String wind_direction;
            /**
             * This nested object is also Serializable, so it travels with now when the body is
             * parceled.
             */
            private AqiDetailEntity aqiDetail;

            public String getWeather() {
                return weather;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getSd() {
                return sd;
            }

            public String getAqi() {
                return aqi;
            }

            public String getWind_direction() {
                return wind_direction;
            }

            public AqiDetailEntity getAqiDetail() {
                return aqiDetail;
            }

            public static class AqiDetailEntity implements Serializable {

                private String pm2_5;
                private String co;
                private String quality;

                public String getPm2_5() {
                    return pm2_5;
                }

                public String getCo() {
                    return co;
                }

                public String getQuality() {
                    return quality;
                }
            }
        }

        public static class WeatherInfo implements Serializable {

            private String day_weather;
            private String day_air_temperature;
            private String day_wind_direction;
            private String day_wind_power;
            /**
             * This is null when the day's entry has no index object, so check it before reading
             * the items inside.
             */
            private IndexEntity index;

            public String getDay_weather() {
                return day_weather;
            }

            public String getDay_air_temperature() {
                return day_air_temperature;
            }

            public String getDay_wind_direction() {
                return day_wind_direction;
            }

            public String getDay_wind_power() {
                return day_wind_power;
            }

            public IndexEntity getIndex() {
                return index;
            }

            public static class IndexEntity implements Serializable {

                private IndexItem uv;
                private IndexItem clothes;
                private IndexItem comfort;
                private IndexItem sports;
                private IndexItem travel;

                public IndexItem getUv() {
                    return uv;
                }

                public IndexItem getClothes() {
                    return clothes;
                }

                public IndexItem getComfort() {
                    return comfort;
                }

                public IndexItem getSports() {
                    return sports;
                }

                public IndexItem getTravel() {
                    return travel;
                }

                /**
                 * Each index item keeps only its title. The other keys in that entry have no field
                 * here.
                 */
                public static class IndexItem implements Serializable {

                    private String title;

                    public String getTitle() {
                        return title;
                    }
                }
            }
        }
    }
}
