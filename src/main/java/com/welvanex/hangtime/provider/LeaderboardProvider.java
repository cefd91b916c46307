/*
 * Pages through one of four leaderboards (weekly or all-time, friends or global) from the server
 * and pushes each result to a single registered Subscriber. Callers pick a board with setMode,
 * then call query() to load page 1 and nextPage() to append later pages; setMode only resets
 * paging state and sends no request. Every request gets a ResponseDelegate that records the mode
 * generation at send time, and answers arriving after a later setMode are dropped. In MODE_CLEAR,
 * query reports a cleared board instead of calling the server.
 */
package com.welvanex.hangtime.provider;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.welvanex.hangtime.api.LeaderboardApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.LeaderboardRow;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardProvider {
    private static final String TAG = LeaderboardProvider.class.getSimpleName();

    /**
     * In this mode query sends no request and tells the subscriber the board was cleared.
     */
    public static final int MODE_CLEAR = -2;

    public static final int MODE_WEEKLY_FRIENDS = 1;
    public static final int MODE_WEEKLY_GLOBAL = 2;
    public static final int MODE_ALLTIME_FRIENDS = 3;
    public static final int MODE_ALLTIME_GLOBAL = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_CLEAR, MODE_WEEKLY_FRIENDS, MODE_WEEKLY_GLOBAL, MODE_ALLTIME_FRIENDS, MODE_ALLTIME_GLOBAL})
    public @interface Mode{

    }

    public interface Subscriber {
        /**
         * self receives the body's self row on a server answer, and null when the default branch
         * of query reports an empty result.
         */
        void onLeaderboardsInvalidated(LeaderboardRow self, List<LeaderboardRow> page);
        void onLeaderboardsObtained(List<LeaderboardRow> page);
        void onLeaderboardsCleared();
        void onFailure(String error);
    }

    /**
     * Starts as MODE_CLEAR, so a query before any setMode reports a cleared board.
     */
    private @Mode int mMode = MODE_CLEAR;
    /**
     * One-based page number sent with the next request; reset to 1 by setMode and query().
     */
    private int mPageNumber;
    /**
     * Set true by setMode and query(), replaced by the server's next_page flag on each accepted
     * response, and set false by the clear and default branches of query.
     */
    private boolean mHasMore;
    /**
     * Bumped only by an actual mode change, so two query() calls in the same mode share one
     * generation and both of their responses are delivered.
     */
    private int mModeGeneration;
    private Subscriber mSubscriber;
    private static final int DEF_PAGE_SIZE = 10;

    public boolean hasMore() {
        return mHasMore;
    }

    public void setSubscriber(Subscriber subscriber) {
        mSubscriber = subscriber;

    }

    public void clear() {
        // Routes through setMode, so the next query() reports onLeaderboardsCleared.
        setMode(MODE_CLEAR);
    }

    public void setMode(@Mode int mode) {
        // Choosing the current mode again keeps the page number and generation, so in-flight
        // responses for it are still accepted.
        if (mMode == mode) {
            return;
        }

        mMode = mode;
        mModeGeneration++;
        mPageNumber = 1;
        mHasMore = true;
    }

    /**
     * Has no effect once a response reported no further page or the mode was cleared. Otherwise
     * the page number is advanced before the request: after query() asked for page 1, the first
     * nextPage() asks for page 2 with DEF_PAGE_SIZE of 10 rows.
     */
    public void nextPage() {
        if (!mHasMore) {
            return;
        }

        mPageNumber++;
        query(false);
    }

    /**
     * Restarts at page 1 and asks the subscriber to replace its list rather than append to it.
     */
    public void query() {
        mPageNumber = 1;
        mHasMore = true;

        query(true);
    }

    private void query(boolean invalidate) {
        // Without a subscriber nothing is requested, though nextPage() will already have advanced
        // the page number.
        if (mSubscriber == null) {
            AppLog.d(TAG, "(query) No subscriber has been registered.");
            return;
        }

        ResponseDelegate response = new ResponseDelegate(invalidate);

        // Each board uses its own LeaderboardApi endpoint with the same page number and size; the
        // answer reaches the delegate asynchronously.
        switch (mMode) {
            case MODE_WEEKLY_FRIENDS:
                LeaderboardApi api = ThorApiClient.getClient().create(LeaderboardApi.class);
                Call<LeaderboardApi.LeaderboardPage> apiCall = api.getWeeklyFriends(mPageNumber, DEF_PAGE_SIZE);
                apiCall.enqueue(response);
                break;

            case MODE_WEEKLY_GLOBAL:
                api = ThorApiClient.getClient().create(LeaderboardApi.class);
                apiCall = api.getWeeklyGlobal(mPageNumber, DEF_PAGE_SIZE);
                apiCall.enqueue(response);
                break;

            case MODE_ALLTIME_FRIENDS:
                api = ThorApiClient.getClient().create(LeaderboardApi.class);
                apiCall = api.getAlltimeFriends(mPageNumber, DEF_PAGE_SIZE);
                apiCall.enqueue(response);
                break;

            case MODE_ALLTIME_GLOBAL:
                api = ThorApiClient.getClient().create(LeaderboardApi.class);
                apiCall = api.getAlltimeGlobal(mPageNumber, DEF_PAGE_SIZE);
                apiCall.enqueue(response);
                break;

            case MODE_CLEAR:
                mHasMore = false;
                mSubscriber.onLeaderboardsCleared();
                break;

            // A mode value outside the listed ones ends paging and reports an empty page, as a
            // replacement or an append depending on invalidate.
            default:
                mHasMore = false;
                if (invalidate) {
                    mSubscriber.onLeaderboardsInvalidated(null, new ArrayList<>());
                }
                else {
                    mSubscriber.onLeaderboardsObtained(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * Sends a page to onLeaderboardsInvalidated for query() or to onLeaderboardsObtained for
     * nextPage(), and updates mHasMore from the body.
     */
    private class ResponseDelegate implements Callback<LeaderboardApi.LeaderboardPage> {

        private boolean mInvalidated;
        private final int mGeneration;

        ResponseDelegate(boolean invalidated) {
            mInvalidated = invalidated;
            // Captured at request time and compared with the provider's current generation when
            // the answer arrives.
            mGeneration = mModeGeneration;
        }

        @Override
        public void onResponse(@NonNull Call<LeaderboardApi.LeaderboardPage> call, @NonNull Response<LeaderboardApi.LeaderboardPage> response) {
            // A response that belongs to a mode no longer in use is dropped.
            if (mGeneration != mModeGeneration) {
                return;
            }

            LeaderboardApi.LeaderboardPage body = response.body();

            boolean failure = true;

            if (response.isSuccessful() && body != null) {
                mHasMore = body.next_page;
                if (mInvalidated) {
                    mSubscriber.onLeaderboardsInvalidated(body.self, body.results);
                }
                else {
                    mSubscriber.onLeaderboardsObtained(body.results);
                }

                failure = false;
            }

            // An error status or a missing body is reported with a null message and leaves
            // mHasMore unchanged.
            if (failure) {
                mSubscriber.onFailure(null);
            }
        }

        @Override
        public void onFailure(@NonNull Call<LeaderboardApi.LeaderboardPage> call, @NonNull Throwable t) {
            if (mGeneration != mModeGeneration) {
                return;
            }

            // Transport failures forward the throwable's message; stale ones are dropped in the
            // same way as stale responses.
            mSubscriber.onFailure( t == null ? "Request error." : t.getMessage());
        }
    }
}
