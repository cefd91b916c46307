/*
 * Builds Retrofit clients for the video CDN. Every client built here shares one lazily created
 * OkHttpClient, so all of them use the same connection pool and timeouts. getClient reads answers
 * as JSON through Gson. getStringClient reads String answers as raw text through the nested
 * converter factory.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the video CDN. The base address must end with "/".
 */
public class ApiClient {

    /**
     * Used for both the connect and the read timeout, so a stalled call fails as an IOException
     * after 15 seconds at each stage.
     */
    private static final int TIMEOUT_SECONDS = 15;

    /**
     * Built on first use by getHttpClient and never replaced, so every Retrofit instance from this
     * class shares it.
     */
    private static OkHttpClient sHttpClient;

    /** A client that reads JSON answers. */
    public static Retrofit getClient(String baseUrl) {
        // A fresh Retrofit is built on each call; only the HTTP client under it is reused.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** A client that reads answers as plain text. */
    public static Retrofit getStringClient(String baseUrl) {
        // Only String answers can be read through this client, because the factory below declines
        // every other response type.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addConverterFactory(new StringConverterFactory())
                .build();
    }

    /**
     * Synchronized so that two threads asking at once cannot each build a client with its own
     * pool.
     */
    private static synchronized OkHttpClient getHttpClient() {
        if (sHttpClient == null) {
            sHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return sHttpClient;
    }

    /** Reads a String answer body as text. */
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // moves on to the next factory; this client has no other.
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // Reads the whole body into memory, decodes it with the charset from
                    // Content-Type (UTF-8 when none is given) and closes the body.
                    return value.string();
                }
            };
        }
    }
}
