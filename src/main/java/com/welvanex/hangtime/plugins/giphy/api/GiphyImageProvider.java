/*
 * Keeps one process-wide, paged list of GIPHY results, for either a search query or trending when
 * no query is set. The caller sets a query, which clears the list, then calls getFirstPage and
 * later getNextPage; each call enqueues one Retrofit request sized by the page size. A
 * ResponseDelegate appends each page and reports inserts or errors to the registered consumer. A
 * generation counter, bumped on every reset, makes responses to requests made before the reset
 * drop out silently. A state field blocks overlapping requests.
 */
package com.welvanex.hangtime.plugins.giphy.api;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiphyImageProvider {
    private static final String TAG = GiphyImageProvider.class.getSimpleName();

    /**
     * Both codes are negative so they cannot collide with the HTTP or GIPHY status codes that are
     * also passed to onGIFLoadError.
     */
    public static final int ERROR_INTERNAL = -1; // The request failed without a response
    public static final int ERROR_SDK = -2; // The response lacked expected data

    /**
     * onGIFsInserted reports the start index and count of the appended range, so a list view can
     * refresh just that range.
     */
    public static interface GiphyDataConsumer {
        public void onGIFsCleared();
        public void onGIFsInserted(int startIndex, int insertedItemCount);
        public void onGIFLoadError(int errorCode, String errorMessage);
    }

    @IntDef({STATE_CLEARED, STATE_LOADING, STATE_COMPLETED})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ProviderState {
    }

    /**
     * Created on the first getProvider call and shared by every caller after that.
     */
    private static GiphyImageProvider sProvider; // Singleton instance

    // The page consumer is the view or activity that wants to display the result
    // of a GIPHY search query.
    private GiphyDataConsumer mGiphyDataConsumer = null;


    // The app key for the Giphy API
    private String mAppKey;

    // Pagination parameters
    private int mPageSize;
    /**
     * Copied from the last response's offset and exposed via getPaginationOffset; the next
     * request's offset comes from the loaded count instead.
     */
    private int mPaginationOffset;
    /**
     * The query's total_count from the last response; hasMorePages compares the loaded count
     * against it.
     */
    private int mTotalItemsInResult;
    private int mProviderState;
    private String mQuery;
    // Bumped whenever the results are reset, so responses to older requests can be ignored.
    private int mRequestGeneration;

    // The current collection of GIFObjects
    private List<GiphyApi.GIFObject> mGIFObjects;

    private static final int STATE_CLEARED  = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_COMPLETED  = 3;

    /**
     * Used when getProvider is called without a size.
     */
    private static final int DEF_PAGE_SIZE  = 15;

    public static GiphyImageProvider getProvider()
    {
        return GiphyImageProvider.getProvider(DEF_PAGE_SIZE);
    }

    /**
     * The size only takes effect when the instance is first created. For example, getProvider()
     * followed by getProvider(30) still pages by 15.
     */
    public static GiphyImageProvider getProvider(int providerPageSize)
    {
        if (sProvider == null) {
            sProvider = new GiphyImageProvider(providerPageSize);
        }

        return sProvider;
    }

    private GiphyImageProvider(int providerPageSize)
    {
        mPageSize = providerPageSize;
        mPaginationOffset = 0;
        mTotalItemsInResult = 0;
        mGIFObjects = new ArrayList<>();
        mProviderState = STATE_CLEARED;
        mQuery = null;
        mGiphyDataConsumer = null;
        mAppKey = "";
    }

    public void setAppKey(String appKey)
    {
        AppLog.d(TAG, "(setAppKey)");
        this.mAppKey = appKey;
    }

    public GiphyDataConsumer getGiphyDataConsumer()
    {
        return mGiphyDataConsumer;
    }

    public void setGiphyDataConsumer(GiphyDataConsumer consumer)
    {
        mGiphyDataConsumer = consumer;
    }

    /**
     * Valid indexes run from 0 to getLoadedGIFCount() - 1.
     */
    public GiphyApi.GIFObject getGIFObjectAt(int gifObjectIdx)
    {
        return mGIFObjects.get(gifObjectIdx);
    }

    public int getLoadedGIFCount()
    {
        return mGIFObjects.size();
    }

    public int getTotalGIFCount()
    {
        return mTotalItemsInResult;
    }

    public int getPageSize()
    {
        return mPageSize;
    }
    public int getPaginationOffset()
    {
        return mPaginationOffset;
    }

    /**
     * CLEARED counts as having more, so the first request can go out while the total is still 0.
     * After that, 30 loaded of 40 gives true, and 40 of 40 gives false.
     */
    public boolean hasMorePages()
    {
        return ((mProviderState == STATE_CLEARED) ||
                (mGIFObjects.size() < mTotalItemsInResult));
    }

    public boolean isLoading()
    {
        return (mProviderState == STATE_LOADING);
    }

    /**
     * Bumping the generation drops any in-flight response, and moving to CLEARED lets a new
     * request start at once.
     */
    public void cleanUp()
    {
        mGIFObjects.clear();
        mQuery = null;
        mPaginationOffset = 0;
        mTotalItemsInResult = 0;
        mProviderState = STATE_CLEARED;
        mRequestGeneration++;
        if (mGiphyDataConsumer != null)
            mGiphyDataConsumer.onGIFsCleared();
    }

    /**
     * Clears first so results of different queries never mix; it does not start a request.
     */
    public void setSearchQuery(String searchQuery)
    {
        cleanUp();
        mQuery = searchQuery;
    }

    public String getSearchQuery()
    {
        return mQuery;
    }

    /**
     * Resets like cleanUp but keeps the query and does not call onGIFsCleared before fetching.
     */
    public void getFirstPage()
    {
        AppLog.d(TAG, "(getFirstPage)");
        mPaginationOffset = 0;
        mTotalItemsInResult = 0;
        mProviderState = STATE_CLEARED;
        mRequestGeneration++;
        mGIFObjects.clear();

        getNextPage();
    }

    public void getNextPage()
    {
        AppLog.d(TAG, String.format("(getNextPage) - hasMorePages: %1$b, isLoading: %2$b", hasMorePages(), isLoading()));
        // Ignored when everything is loaded or a request is already pending, so repeated calls
        // while scrolling send one request at a time.
        if (!hasMorePages())
            return;
        if (isLoading()) // Loading is already in progress.
            return;

        mProviderState = STATE_LOADING;
        // A null or empty query falls back to trending. The offset is the loaded count, so with 15
        // loaded and a page size of 15 the request asks for items 15 to 29.
        if (!TextUtils.isEmpty(mQuery)) {
            GiphyApiClient.getClient(mAppKey).create(GiphyApi.class).searchGiphy(mQuery, mPageSize, mGIFObjects.size()).
                    enqueue(new ResponseDelegate());
        } else {
            GiphyApiClient.getClient(mAppKey).create(GiphyApi.class).trendingGiphy(mPageSize, mGIFObjects.size()).
                    enqueue(new ResponseDelegate());
        }

    }

    private class ResponseDelegate implements Callback<GiphyApi.SearchResult> {
        /**
         * Captured when getNextPage creates the delegate, tying it to the generation that was
         * current at request time.
         */
        private final int mGeneration = mRequestGeneration;

        @Override
        public void onResponse(@NonNull Call<GiphyApi.SearchResult> call, @NonNull Response<GiphyApi.SearchResult> response) {
            // A reset since the request means its results belong to an older list and are dropped,
            // with no state change or callback.
            if (mGeneration != mRequestGeneration)
                return;
            // For a current request, the state leaves LOADING before the body is examined, so
            // every outcome, including errors, lets getNextPage run again.
            if (!isLoading())
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            else
                mProviderState = STATE_COMPLETED;

            if (response.isSuccessful()) {
                GiphyApi.SearchResult result = response.body();
                AppLog.d(TAG, String.format("(getNextPage) - onResponse: %1$s", result.metaInfo.httpResponseCode));
                // A successful HTTP response can still carry a non-OK GIPHY status, which is
                // handled in the else branch.
                if (result.metaInfo.httpResponseCode == GiphyApi.RESPONSE_OK) {
                    // Without pagination the totals cannot be updated, so nothing is appended and
                    // the consumer gets ERROR_SDK.
                    if (result.paginationInfo == null) {
                        AppLog.e(TAG, "(getNextPage) - SDK error. No pagination info. structure.");
                        if (mGiphyDataConsumer != null)
                            mGiphyDataConsumer.onGIFLoadError(ERROR_SDK, "No pagination block returned");
                        return;
                    }
                    AppLog.d(TAG, String.format("(getNextPage) - result count: %1$d, this page: %2$d",
                            result.paginationInfo.queryResultItemCount, result.paginationInfo.thisPageItemCount));

                    mPaginationOffset = result.paginationInfo.paginationOffset;
                    mTotalItemsInResult = result.paginationInfo.queryResultItemCount;
                    // The insert point is the size before appending. With 15 loaded and a page of
                    // 15, the consumer gets onGIFsInserted(15, 15).
                    int insertPoint = mGIFObjects.size();
                    // The reported count comes from the pagination block, not from the size of
                    // gifList.
                    int numInserted = result.paginationInfo.thisPageItemCount;
                    mGIFObjects.addAll(result.gifList);
                    if (mGiphyDataConsumer != null)
                        mGiphyDataConsumer.onGIFsInserted(insertPoint, numInserted);
                } else {
                    AppLog.e(TAG, "(getNextPage) Giphy returned error msg. Return code: " + result.metaInfo.httpResponseCode +
                            ", Message: " + result.metaInfo.httpResponseMsg);
                    if (mGiphyDataConsumer != null)
                        mGiphyDataConsumer.onGIFLoadError(result.metaInfo.httpResponseCode, result.metaInfo.httpResponseMsg);
                }
            } else {
                // Here the transport's own HTTP code and message go to the consumer instead of
                // GIPHY's meta status.
                AppLog.e(TAG, "(getNextPage) HTTP returned error. Return code: " + response.code() +
                        ", Message: " + response.message());

                if (mGiphyDataConsumer != null)
                    mGiphyDataConsumer.onGIFLoadError(response.code(), response.message());
            }
        }

        @Override
        public void onFailure(@NonNull Call<GiphyApi.SearchResult> call, @NonNull Throwable t) {
            if (mGeneration != mRequestGeneration)
                return;
            if (!isLoading())
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            else
                mProviderState = STATE_COMPLETED;

            // Placeholders are kept when the throwable or its cause is null, so the log line
            // always has text.
            String errMessage = "<null>";
            String faultMessage = "<null>";
            if (t != null) {
                errMessage = t.getMessage();
                if (t.getCause() != null)
                    faultMessage = t.getCause().getMessage();
            }
            AppLog.e(TAG, "(getNextPage) Could not retrieve GIF objects. Message: " + errMessage + ". Cause: " + faultMessage);

            // A failure with no response always reports ERROR_INTERNAL with the throwable's
            // message.
            if (mGiphyDataConsumer != null)
                mGiphyDataConsumer.onGIFLoadError(ERROR_INTERNAL, errMessage);
        }
    }

}
