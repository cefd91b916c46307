/*
 * Requests guide pages one at a time, appends each accepted page to mChannels and tells the
 * consumer which rows were added. The playlist guide loads through a PlaylistGuideDBImpl that
 * reports back through PlaylistGuideDelegate, while the program guide calls ChannelApi directly
 * through ProgramGuideResponseDelegate. Both paths end in onPageLoaded or onPageLoadError. There,
 * mPendingPage drops any response for a page other than the latest one requested. The static map
 * keeps one provider per guide type, so its channels, paging state and consumer are shared by
 * every caller of getProvider for that type.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.GuideChannel;
import com.welvanex.hangtime.model.PlaylistChannel;
import com.welvanex.hangtime.model.PlaylistProgram;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the channel guide page by page into one growing list. Guide type 2 is the playlist guide
 * (channels with their playlists); any other type is the program guide (channels with their
 * scheduled programs). One provider is kept per guide type.
 */
public class ChannelGuideProvider {

    public interface ChannelGuideConsumer {
        /**
         * numRows rows were added at startRow. A first page replaces the whole list and comes with
         * startRow 0.
         */
        void onChannelListUpdated(int startRow, int numRows);

        void onChannelListCleared();

        /**
         * errorCode is the HTTP status, or -1 when the request itself failed.
         */
        void onChannelListLoadError(int errorCode, String errorMsg);
    }

    public interface SingleChannelGuideConsumer {
        void onChannelFetched(List<PlaylistProgram> programList);

        void onChannelLoadError(int errorCode, String errorMsg);
    }

    public static final String TAG = ChannelGuideProvider.class.getSimpleName();

    public static final int GUIDE_TYPE_PLAYLIST = 2;

    private static final int ERROR_INTERNAL = -1;

    /**
     * Entries are never removed, so a provider and its loaded channels stay for the life of the
     * process.
     */
    private static final Map<Integer, ChannelGuideProvider> sProviders = new HashMap<>();

    /**
     * The page size is the one of the latest call.
     */
    public static ChannelGuideProvider getProvider(Context context, int guideType, int pageSize) {
        ChannelGuideProvider provider = sProviders.get(guideType);
        if (provider == null) {
            provider = new ChannelGuideProvider(guideType);
            sProviders.put(guideType, provider);
        }
        // The new size takes effect at the next fetch, and pages already loaded keep the size they
        // were loaded with.
        provider.mPageSize = pageSize;
        return provider;
    }

    /**
     * The playlist of one channel, from its own loader so that the guide's loads go on.
     */
    public static void fetchPlaylist(int channelId, SingleChannelGuideConsumer consumer) {
        // A fresh loader is used, and no delegate is set on it, so its results never reach
        // onPageLoaded or change the guide's paging state.
        new PlaylistGuideDBImpl().fetchChannel(channelId, consumer);
    }

    /**
     * Null for the program guide, and fetchPage uses that to choose the Retrofit path.
     */
    private final ChannelGuideDBIntf mPlaylistGuideDB;
    private final List<GuideChannel> mChannels = new ArrayList<>();

    private ChannelGuideConsumer mChannelGuideConsumer;
    private int mPageSize;
    private int mLoadedPages = 0;
    private boolean mHasMorePages = true;
    private boolean mIsLoading = false;
    /**
     * The page of the latest request; a response for any other page is stale and ignored.
     */
    private int mPendingPage = 0;

    private ChannelGuideProvider(int guideType) {
        if (guideType == GUIDE_TYPE_PLAYLIST) {
            mPlaylistGuideDB = new PlaylistGuideDBImpl();
            mPlaylistGuideDB.setDBCallback(new PlaylistGuideDelegate());
        } else {
            mPlaylistGuideDB = null;
        }
    }

    public void setChannelGuideConsumer(ChannelGuideConsumer channelGuideConsumer) {
        mChannelGuideConsumer = channelGuideConsumer;
    }

    public List<GuideChannel> getChannels() {
        return mChannels;
    }

    public boolean hasMorePages() {
        return mHasMorePages;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Starts over from page 1, even while another page is loading. The loaded channels stay until
     * the first page replaces them.
     */
    public void fetchFirstChannelPage() {
        // Reset so that paging works again after an earlier last page set it to false.
        mHasMorePages = true;
        fetchPage(1);
    }

    /**
     * Does nothing while a page is loading or after the last page.
     */
    public void fetchNextChannelPage() {
        if (mIsLoading || !mHasMorePages) {
            return;
        }
        // For example, with mLoadedPages at 2 this requests page 3.
        fetchPage(mLoadedPages + 1);
    }

    private void fetchPage(int pageNum) {
        mIsLoading = true;
        mPendingPage = pageNum;
        if (mPlaylistGuideDB != null) {
            mPlaylistGuideDB.fetchPage(pageNum, mPageSize);
        } else {
            ThorApiClient.getClient()
                    .create(ChannelApi.class)
                    .getProgramGuide(null, pageNum, mPageSize)
                    .enqueue(new ProgramGuideResponseDelegate(pageNum));
        }
    }

    private void onPageLoaded(int pageNum, List<? extends GuideChannel> channels, boolean hasMorePages) {
        // For example, if page 3 is loading and fetchFirstChannelPage sets mPendingPage to 1, the
        // late page 3 response is dropped here, and mIsLoading stays true until page 1 arrives.
        if (pageNum != mPendingPage) {
            return;
        }
        mIsLoading = false;
        // Clearing before startRow is read makes a first page report startRow 0.
        if (pageNum == 1) {
            mChannels.clear();
        }
        // For example, with 20 rows loaded and a page of 10, the consumer gets (20, 10); a null
        // page gives (20, 0) but still counts as loaded.
        int startRow = mChannels.size();
        if (channels != null) {
            mChannels.addAll(channels);
        }
        mLoadedPages = pageNum;
        mHasMorePages = hasMorePages;

        if (mChannelGuideConsumer != null) {
            mChannelGuideConsumer.onChannelListUpdated(startRow, mChannels.size() - startRow);
        }
    }

    private void onPageLoadError(int pageNum, int errorCode, String errorMsg) {
        if (pageNum != mPendingPage) {
            return;
        }
        // mLoadedPages and mHasMorePages stay as they were, so the next fetchNextChannelPage
        // requests the same page again.
        mIsLoading = false;
        if (mChannelGuideConsumer != null) {
            mChannelGuideConsumer.onChannelListLoadError(errorCode, errorMsg);
        }
    }

    private class PlaylistGuideDelegate implements ChannelGuideDBCallback {

        @Override
        public void onChannelFetched(int fetchPageNum, List<PlaylistChannel> channelList, boolean hasMorePages) {
            onPageLoaded(fetchPageNum, channelList, hasMorePages);
        }

        @Override
        public void onChannelLoadError(int fetchPageNum, int errorCode, String errorMsg) {
            onPageLoadError(fetchPageNum, errorCode, errorMsg);
        }
    }

    private class ProgramGuideResponseDelegate implements Callback<ChannelApi.ScheduleGuidePage> {

        private final int mPageNum;

        ProgramGuideResponseDelegate(int pageNum) {
            mPageNum = pageNum;
        }

        @Override
        public void onResponse(@NonNull Call<ChannelApi.ScheduleGuidePage> call, @NonNull Response<ChannelApi.ScheduleGuidePage> response) {
            ChannelApi.ScheduleGuidePage body = response.body();
            if (response.isSuccessful() && body != null) {
                // A next link that is null or empty marks the last page.
                onPageLoaded(mPageNum, body.channelGuideList, !TextUtils.isEmpty(body.next));
            } else {
                AppLog.e(TAG, "(fetchPage) HTTP error while retrieving the program guide. Page: " + mPageNum
                        + ", Return code: " + response.code() + ", Message: " + response.message());
                onPageLoadError(mPageNum, response.code(), response.message());
            }
        }

        @Override
        public void onFailure(@NonNull Call<ChannelApi.ScheduleGuidePage> call, @NonNull Throwable t) {
            AppLog.e(TAG, "(fetchPage) Call error while retrieving the program guide. Page: " + mPageNum + ", Message: " + t.getMessage());
            // The request never got an HTTP status, so ERROR_INTERNAL (-1) stands in for the code.
            onPageLoadError(mPageNum, ERROR_INTERNAL, t.getMessage());
        }
    }
}
