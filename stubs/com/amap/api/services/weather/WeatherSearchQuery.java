/*
 * Stand-in for the AMap search SDK's WeatherSearchQuery (com.amap.api.services.weather; the served SDK needs
 * AMap's servers): the city whose weather is asked, and the kind of weather (live).
 */
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    public static final int WEATHER_TYPE_LIVE = 1;

    final String city;

    /**
     * The type is dropped: this stub answers only with live weather, where the SDK also searches
     * forecasts.
     */
    public WeatherSearchQuery(String city, int type) {
        this.city = city;
    }
}
