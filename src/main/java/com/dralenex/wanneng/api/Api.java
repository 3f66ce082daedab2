/*
 * Gives out one shared Retrofit service for the server's actions. It checks the current
 * ApiConstants.BASEURL on every call and builds a new service when the address differs from the
 * one last built for.
 */
package com.dralenex.wanneng.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service over ApiConstants.BASEURL. It is built on first use and built again
 * only if BASEURL has changed since.
 */
public class Api {
    private static ApiService service;
    private static String serviceUrl;

    /**
     * Synchronized so that the check and the update of both fields happen together, and two
     * threads never see service and serviceUrl out of step.
     */
    public static synchronized ApiService getDefault() {
        if (service == null || !ApiConstants.BASEURL.equals(serviceUrl)) {
            // Each rebuild also makes a new OkHttpClient with 10-second connect, read and write
            // timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstants.BASEURL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
            // Records the address this service was built for, so the next call can tell whether
            // BASEURL has changed.
            serviceUrl = ApiConstants.BASEURL;
        }
        return service;
    }
}
