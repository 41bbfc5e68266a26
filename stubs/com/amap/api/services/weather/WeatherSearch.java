/*
 * Stand-in for the AMap search SDK's WeatherSearch (com.amap.api.services.weather; the served SDK needs AMap's
 * servers). searchWeatherAsyn answers on the main thread with the queried city's live weather from the table
 * below (the name with or without 市) and code 1000, or with no result and code 1900 for a city not in it.
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {

    /** City, temperature (degrees Celsius), weather. */
    private static final String[][] LIVE = {
            {"北京", "26", "晴"},
            {"上海", "28", "多云"},
            {"广州", "31", "雷阵雨"},
            {"深圳", "30", "阵雨"},
            {"杭州", "27", "阴"},
            {"武汉", "29", "晴"},
            {"成都", "24", "小雨"},
            {"天津", "25", "多云"},
    };

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        String city = query.city == null ? "" : query.city.replace("市", "");
        LocalWeatherLiveResult result = null;
        for (String[] row : LIVE) {
            if (row[0].equals(city)) {
                result = new LocalWeatherLiveResult(new LocalWeatherLive(row[1], row[2]));
            }
        }
        final LocalWeatherLiveResult answer = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeatherLiveSearched(answer, answer != null ? 1000 : 1900);
            }
        });
    }

    public interface OnWeatherSearchListener {

        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
