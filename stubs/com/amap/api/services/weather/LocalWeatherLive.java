/*
 * Stand-in for the AMap search SDK's LocalWeatherLive (com.amap.api.services.weather; the served SDK needs
 * AMap's servers): a city's weather now, its temperature in degrees Celsius and its weather in words.
 */
package com.amap.api.services.weather;

public class LocalWeatherLive {

    private final String temperature;
    private final String weather;

    LocalWeatherLive(String temperature, String weather) {
        this.temperature = temperature;
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }
}
