/*
 * Backs the channel guide with the server's playlist endpoints: fetchPage requests one page of
 * playlist channels and hands it to the registered ChannelGuideDBCallback, and fetchChannel
 * requests one channel's program list for a consumer passed with that call. Both requests are
 * asynchronous. Each request keeps its own page number or channel id and consumer in a delegate,
 * so overlapping requests report the values they were sent with. Errors reach the caller as a code
 * and a message: the HTTP status for an error response, -1 for a transport failure, and -2 when a
 * channel request succeeds with no programs.
 */
package com.welvanex.hangtime.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.PlaylistChannel;
import com.welvanex.hangtime.model.PlaylistProgram;
import com.welvanex.hangtime.util.AppLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlaylistGuideDBImpl implements ChannelGuideDBIntf{
    /**
     * Uses ChannelGuideProvider's simple name, so this class logs under the same tag as that
     * provider.
     */
    final static String TAG = ChannelGuideProvider.class.getSimpleName();

    private ChannelGuideDBCallback mChannelGuideDBCallback;
    private ChannelGuideProvider.SingleChannelGuideConsumer mSingleChannelGuideConsumer;
    /**
     * These hold the values of the most recent request. Each response delegate keeps the values
     * of its own request.
     */
    private int mFetchPageNum;
    private int mChannelId;

    PlaylistGuideDBImpl() {
    }

    @Override
    public void setDBCallback(ChannelGuideDBCallback channelGuideDBCallback) {
        mChannelGuideDBCallback = channelGuideDBCallback;
    }

    @Override
    public void fetchPage(int fetchPageNum, int pageSize) {
        mFetchPageNum = fetchPageNum;

        ChannelApi channelApi = ThorApiClient.getClient().create(ChannelApi.class);
        channelApi.getPlaylistGuide(fetchPageNum, pageSize).enqueue(new ResponseDelegate(fetchPageNum));
    }

    @Override
    public void fetchChannel(int channelId, ChannelGuideProvider.SingleChannelGuideConsumer singleChannelGuideConsumer) {

        mSingleChannelGuideConsumer = singleChannelGuideConsumer;
        mChannelId = channelId;

        ChannelApi channelApi = ThorApiClient.getClient().create(ChannelApi.class);
        channelApi.getPlaylist(channelId).enqueue(new SingleChannelResponseDelegate(channelId, singleChannelGuideConsumer));
    }

    private class ResponseDelegate implements Callback<ChannelApi.PlaylistGuidePage> {
        private final int mFetchPageNum;

        ResponseDelegate(int fetchPageNum) {
            mFetchPageNum = fetchPageNum;
        }

        @Override
        public void onResponse(@NonNull Call<ChannelApi.PlaylistGuidePage> call, @NonNull Response<ChannelApi.PlaylistGuidePage> response) {
            if (response.isSuccessful()) {
                ChannelApi.PlaylistGuidePage playlistGuidePage = response.body();
                // TextUtils.isEmpty treats both null and "" as meaning there is no next page.
                boolean hasMorePages = !TextUtils.isEmpty(playlistGuidePage.next);

                List<PlaylistChannel> channelGuideList = playlistGuidePage.channelGuideList;
                AppLog.d(TAG,
                        String.format("(fetchPage) - Total count: %1$d, Count on this page=%2$d, hasMorePages:%3$b ",
                                playlistGuidePage.count, channelGuideList.size(),  hasMorePages));
                if (mChannelGuideDBCallback != null){
                    // Passes the page number from the delegate rather than the field, so a late
                    // answer for page 2 is still reported as page 2 after page 3 was requested.
                    mChannelGuideDBCallback.onChannelFetched(mFetchPageNum, channelGuideList, hasMorePages);
                }
            } else {
                AppLog.e(TAG, String.format("(fetchPage) HTTP error in response while retrieving Playlist Guide. Page: %1$d, Return code: %2$d, Message:%3$s",
                        mFetchPageNum, response.code(), response.message()));
                if (mChannelGuideDBCallback != null) {
                    // The HTTP status code and message are passed on, for example 500 with the
                    // server's reason phrase.
                    mChannelGuideDBCallback.onChannelLoadError(mFetchPageNum, response.code(), response.message());
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call<ChannelApi.PlaylistGuidePage> call, @NonNull Throwable t) {

            // Placeholders stand in when there is no throwable; the cause's message is read only
            // when a cause exists.
            String message = "<null>";
            String cause = "<null>";

            if (t!=null) {
                message = t.getMessage();
                if (t.getCause() != null) { cause = t.getCause().getMessage(); }
            }

            AppLog.e(TAG, String.format("(fetchPage) Call error in response while retrieving guide Playlist. Page: %1$d, Cause: %2$s, Message:%3$s",
                    mFetchPageNum, cause, message));
            if (mChannelGuideDBCallback != null) {
                // -1 marks a failure with no HTTP status, as opposed to the status codes passed on
                // from onResponse.
                mChannelGuideDBCallback.onChannelLoadError(mFetchPageNum, -1, message);
            }

        }
    }


    /**
     * Delivers a channel's program list to the consumer captured with its request; its own
     * consumer field takes precedence over the outer field of the same name.
     */
    private class SingleChannelResponseDelegate implements Callback<List<PlaylistProgram>> {
        private final int mChannelId;
        private final ChannelGuideProvider.SingleChannelGuideConsumer mSingleChannelGuideConsumer;

        SingleChannelResponseDelegate(int channelId, ChannelGuideProvider.SingleChannelGuideConsumer singleChannelGuideConsumer) {
            mChannelId = channelId;
            mSingleChannelGuideConsumer = singleChannelGuideConsumer;
        }

        @Override
        public void onResponse(@NonNull Call<List<PlaylistProgram>> call, @NonNull Response<List<PlaylistProgram>> response) {
            if (response.isSuccessful()) {
                List<PlaylistProgram> playlistItemList = response.body();

                // A successful response with a null or empty list is treated as an error rather
                // than delivered as an empty channel.
                if (playlistItemList != null && playlistItemList.size() > 0) {
                    AppLog.d(TAG,
                            String.format("(fetchChannel) - Channel: %1$d, Total count: %2$d",
                                    mChannelId, playlistItemList.size()));

                    if (mSingleChannelGuideConsumer != null) {
                        mSingleChannelGuideConsumer.onChannelFetched(playlistItemList);
                    }

                } else {
                    AppLog.e(TAG, String.format("(fetchChannel) - No programs in response while retrieving Channel Playlist. ChannelId: %1$d",
                            mChannelId));
                    if (mSingleChannelGuideConsumer != null) {
                        // -2 distinguishes an empty successful answer from transport failures (-1)
                        // and from HTTP status codes.
                        mSingleChannelGuideConsumer.onChannelLoadError(-2, "No channel in response while retrieving channel playlist");
                    }
                }
            } else {
                AppLog.e(TAG, String.format("(fetchChannel) HTTP error in response while retrieving Playlist Guide. ChannelId: %1$d, Return code: %2$d, Message:%3$s",
                        mChannelId, response.code(), response.message()));
                if (mSingleChannelGuideConsumer != null) {
                    mSingleChannelGuideConsumer.onChannelLoadError(response.code(), response.message());
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call<List<PlaylistProgram>> call, @NonNull Throwable t) {

            String message = "<null>";
            String cause = "<null>";

            if (t!=null) {
                message = t.getMessage();
                if (t.getCause() != null) { cause = t.getCause().getMessage(); }
            }

            AppLog.e(TAG, String.format("(fetchChannel) HTTP error in response while retrieving Playlist Guide. ChannelId: %1$d, Return code: %2$s, Message:%3$s",
                    mChannelId, cause, message));
            if (mSingleChannelGuideConsumer != null) {
                // Uses the same -1 code for transport failures as ResponseDelegate.onFailure.
                mSingleChannelGuideConsumer.onChannelLoadError( -1, message);
            }

        }
    }



}
