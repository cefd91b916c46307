/*
 * Supplies pages of notifications to one registered Subscriber, either fetched from the server for
 * a query string or taken from a list handed in by the caller. getNotificationsFor, setItems and
 * clear choose the source, and they reset paging only when the mode or query really changes.
 * query() then loads page 1 as a replacement and nextPage() appends the following pages. saveState
 * and restoreState carry the mode, query, page number and has-more flag through a Bundle. No
 * request is made until query() or nextPage() is called.
 */
package com.welvanex.hangtime.provider;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.api.NotificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationProvider {
    private static final String TAG = NotificationProvider.class.getSimpleName();

    private static final int MODE_CLEAR = -2;
    private static final int MODE_MANUAL = -1;
    /**
     * Server-backed mode, paged with DEF_PAGE_SIZE of 25 per request.
     */
    private static final int MODE_LIST_FOR_USER = 2;

    private static final String KEY_QUERY = "notification_provider_query";
    private static final String KEY_MODE = "notification_provider_mode";
    private static final String KEY_PAGE_NUMBER = "notification_provider_page_number";
    private static final String KEY_HAS_MORE = "notification_provider_has_more";

    public static final int DEF_PAGE_SIZE = 25;

    @IntDef({MODE_CLEAR, MODE_MANUAL, MODE_LIST_FOR_USER})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Mode {
    }

    public interface Subscriber {
        void onNotificationsInvalidated(List<Notification> page);
        void onNotificationsObtained(List<Notification> page);
        void onNotificationsCleared();
        void onFailure(String error);
    }


    private int mMode = MODE_CLEAR;
    private String mQuery;

    private int mPageNumber;
    private boolean mHasMore;
    private Subscriber mSubscriber;
    /**
     * Private copy of the caller's list, delivered as is in MODE_MANUAL.
     */
    private List<Notification> mSetItems;

    public boolean hasMore() {
        return mHasMore;
    }

    public void setSubscriber(Subscriber subscriber) {
        mSubscriber = subscriber;
    }

    public void setItems(List<Notification> items) {
        // A null list is stored as an empty one, so manual mode always delivers a list.
        if (items == null) {
            mSetItems = new ArrayList<>();
        }
        else {
            mSetItems = new ArrayList<>(items);
        }

        // The query is null here. If manual mode with no query is already set, the page number is
        // kept, but the new items still reach the subscriber on the next query.
        setSearchMode(MODE_MANUAL, null);
    }

    /**
     * Stores only the four paging fields; mSetItems is not part of the bundle.
     */
    public Bundle saveState() {
        Bundle savedState = new Bundle();

        savedState.putString(KEY_QUERY, mQuery);
        savedState.putInt(KEY_MODE, mMode);
        savedState.putInt(KEY_PAGE_NUMBER, mPageNumber);
        savedState.putBoolean(KEY_HAS_MORE, mHasMore);

        return savedState;
    }

    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }

        // Missing keys fall back to cleared mode with no query, page 1 and more pages expected.
        mQuery = savedState.getString(KEY_QUERY, null);
        mMode = savedState.getInt(KEY_MODE, MODE_CLEAR);
        mPageNumber = savedState.getInt(KEY_PAGE_NUMBER, 1);
        mHasMore = savedState.getBoolean(KEY_HAS_MORE, true);
    }

    public void clear() {
        setSearchMode(MODE_CLEAR, null);
    }

    /**
     * Calling it again with an equal query string keeps the current page number and has-more flag.
     */
    public void getNotificationsFor(@NonNull String query) {
        setSearchMode(MODE_LIST_FOR_USER, query);
    }

    /**
     * Does nothing after manual or clear mode has answered, or after a server page with no next
     * link. Otherwise it advances the page before the request, so page 1 is followed by page 2.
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
        mHasMore = true;

        query(true);
    }

    private void setSearchMode(@Mode int mode, @Nullable String query) {
        // The same mode plus the same query is a no-op. Queries are compared with equals, and two
        // nulls count as equal; a null against a non-null counts as a change. Example:
        // getNotificationsFor("a") twice keeps the page number, while a following clear() resets
        // it.
        if (mMode == mode) {
            if (query == null) {
                if (mQuery == null) {
                    return; // Already the same mode.
                }
            }
            else if (query.equals(mQuery)) {
                return; // Already the same mode.
            }
        }

        mMode = mode;
        mQuery = query;
        mPageNumber = 1;
        mHasMore = true;
    }

    private void query(boolean invalidate) {
        // Without a subscriber no request is sent, though nextPage() has already advanced the page
        // number.
        if (mSubscriber == null) {
            AppLog.d(TAG, "(query) No subscriber has been registered.");
            return;
        }

        ResponseDelegate response = new ResponseDelegate(invalidate);

        switch (mMode) {
            // Manual mode answers synchronously with the stored list and ends paging, so
            // nextPage() does nothing afterwards.
            case MODE_MANUAL:
                mHasMore = false;
                if (invalidate) {
                    mSubscriber.onNotificationsInvalidated(mSetItems);
                }
                else {
                    mSubscriber.onNotificationsObtained(mSetItems);
                }
                break;

            case MODE_CLEAR:
                mHasMore = false;
                mSubscriber.onNotificationsCleared();
                break;

            case MODE_LIST_FOR_USER:
                NotificationApi api = ThorApiClient.getClient().create(NotificationApi.class);
                // mQuery is sent as the request's query argument, together with the page number
                // and page size.
                Call<NotificationApi.NotificationsPage> apiCall = api.getNotifications(mQuery, mPageNumber, DEF_PAGE_SIZE);
                apiCall.enqueue(response);
                break;

            default:
                mHasMore = false;
                if (invalidate) {
                    mSubscriber.onNotificationsInvalidated(new ArrayList<>());
                }
                else {
                    mSubscriber.onNotificationsObtained(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * Records whether the request came from query() or nextPage(); responses are delivered
     * whatever mode is current when they arrive.
     */
    private class ResponseDelegate implements Callback<NotificationApi.NotificationsPage> {

        private boolean mInvalidated;

        ResponseDelegate(boolean invalidated) {
            mInvalidated = invalidated;
        }

        @Override
        public void onResponse(Call<NotificationApi.NotificationsPage> call, Response<NotificationApi.NotificationsPage> response) {
            NotificationApi.NotificationsPage body = response.body();

            boolean failure = true;

            if (response.isSuccessful()) {
                if (body != null && body.results != null) {
                    // More pages are expected only when the body's next field is a non-empty
                    // string.
                    mHasMore = body.next != null && !body.next.isEmpty();
                    if (mInvalidated) {
                        mSubscriber.onNotificationsInvalidated(body.results);
                    }
                    else {
                        mSubscriber.onNotificationsObtained(body.results);
                    }

                    failure = false;
                }
            }

            // An error status, a null body or null results all report onFailure with a null
            // message and leave mHasMore as it was.
            if (failure) {
                mSubscriber.onFailure(null);
            }
        }

        @Override
        public void onFailure(Call<NotificationApi.NotificationsPage> call, Throwable t) {
            mSubscriber.onFailure( t == null ? "Request error." : t.getMessage());
        }
    }
}
