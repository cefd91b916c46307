package com.welvanex.hangtime.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.util.AppLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the active channels. query() loads them page after page until the backend has no next
 * page: the first page as invalidated, every further page as obtained.
 */
public class ChannelProvider {

    private static final String TAG = ChannelProvider.class.getSimpleName();

    private static final int DEF_PAGE_SIZE = 25;

    private Subscriber mSubscriber;

    public interface Subscriber {
        // Channels of a further page of the same query.
        void onChannelsObtained(@NonNull List<ThorChannel> channels);

        // Channels of the first page of a query.
        void onChannelsInvalidated(@NonNull List<ThorChannel> channels);

        // UI should clear the list.
        void onChannelsCleared();

        // Generic failure; info is null when nothing more is known.
        void onFailure(@Nullable String info);
    }

    public void setSubscriber(@Nullable Subscriber subscriber) {
        mSubscriber = subscriber;
    }

    /**
     * Selects the active channels for the next query; they are the only channels it delivers.
     */
    public void getChannels() {
    }

    public void query() {
        if (mSubscriber == null) {
            AppLog.d(TAG, "(query) No subscriber has been registered.");
            return;
        }
        queryPage(1);
    }

    private void queryPage(int pageNumber) {
        ThorApiClient.getClient()
                .create(ChannelApi.class)
                .getActiveChannels(pageNumber, DEF_PAGE_SIZE)
                .enqueue(new ResponseDelegate(pageNumber));
    }

    private class ResponseDelegate implements Callback<ChannelApi.ChannelsPage> {

        private final int mPageNumber;

        ResponseDelegate(int pageNumber) {
            mPageNumber = pageNumber;
        }

        @Override
        public void onResponse(@NonNull Call<ChannelApi.ChannelsPage> call, @NonNull Response<ChannelApi.ChannelsPage> response) {
            if (mSubscriber == null) {
                return;
            }

            ChannelApi.ChannelsPage body = response.body();
            if (!response.isSuccessful() || body == null || body.results == null) {
                AppLog.e(TAG, "(query) Failed to load channels. Return code: " + response.code() + ", Message: " + response.message());
                mSubscriber.onFailure(null);
                return;
            }

            if (mPageNumber == 1) {
                mSubscriber.onChannelsInvalidated(body.results);
            } else {
                mSubscriber.onChannelsObtained(body.results);
            }

            // A null or empty next link marks the last page.
            if (body.next != null && !body.next.isEmpty()) {
                queryPage(mPageNumber + 1);
            }
        }

        @Override
        public void onFailure(@NonNull Call<ChannelApi.ChannelsPage> call, @NonNull Throwable t) {
            if (mSubscriber == null) {
                return;
            }
            mSubscriber.onFailure(t.getMessage());
        }
    }
}
