/*
 * Each call builds a fresh OkHttp client with a 20-second read timeout and an interceptor that
 * sets a JSON Accept header. It then wraps that client in a Retrofit instance that converts with
 * Gson. The no-argument getClient takes its token from getAuthToken and uses the default stats
 * URL.
 */
package com.welvanex.hangtime.analytics;

import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.ServerConfigManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients for the HTSTATS reporting API
 */
@SuppressWarnings("HardCodedStringLiteral")
public class HTStatsApiClient {
    static final String HTSTATS_URL = "http://cstats.example/";
    static final String TOP_LEVEL = "";
    static final String HTTP_ACCEPT_HEADER = "application/json; version=1.9.4; platform=Android";

    private HTStatsApiClient() {}

    public static Retrofit getClient() {
        return getClient(getAuthToken(), HTSTATS_URL);
    }

    public static Retrofit getClient(final String token, final String urlBase) {
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder();
                        // With a null token the request is passed on as it came; otherwise the
                        // Accept header is set, and header() replaces any earlier value.
                        if (token != null) {
                            builder.header("Accept", HTTP_ACCEPT_HEADER);
                        }
                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        // Retrofit rejects a base URL whose path does not end in '/', so urlBase followed by
        // TOP_LEVEL must end with one.
        return new Retrofit.Builder()
                .baseUrl(urlBase + TOP_LEVEL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Returns "Token " plus the session token only when the user is logged in and a session
     * exists; otherwise it returns "Guest " plus the guest token from the server config.
     */
    public static String getAuthToken() {
        if (AccountManager.getInstance().isLoggedIn()
                && AccountManager.getInstance().getSession() != null) {
            return "Token " + AccountManager.getInstance().getSession().getAuthToken();
        } else {
            return "Guest " + ServerConfigManager.getInstance().getConfig().getGuestToken();
        }
    }
}
