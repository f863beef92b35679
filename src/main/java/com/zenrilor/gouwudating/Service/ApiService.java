/*
 * Builds the backend's Retrofit client on the first request and hands every caller that same
 * ApiStores instance, which decodes JSON bodies with Gson.
 */
package com.zenrilor.gouwudating.Service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app's backend.
 */
public class ApiService {
    /**
     * The backend's address: the stand-in on this machine, or the "api.base.url" system property.
     * Set it before the first getApiStores call.
     */
    public static String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8800/");

    private static ApiStores apiStores;

    public static synchronized ApiStores getApiStores() {
        // The check and the build are synchronized, so concurrent first calls still build one
        // client; baseUrl is read only here, so a later change to it is ignored.
        if (apiStores == null) {
            apiStores = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiStores.class);
        }
        return apiStores;
    }
}
