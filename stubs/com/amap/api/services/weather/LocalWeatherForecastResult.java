/*
 * Stand-in for the AMap search SDK's LocalWeatherForecastResult (com.amap.api.services.weather; the served SDK
 * needs AMap's servers): the answer to a forecast search, which the app never asks for.
 */
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
