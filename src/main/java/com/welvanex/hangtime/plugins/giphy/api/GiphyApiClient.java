/*
 * Builds and caches one Retrofit instance for GIPHY calls. It points at the server override when
 * one is set, and at the public GIPHY host otherwise. An OkHttp interceptor adds the key given to
 * getClient to the query of every outgoing request. The cached instance, and the key and base URL
 * it was built with, sit in static fields shared by all callers.
 */
package com.welvanex.hangtime.plugins.giphy.api;

import android.text.TextUtils;

import com.welvanex.hangtime.model.ServerConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p/>
 * HTTP client for the GIPHY API. Every request carries the plugin's app key as "api_key".
 */
public class GiphyApiClient {

    private static final String GIPHY_BASE_URL = "https://api.giphy.com/";

    private static Retrofit sGiphyClient = null;
    private static String sAppKey;
    private static String sBaseUrl;

    private GiphyApiClient() {
    }

    /**
     * One client is cached; it is rebuilt when the app key or the base URL changes.
     */
    public static Retrofit getClient(final String appKey) {
        String baseUrl = getBaseUrl();
        // The base URL is read again on each call, so a new server override also forces a rebuild.
        // TextUtils.equals treats two null keys as equal, so a null key does not rebuild on every
        // call.
        if (sGiphyClient == null || !TextUtils.equals(sAppKey, appKey) || !baseUrl.equals(sBaseUrl)) {
            sAppKey = appKey;
            sBaseUrl = baseUrl;

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            // The key is captured from the getClient call that built this client.
                            // A null key is sent as an empty api_key value rather than being left
                            // out.
                            HttpUrl url = original.url().newBuilder()
                                    .addQueryParameter("api_key", appKey != null ? appKey : "")
                                    .build();
                            return chain.proceed(original.newBuilder().url(url).build());
                        }
                    })
                    .build();

            sGiphyClient = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return sGiphyClient;
    }

    private static String getBaseUrl() {
        String server = ServerConfig.getServerOverride();
        return server != null ? server : GIPHY_BASE_URL;
    }
}
