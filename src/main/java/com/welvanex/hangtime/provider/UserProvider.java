/*
 * Supplies users to a `Subscriber` in one of three modes: a paged server search, a list handed in
 * by the caller, or an empty cleared state. `search`, `setItems` and `clear` only switch the mode
 * and reset paging. `query()` then delivers page 1 as a full replacement, and `nextPage()`
 * delivers the following page to be appended. Search replies come back through `ResponseDelegate`,
 * which also updates `mHasMore` from the server's `next` link. `saveState` and `restoreState`
 * carry the mode, query, page number and more-flag through a `Bundle`, but not the manual item
 * list or the subscriber.
 */
package com.welvanex.hangtime.provider;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProvider {

    private static final String TAG = UserProvider.class.getSimpleName();

    private static final String KEY_QUERY   = "user_provider_query";
    private static final String KEY_MODE    = "user_provider_mode";
    private static final String KEY_PAGE_NUMBER = "user_provider_page_number";
    private static final String KEY_HAS_MORE    = "user_provider_has_more";

    /**
     * Number of users asked for on each search page.
     */
    private static final int DEF_PAGE_SIZE = 25;

    private Subscriber mSubscriber;
    private @Mode int mMode;
    private String mQuery;
    private int mPageNumber;
    private boolean mHasMore;
    /**
     * Private copy of the list given to `setItems`, so later changes to the caller's list do not
     * reach it.
     */
    private List<User> mSetItems;
    /**
     * Last search call started. A fresh query cancels it, and replies to canceled calls are
     * dropped.
     */
    private Call<UserApi.UserPage> mCall;

    /**
     * Starts in clear mode with page 0 and `mHasMore` false, so `nextPage` does nothing until
     * `query()` or a mode change.
     */
    public UserProvider() {
        mMode = MODE_CLEAR;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setSubscriber(@Nullable Subscriber subs) {
        mSubscriber = subs;
    }

    /**
     * A null list becomes an empty one. When the provider is already in manual mode,
     * `setSearchMode` returns early, so the new items take effect but paging is not reset; nothing
     * is delivered until `query()` is called.
     */
    public void setItems(@Nullable List<User> items) {
        if (items == null) {
            mSetItems = new ArrayList<>();

        } else {
            mSetItems = new ArrayList<>(items);
        }

        setSearchMode(MODE_MANUAL, null);
    }

    public Bundle saveState() {
        Bundle state = new Bundle();

        state.putString(KEY_QUERY, mQuery);
        state.putInt(KEY_MODE, mMode);
        state.putInt(KEY_PAGE_NUMBER, mPageNumber);
        state.putBoolean(KEY_HAS_MORE, mHasMore);

        return state;
    }

    /**
     * Absent keys fall back to clear mode, page 1 and more-available. A restored manual mode has
     * no items until `setItems` is called again.
     */
    public void restoreState(@Nullable Bundle savedState) {
        if (savedState == null) {
            return;
        }

        mQuery      = savedState.getString(KEY_QUERY, null);
        mMode       = savedState.getInt(KEY_MODE, MODE_CLEAR);
        mPageNumber = savedState.getInt(KEY_PAGE_NUMBER, 1);
        mHasMore    = savedState.getBoolean(KEY_HAS_MORE, true);
    }

    public void clear() {
        setSearchMode(MODE_CLEAR, null);
    }

    /**
     * Only records the query; no request is made until `query()` is called.
     */
    public void search(@NonNull String query) {
        setSearchMode(MODE_SEARCH, query);
    }

    /**
     * The page number is advanced before the request. Clear and manual modes set `mHasMore` false,
     * so calling this after them does nothing.
     */
    public void nextPage() {
        if (!mHasMore) {
            return;
        }

        mPageNumber++;
        query(false);
    }

    public void query() {
        mPageNumber = 1;
        mHasMore    = true;
        query(true);
    }

    /**
     * Repeating the current mode with an equal query keeps the page number. For example,
     * `search("a")` twice leaves paging where it was, while a different query or mode restarts at
     * page 1.
     */
    private void setSearchMode(@Mode int mode, @Nullable String query) {
        if ((mMode == mode) &&
                (((query == null) && (mQuery == null)) ||
                        (query != null) && query.equals(mQuery))) {
            return;
        }

        mMode   = mode;
        mQuery  = query;
        mPageNumber = 1;
        mHasMore    = true;
    }

    private void query(boolean freshQuery) {
        // Without a subscriber nothing is requested, but a page number already advanced by
        // `nextPage` stays advanced.
        if (mSubscriber == null) {
            AppLog.d(TAG, "(query) No subscriber has been registered.");
            return;
        }

        ResponseDelegate delegate = new ResponseDelegate(freshQuery);

        // Only fresh queries cancel the previous call. A paging request replaces `mCall` and
        // leaves the earlier call running.
        if (freshQuery && (mCall != null)) {
            mCall.cancel();
        }

        switch (mMode) {
            case MODE_CLEAR: {
                mHasMore = false;
                mSubscriber.onUsersCleared();

            } break;

            case MODE_SEARCH: {
                mCall = ThorApiClient
                        .getClient()
                        .create(UserApi.class)
                        .search(mQuery, mPageNumber, DEF_PAGE_SIZE);
                mCall.enqueue(delegate);

            } break;

            case MODE_MANUAL: {
                mHasMore = false;
                // The whole manual list is delivered at once, so there is never a further page.
                List<User> items = (mSetItems != null) ? mSetItems : new ArrayList<>();

                if (freshQuery) {
                    mSubscriber.onUsersInvalidated(items);

                } else {
                    mSubscriber.onUsersObtained(items);
                }

            } break;

            // Reached by a mode value outside the three constants, such as an unexpected integer
            // from a restored `Bundle`. It delivers an empty list.
            default: {
                mHasMore = false;

                if (freshQuery) {
                    mSubscriber.onUsersInvalidated(new ArrayList<>());

                } else {
                    mSubscriber.onUsersObtained(new ArrayList<>());
                }

            } break;
        }
    }

    private class ResponseDelegate implements Callback<UserApi.UserPage> {

        /**
         * Records whether this call was a fresh query. That decides between `onUsersInvalidated`
         * and `onUsersObtained`.
         */
        private boolean mInvalidated;

        ResponseDelegate(boolean invalidated) {
            mInvalidated = invalidated;
        }

        @Override
        public void onResponse(Call<UserApi.UserPage> call, Response<UserApi.UserPage> response) {
            // Replies to canceled calls or with no subscriber are dropped, and `mHasMore` is left
            // unchanged.
            if (call.isCanceled() || (mSubscriber == null)) {
                return;
            }

            UserApi.UserPage body = response.body();

            // Both a non-2xx status and a missing body are reported as a failure with no message.
            if (!response.isSuccessful() || (body == null)) {
                mSubscriber.onFailure(null);

            } else {
                mHasMore = ((body.next != null) && !body.next.isEmpty());

                if (mInvalidated) {
                    mSubscriber.onUsersInvalidated(body.users);

                } else {
                    mSubscriber.onUsersObtained(body.users);
                }

                // The mode is read when the reply arrives, not when the request was made.
                if (mMode == MODE_SEARCH) {
                    AnalyticsManager.log("user_search_success");
                }
            }
        }

        @Override
        public void onFailure(Call<UserApi.UserPage> call, Throwable exc) {
            if (call.isCanceled() || (mSubscriber == null)) {
                return;
            }

            // `getMessage()` may still be null even when an exception is present.
            mSubscriber.onFailure((exc != null) ? exc.getMessage() : "Request error.");

            if (mMode == MODE_SEARCH) {
                AnalyticsManager.log("user_search_fail");
            }
        }

    }

    // - Helper types --------------------------------------------------------------------------------------------------

    public interface Subscriber {
        // Users for searching or paging. Should be added to same item list.
        void onUsersObtained(@NonNull List<User> obtainedUsers);

        // Users for full list refresh.
        // Should invalidate the whole user list.
        void onUsersInvalidated(@NonNull List<User> obtainedUsers);

        // UI should clear any list.
        void onUsersCleared();

        // Generic failure for handling.
        // When no user info is associated with an error, the info param is set to `null`.
        void onFailure(@Nullable String info);
    }

    // - Helper enumerations --------------------------------------------------------------------------------------------

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_SEARCH, MODE_MANUAL, MODE_CLEAR})
    private @interface Mode {}

    /**
     * The values used for the three modes; `Mode` restricts `mMode` to them at compile time.
     */
    private static final int MODE_SEARCH = 2;
    private static final int MODE_MANUAL = -1;
    private static final int MODE_CLEAR  = -2;

}
