package com.welvanex.hangtime.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p/>
 * Dedicated HTTP client for uploading images to S3
 */
public class S3ApiClient {

    private static Retrofit sS3Client = null;
    private static String sBaseUrl;


    /**
     * Only one client is cached, so alternating between hosts rebuilds it on each switch. Retrofit
     * rejects a base URL that does not end in "/".
     */
    public static Retrofit getClient(String uploadHost) {
        // Rebuild the client only when the upload host changes
        if (sS3Client == null || sBaseUrl == null || !sBaseUrl.equals(uploadHost)) {
            sBaseUrl = uploadHost;

            OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();


            OkHttpClient client = httpClient.build();

            sS3Client = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return sS3Client;
    }

}
