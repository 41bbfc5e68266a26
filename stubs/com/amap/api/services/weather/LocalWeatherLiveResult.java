/*
 * Stand-in for the AMap search SDK's LocalWeatherLiveResult (com.amap.api.services.weather; the served SDK
 * needs AMap's servers): the answer to a live weather search.
 */
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive liveResult;

    LocalWeatherLiveResult(LocalWeatherLive liveResult) {
        this.liveResult = liveResult;
    }

    public LocalWeatherLive getLiveResult() {
        return liveResult;
    }
}
