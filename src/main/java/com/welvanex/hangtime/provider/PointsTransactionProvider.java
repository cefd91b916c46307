/*
 * Keeps a user's points history and fetches it from the backend through Retrofit, 20 rows per
 * page. getNextPage sends the request for the page after mCurrentPage, and ResponseDelegate
 * appends the answer and calls the consumer. The two share mCurrentPage, mHasMorePages and
 * mIsLoading. An answer counts only while mIsLoading is set and its page still follows
 * mCurrentPage, so reset through getFirstPage or cleanUp turns an earlier answer away.
 */
package com.welvanex.hangtime.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.PointsTransaction;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Loads a user's points history page by page into one growing list and tells the consumer which
 * rows were added. Only one request is in flight at a time.
 */
public class PointsTransactionProvider {

    public static final String TAG = PointsTransactionProvider.class.getSimpleName();

    public static final int ERROR_INTERNAL = -1;

    private static final int DEF_PAGE_SIZE = 20;

    public interface PointsTransactionConsumer {
        /**
         * numRowsInserted transactions were added at position, which is the number held before.
         */
        void onTransactionInserted(int position, int numRowsInserted);

        /**
         * httpStatusCode is ERROR_INTERNAL when the request itself failed.
         */
        void onTransactionLoadError(int httpStatusCode, String errorMsg);

        void onTransactionsCleared();
    }

    /**
     * The backend's points history of a user, newest first.
     */
    interface PointsHistoryApi {

        class PointsHistoryPage {
            @SerializedName("count")
            public int count;

            @SerializedName("next")
            public String next;

            @SerializedName("previous")
            public String previous;

            @SerializedName("results")
            public List<PointsTransaction> transactions;
        }

        @GET("thor/users/{id}/points_history/")
        Call<PointsHistoryPage> getPointsHistory(@Path("id") String userId, @Query("page") int page, @Query("size") int size);
    }

    private final User mUser;
    private final List<PointsTransaction> mTransactions = new ArrayList<>();

    private PointsTransactionConsumer mConsumer;
    /**
     * The last page that was applied; 0 means none, so the next request asks for page 1.
     */
    private int mCurrentPage = 0;
    private boolean mHasMorePages = true;
    /**
     * Set when a request is sent and cleared by its answer or by reset; while set, getNextPage
     * returns at once.
     */
    private boolean mIsLoading = false;

    public PointsTransactionProvider(User user) {
        mUser = user;
    }

    public void setPointsTransactionConsumer(PointsTransactionConsumer consumer) {
        mConsumer = consumer;
    }

    public PointsTransaction getTransactionAt(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getTransactionCount() - 1.
        return mTransactions.get(index);
    }

    public int getTransactionCount() {
        return mTransactions.size();
    }

    public boolean hasMorePages() {
        return mHasMorePages;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void cleanUp() {
        // Clears mIsLoading as well, so an answer still on its way fails the check in
        // ResponseDelegate and is dropped.
        reset();

        if (mConsumer != null) {
            mConsumer.onTransactionsCleared();
        }
    }

    /**
     * Starts over, even while an earlier request is outstanding.
     */
    public void getFirstPage() {
        reset();
        getNextPage();
    }

    private void reset() {
        mTransactions.clear();
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;
    }

    /**
     * Does nothing after the last page or while a request is pending. Pages are numbered from 1.
     */
    public void getNextPage() {
        if (!mHasMorePages || mIsLoading) {
            return;
        }

        // The error leaves mIsLoading unset, so every later call checks again and reports again.
        if (mUser == null || TextUtils.isEmpty(mUser.id)) {
            if (mConsumer != null) {
                mConsumer.onTransactionLoadError(ERROR_INTERNAL, "No user");
            }
            return;
        }

        // Set before the call is enqueued, so a second getNextPage made before the answer arrives
        // sends nothing.
        mIsLoading = true;
        ThorApiClient.getClient()
                .create(PointsHistoryApi.class)
                .getPointsHistory(mUser.id, mCurrentPage + 1, DEF_PAGE_SIZE)
                .enqueue(new ResponseDelegate(mCurrentPage + 1));
    }

    private class ResponseDelegate implements Callback<PointsHistoryApi.PointsHistoryPage> {

        private final int mPage;

        ResponseDelegate(int page) {
            mPage = page;
        }

        @Override
        public void onResponse(@NonNull Call<PointsHistoryApi.PointsHistoryPage> call, @NonNull Response<PointsHistoryApi.PointsHistoryPage> response) {
            // An answer to a request made before getFirstPage or cleanUp started over is dropped.
            if (!mIsLoading || mPage != mCurrentPage + 1) {
                // For example, page 3 is requested and getFirstPage then asks for page 1; the
                // answer for page 3 arrives with mPage 3 and mCurrentPage + 1 equal to 1, so it is
                // ignored.
                return;
            }
            mIsLoading = false;

            PointsHistoryApi.PointsHistoryPage body = response.body();
            if (!response.isSuccessful() || body == null) {
                AppLog.e(TAG, "(getNextPage) Failed to load points history. Return code: " + response.code() + ", Message: " + response.message());
                if (mConsumer != null) {
                    mConsumer.onTransactionLoadError(response.code(), response.message());
                }
                return;
            }

            // Only a successful answer moves the page on, so after an error the next getNextPage
            // asks for the same page again.
            mCurrentPage = mPage;
            // A null or empty next link marks the last page.
            mHasMorePages = !TextUtils.isEmpty(body.next);

            // For example, with 20 rows held and 20 received, the consumer is told 20 rows were
            // inserted at position 20.
            int position = mTransactions.size();
            int added = 0;
            // A page with no results still counts as loaded, and the consumer is told 0 rows were
            // inserted.
            if (body.transactions != null) {
                mTransactions.addAll(body.transactions);
                added = body.transactions.size();
            }

            if (mConsumer != null) {
                mConsumer.onTransactionInserted(position, added);
            }
        }

        @Override
        public void onFailure(@NonNull Call<PointsHistoryApi.PointsHistoryPage> call, @NonNull Throwable t) {
            if (!mIsLoading || mPage != mCurrentPage + 1) {
                return;
            }
            // mHasMorePages is left as it was, so a later getNextPage tries this page again.
            mIsLoading = false;

            AppLog.e(TAG, "(getNextPage) Error while loading points history: " + t.getMessage());
            if (mConsumer != null) {
                mConsumer.onTransactionLoadError(ERROR_INTERNAL, t.getMessage());
            }
        }
    }
}
