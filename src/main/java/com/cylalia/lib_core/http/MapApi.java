package com.cylalia.lib_core.http;

import com.cylalia.lib_core.http.bean.MapLocationEntry;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the map service web API (ApiRetrofit.MAP_BASE_URL): reverse geocoding of
 * a coordinate pair.
 */
public interface MapApi {

    /**
     * @param output   answer format, "json"
     * @param location the coordinates as "first,second"
     */
    @GET("geocoder/v2/")
    Flowable<MapLocationEntry> getLocationAddress(@Query("output") String output, @Query("location") String location);
}
