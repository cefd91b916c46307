/*
 * Describes the GIPHY REST endpoints as a Retrofit interface, together with the Gson-mapped
 * classes for their responses. Search and trending both return a SearchResult that holds the GIF
 * list, a meta block with GIPHY's own status, and pagination counts. GIFObject picks one image
 * rendition from several optional ones, each method using a different fallback order.
 */
package com.welvanex.hangtime.plugins.giphy.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GiphyApi {

    public static final int RESPONSE_OK = 200; // Success, check page and total count for more info
    public static final int RESPONSE_BAD_REQUEST = 400; // A Bad request was send: required parameters were missing, etc. Check message!
    public static final int RESPONSE_FORBIDDEN = 403; // Forbidden: there was an issue with authentication
    public static final int RESPONSE_NOT_FOUND = 404; // Not found: the request 404d
    public static final int RESPONSE_TOO_MANY_REQUESTS = 429; // Too many requests: the api key has been rate limited

    /**
     * status mirrors an HTTP code and is checked against RESPONSE_OK separately from the
     * transport-level HTTP status.
     */
    class Meta {
        @SerializedName("status")
        public int httpResponseCode;

        @SerializedName("msg")
        public String httpResponseMsg;

        @SerializedName("response_id")
        public String responseId;
    }

    /**
     * total_count covers the whole query, count covers this page only, and offset is the index of
     * this page's first item.
     */
    class Pagination {
        @SerializedName("total_count")
        public int queryResultItemCount;

        @SerializedName("count")
        public int thisPageItemCount;

        @SerializedName("offset")
        public int paginationOffset;
    }

    /**
     * Width, height and size are kept as strings exactly as they arrive in the JSON.
     */
    class GIFImage {
        @SerializedName("url")
        public String imageUrl;
        @SerializedName("width")
        public String imageWidth;
        @SerializedName("height")
        public String imageHeight;
        @SerializedName("size")
        public String imageSize;
    }

    /**
     * Each rendition is null when the response omits it, which is why the getters below fall back
     * through alternatives.
     */
    class GIFImages {
        @SerializedName("fixed_height")
        public GIFImage fixedHeightGIF;

        @SerializedName("original")
        public GIFImage originalGIF;

        @SerializedName("fixed_width_small")
        public GIFImage smallGIF;

        @SerializedName("fixed_width_downsampled")
        public GIFImage downsampledGIF;

        @SerializedName("fixed_width_still")
        public GIFImage still;

        @SerializedName("fixed_width_small_still")
        public GIFImage smallStill;
    }

    class GIFObject {
        @SerializedName("id")
        public String id;

        @SerializedName("images")
        public GIFImages gifImages;

        /**
         * Prefers animated renditions, largest first, and falls back to stills. When every
         * rendition is null the result is null, and gifImages itself must be non-null.
         */
        public GIFImage getBestResGIF() {
            if (gifImages.fixedHeightGIF != null)
                return gifImages.fixedHeightGIF;
            else if (gifImages.originalGIF != null)
                return gifImages.originalGIF;
            else if (gifImages.smallGIF != null)
                return gifImages.smallGIF;
            else if (gifImages.downsampledGIF != null)
                return gifImages.downsampledGIF;
            else if (gifImages.still != null)
                return gifImages.still;
            else
                return gifImages.smallStill;
        }

        /**
         * Reverse preference: small still first, then still, then the animated renditions, with
         * original last.
         */
        public GIFImage getSmallestGIF() {
            if (gifImages.smallStill != null)
                return gifImages.smallStill;
            else if (gifImages.still != null)
                return gifImages.still;
            else if (gifImages.downsampledGIF != null)
                return gifImages.downsampledGIF;
            else if (gifImages.smallGIF != null)
                return gifImages.smallGIF;
            else if (gifImages.fixedHeightGIF != null)
                return gifImages.fixedHeightGIF;
            else
                return gifImages.originalGIF;
        }
        /**
         * Prefers small animated renditions (downsampled, then small), then stills, then full-size
         * ones.
         */
        public GIFImage getBestResSmallGIF() {
            if (gifImages.downsampledGIF != null)
                return gifImages.downsampledGIF;
            else if (gifImages.smallGIF != null)
                return gifImages.smallGIF;
            else if (gifImages.smallStill != null)
                return gifImages.smallStill;
            else if (gifImages.still != null)
                return gifImages.still;
            else if (gifImages.fixedHeightGIF != null)
                return gifImages.fixedHeightGIF;
            else
                return gifImages.originalGIF;
        }
    }

    class SearchResult {
        @SerializedName("data")
        public List<GIFObject> gifList;

        @SerializedName("meta")
        public Meta metaInfo;

        @SerializedName("pagination")
        public Pagination paginationInfo;
    }

    /**
     * Rating, language and format are fixed in the path; the caller supplies only the query text,
     * the page size and the offset.
     */
    @GET("/v1/gifs/search?rating=G&lang=en&fmt=json")
    Call<SearchResult> searchGiphy(
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Same fixed parameters as search except lang, and there is no query text.
     */
    @GET("/v1/gifs/trending?rating=G&fmt=json")
    Call<SearchResult> trendingGiphy(
            @Query("limit") int limit,
            @Query("offset") int offset
    );

}
