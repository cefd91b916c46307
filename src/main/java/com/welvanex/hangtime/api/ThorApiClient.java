/*
 * Builds Retrofit instances for the Thor backend. getClient() and getRxClient() read the auth
 * token and API base URL from AccountManager and ServerConfigManager at call time. An interceptor
 * adds the Accept and Authorization headers only when the token is non-null. getDataClient targets
 * the data server with no extra headers. Each call builds a new OkHttpClient and Retrofit, so
 * nothing is cached. The Accept header is fixed at class initialization from AccountManager, so
 * that data must be available before this class is first used.
 */
package com.welvanex.hangtime.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.ServerConfigManager;
import com.welvanex.hangtime.util.AppUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p/>
 * HTTP client for Thor API
 */
public class ThorApiClient {

    final static String TOP_LEVEL = "thor/";
    /**
     * Evaluated once when the class is initialized.
     */
    final static String APP_TYPE = AppUtil.getAppNameToSend();

    // Accept header identifying the app, platform and device
    final static String HTTP_ACCEPT_HEADER = "application/json; app=" + APP_TYPE +
            "; version=1.9.4" +
            "; platform=Android" +
            "; os_version=" + AccountManager.getInstance().getOs_version() +
            "; device_type=" + AccountManager.getInstance().getDevice_type() + ";";


    /**
     * Only the static factory methods are used.
     */
    private ThorApiClient() {
    }

    /**
     * Token and base URL are resolved on every call, so a login or logout takes effect on the next
     * client built.
     */
    public static Retrofit getClient() {
        return getClient(getAuthToken(), getBaseUrl());
    }

    /**
     * The token is captured by the interceptor, so every request made through this Retrofit
     * carries the same token.
     */
    public static Retrofit getClient(final String token, final String baseUrl) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        // A null token leaves the request unchanged, with no Accept header either;
                        // getAuthToken always returns a string, so this happens only when a caller
                        // passes null directly.
                        if (token != null) {

                            // header() replaces any existing Accept, while addHeader() appends, so
                            // a request already carrying Authorization would send two.
                            requestBuilder
                                    .header("Accept", HTTP_ACCEPT_HEADER)
                                    .addHeader("Authorization", token);
                        }

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(20, TimeUnit.SECONDS);

        // Dates parse and format with a numeric zone offset such as +0000; only this client uses
        // this pattern, and the other two use Gson's defaults.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();
    }

    /**
     * No interceptor, so requests carry neither auth nor the custom Accept header.
     */
    public static Retrofit getDataClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .readTimeout(20, TimeUnit.SECONDS);

        return new Retrofit.Builder()
                .baseUrl(ServerConfigManager.getInstance().getConfig().getFullDataServer())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }

    /**
     * Token and base URL are read once here and stay fixed for this Retrofit's lifetime.
     */
    public static Retrofit getRxClient() {
        final String token = getAuthToken();
        final String baseUrl = getBaseUrl();

        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        if (token != null) {

                            requestBuilder
                                    .header("Accept", HTTP_ACCEPT_HEADER)
                                    .addHeader("Authorization", token);
                        }

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(20, TimeUnit.SECONDS);

        // The RxJava2 adapter lets endpoint methods return Rx types as well as Call.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();
    }

    /**
     * Returns a three-letter ISO 639-2 code, for example "eng" for English. getISO3Language throws
     * MissingResourceException when no such code exists, and an empty string is returned then.
     */
    public static String getLocaleLanguage() {
        try {
            Locale current = Locale.getDefault();
            return current.getISO3Language();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //-----------------------------------------------------------------------------------------------
    // Helpers
    //-----------------------------------------------------------------------------------------------

    @SuppressWarnings("WeakerAccess")
    public static String getAuthToken() {
        // Logged-in users send "Token <session token>" and everyone else sends "Guest <guest
        // token>", so the result is never null.
        if (AccountManager.getInstance().isLoggedIn()) {
            return "Token " + AccountManager.getInstance().getSession().getAuthToken();
        }

        return "Guest " + ServerConfigManager.getInstance().getConfig().getGuestToken();
    }

    public static String getBaseUrl() {
        return ServerConfigManager.getInstance().getConfig().getFullApiServer();
    }
}
