/*
 * Shows two lists of YouTube videos, trending and search results, and lets the user pick one to
 * play in the hang. Both lists are YoutubePlaylist objects that belong to the fragment, and one
 * adapter reads from whichever is in mCurrentPlaylist. Switching tabs therefore only swaps that
 * field and refreshes the view. Pages come from tasks that use a YouTube Data API client built in
 * onCreate and pass their results to onPageLoaded. The adapter asks for the next page when its
 * last row binds. The playing video's id is kept in mCurrentVideoId, which highlights rows and
 * sets the row that playNextVideo counts from.
 */
package com.welvanex.hangtime.plugins.youtube.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentSelectMediaYoutubeBinding;
import com.welvanex.hangtime.databinding.ListItemYoutubeVideoBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.ControlAreaFragmentCallback;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.plugins.youtube.models.YoutubePlaylist;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeToss;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.ytplayer.playlist.GetChartAsyncTask;
import com.welvanex.hangtime.ytplayer.playlist.SearchVideoAsyncTask;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The YouTube plugin's control area: the trending videos and a search, one tab each. Picking a
 * video posts a YouTube toss to the hang and asks the host to play the video for the hang.
 */
public class SelectYoutube extends Fragment implements ControlAreaFragmentCallback {
    public static final String TAG = "SelectYoutube";

    /**
     * Type values given to each YoutubePlaylist. loadNextPage picks the search task or the chart
     * task by this value, and updateViews uses it for the empty-search case.
     */
    private static final int PLAYLIST_TYPE_TRENDING = 0;
    private static final int PLAYLIST_TYPE_SEARCH = 1;

    /**
     * Required interface for hosting activities.
     */
    public interface Callbacks {
        void onPlayYouTube(String videoId, String deliveryType, String videoTitle);
    }

    private FragmentSelectMediaYoutubeBinding mBinding;
    private Callbacks mCallbacks;
    private YouTube mYouTubeDataApi;
    /**
     * Both playlists live as long as the fragment, not its view, so loaded videos and scroll
     * positions survive onDestroyView. The trending list is the one shown first.
     */
    private final YoutubePlaylist mTrendingPlaylist = new YoutubePlaylist(PLAYLIST_TYPE_TRENDING);
    private final YoutubePlaylist mSearchPlaylist = new YoutubePlaylist(PLAYLIST_TYPE_SEARCH);
    private YoutubePlaylist mCurrentPlaylist = mTrendingPlaylist;
    private YoutubeVideoAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Content id of the video playing in the hang. While it is null, equals never matches, so no
     * row is highlighted and no play position is recorded.
     */
    private String mCurrentVideoId;

    public static Fragment newInstance() {
        return new SelectYoutube();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host does not implement Callbacks, playVideo still posts the toss but cannot
        // start playback and only logs an error.
        if (context instanceof Callbacks) {
            mCallbacks = (Callbacks) context;
        } else {
            AppLog.e(TAG, "(onAttach) - Host does not implement SelectYoutube.Callbacks: " + context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No request initializer is given to the builder. The root URL is replaced only when a
        // server override is set, so the Data API calls then go to that server.
        YouTube.Builder builder = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), null)
                .setApplicationName(getResources().getString(R.string.app_name));
        String server = ServerConfig.getServerOverride();
        if (server != null) {
            builder.setRootUrl(server);
        }
        mYouTubeDataApi = builder.build();

        // The adapter is created here rather than with the view, so it is kept across view
        // rebuilds. Its row count always follows mCurrentPlaylist.
        mAdapter = new YoutubeVideoAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_media_youtube, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.playlistRecyclerView.setLayoutManager(mLayoutManager);
        mBinding.playlistRecyclerView.setAdapter(mAdapter);

        mBinding.tabTrending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPlaylist(mTrendingPlaylist);
            }
        });
        mBinding.tabSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPlaylist(mSearchPlaylist);
            }
        });

        mBinding.viewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true tells SearchView the submit was handled here.
                mBinding.viewSearch.clearFocus();
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does nothing. The list changes only when a query is submitted.
                return false;
            }
        });

        // Restores the tab that was current before the view was destroyed, along with its tab
        // styling, saved scroll position and visible state.
        selectPlaylist(mCurrentPlaylist);
    }

    @Override
    public void onDestroyView() {
        // Remember where the list was for when the view comes back.
        if (mLayoutManager != null) {
            // When the list is empty this saves RecyclerView.NO_POSITION (-1). selectPlaylist
            // scrolls only for values above 0, so the list then opens at the top.
            mCurrentPlaylist.setLastViewLoc(mLayoutManager.findFirstVisibleItemPosition());
        }
        super.onDestroyView();
        // From here until the next onCreateView, updateViews and onPageLoaded check mBinding.
        // Pages that arrive in that time only fill the playlist.
        mBinding = null;
    }

    @Override
    public void onShow() {
        AppLog.d(TAG, "(onShow)");
        Hang hang = HangManager.getInstance().currentHang();
        // A row is marked only when the hang's synced player holds a YouTube video. Otherwise the
        // id set earlier stays.
        if (hang != null && hang.channel != null && hang.channel.playerSync != null && HangManager.getInstance().isYouTubeVideo()) {
            setCurrentVideoId(hang.channel.playerSync.contentId);
        }
    }

    @Override
    public void onHide() {
        AppLog.d(TAG, "(onHide)");
    }

    /**
     * Marks the video now playing for the hang; its row is highlighted in the lists.
     */
    public void setCurrentVideoId(String videoId) {
        mCurrentVideoId = videoId;
        // Only the list on screen gets its play position updated now. The other list is updated
        // when it next receives a page.
        markPlayingRow(mCurrentPlaylist);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The next video is counted from the row of the video now playing.
     */
    private void markPlayingRow(YoutubePlaylist playlist) {
        List<YoutubeVideo> videos = playlist.getVideoList();
        // The loop does not stop at the first match, so the last matching row wins. When nothing
        // matches, the stored play position is left as it was. For example, if the playing id is
        // at row 3, the position becomes 3 and playNextVideo picks row 4.
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).getContentId().equals(mCurrentVideoId)) {
                playlist.setLasPlayLoc(i);
            }
        }
    }

    /**
     * Plays the video after the one played last from the list on screen. Does nothing at the end
     * of the loaded list.
     */
    public void playNextVideo() {
        // For example, with a last play position of 4 and five rows loaded, next is 5. That fails
        // next < 5, so nothing plays and no further page is requested. The next >= 0 test skips
        // any stored position below -1.
        int next = mCurrentPlaylist.getLastPlayLoc() + 1;
        List<YoutubeVideo> videos = mCurrentPlaylist.getVideoList();
        if (next >= 0 && next < videos.size()) {
            playVideo(videos.get(next));
        } else {
            AppLog.d(TAG, "(playNextVideo) - No next video in the list");
        }
    }

    private void playVideo(YoutubeVideo video) {
        AppLog.d(TAG, String.format("(playVideo) - ID: %1$s, Title: %2$s", video.getContentId(), video.getTitle()));

        // The id is set before the toss and callback so that this row is recorded as the play
        // position and is highlighted when the rows redraw.
        setCurrentVideoId(video.getContentId());

        // Tell the hang's chat about the new video.
        YoutubeToss toss = new YoutubeToss();
        // The toss is marked pending and shown in the toss area before sendToss is called.
        toss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);
        HangContext.getInstance().getTossManager().showInTossArea(toss);
        toss.sendToss();

        if (mCallbacks != null) {
            mCallbacks.onPlayYouTube(video.getContentId(), video.getDeliveryType(), video.getTitle());
        } else {
            AppLog.e(TAG, "(playVideo) - Unexpected state. No callback interface set.");
        }
    }

    private void search(String query) {
        // The adapter reads the playlist directly, so it is notified right after the clear. An
        // empty query leaves the list empty, and updateViews then shows a blank area.
        mSearchPlaylist.clear();
        mSearchPlaylist.setSearchQuery(query);
        mAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(query)) {
            loadNextPage(mSearchPlaylist);
        }
        updateViews();
    }

    private void selectPlaylist(YoutubePlaylist playlist) {
        // Saves the scroll position of the tab being left. Selecting the tab already shown keeps
        // the position it had stored.
        if (mLayoutManager != null && playlist != mCurrentPlaylist) {
            mCurrentPlaylist.setLastViewLoc(mLayoutManager.findFirstVisibleItemPosition());
        }
        mCurrentPlaylist = playlist;

        boolean isSearch = playlist == mSearchPlaylist;
        int selectedColor = getResources().getColor(R.color.colorAccent3);
        int normalColor = getResources().getColor(R.color.defaultTextColor);
        mBinding.txtSearch.setTextColor(isSearch ? selectedColor : normalColor);
        mBinding.txtTrending.setTextColor(isSearch ? normalColor : selectedColor);
        mBinding.imgSearch.setSelected(isSearch);
        mBinding.imgTrending.setSelected(!isSearch);
        mBinding.viewSearch.setVisibility(isSearch ? View.VISIBLE : View.GONE);

        mAdapter.notifyDataSetChanged();
        // Position 0 needs no scroll, and a stored -1 is skipped as well.
        if (playlist.getLastViewLoc() > 0) {
            mLayoutManager.scrollToPosition(playlist.getLastViewLoc());
        }

        // The trending list loads on first view; a search loads when a query is submitted.
        if (playlist == mTrendingPlaylist && playlist.getVideoList().isEmpty()) {
            loadNextPage(playlist);
        }
        updateViews();
    }

    private void loadNextPage(final YoutubePlaylist playlist) {
        // Each playlist has at most one load running; another request while it runs is dropped.
        // This stops the adapter from starting repeat loads when it rebinds the last row.
        // onPageLoaded clears the flag.
        if (playlist.isLoading()) {
            return;
        }
        playlist.setLoading(true);

        if (playlist.getPlaylistType() == PLAYLIST_TYPE_SEARCH) {
            new SearchVideoAsyncTask(mYouTubeDataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> searchPair) {
                    // Each task hands onPageLoaded the playlist captured at launch. A page
                    // therefore lands in the list that asked for it, even if the user switched
                    // tabs meanwhile.
                    onPageLoaded(playlist, searchPair);
                }
            }.execute(playlist.getSearchQuery(), "", playlist.getNextPageToken());
        } else {
            new GetChartAsyncTask(mYouTubeDataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> chartPair) {
                    onPageLoaded(playlist, chartPair);
                }
            }.execute(null, playlist.getRegionCode(), playlist.getVideoCategoryId(), playlist.getNextPageToken());
        }
    }

    private void onPageLoaded(YoutubePlaylist playlist, Pair<String, List<Video>> page) {
        // The answer to a load started before the list was cleared belongs to the old list.
        if (playlist.isClearPending()) {
            playlist.setClearPending(false);
            return;
        }
        playlist.setLoading(false);

        // A null page means the load failed. The error is shown only when the visible list has no
        // rows, so a failed later page leaves loaded rows in place. The page token is kept, so the
        // next load asks for the same page again.
        if (page == null) {
            AppLog.e(TAG, "(onPageLoaded) - Could not load videos");
            if (mBinding != null && playlist == mCurrentPlaylist && playlist.getVideoList().isEmpty()) {
                showErrorMsg(R.string.error_generic);
            }
            return;
        }

        // The token from this page sets both the next request and whether hasMorePages allows one.
        playlist.setNextPageToken(page.first);
        List<YoutubeVideo> videos = playlist.getVideoList();
        for (Video video : page.second) {
            YoutubeVideo youtubeVideo = new YoutubeVideo(video);
            // Only videos that can be played in the app are offered.
            if (youtubeVideo.isEmbeddable() && youtubeVideo.isUploadSuccessful() && !videos.contains(youtubeVideo)) {
                // A video equal to one already listed is skipped, so overlapping pages do not
                // repeat it.
                videos.add(youtubeVideo);
            }
        }
        // The new rows may contain the playing video, so its position is looked up again.
        markPlayingRow(playlist);

        // A page for the hidden tab only updates that tab's data. The adapter shows it when the
        // tab is next selected.
        if (mBinding != null && playlist == mCurrentPlaylist) {
            mAdapter.notifyDataSetChanged();
            updateViews();
        }
    }

    /**
     * The list, the progress bar and the error message take turns.
     */
    private void updateViews() {
        if (mBinding == null) {
            return;
        }
        // The checks run in this order. Loaded rows win over loading, so while a further page
        // loads the list stays visible and no progress bar appears.
        if (!mCurrentPlaylist.getVideoList().isEmpty()) {
            mBinding.playlistRecyclerView.setVisibility(View.VISIBLE);
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.errorMessage.setVisibility(View.GONE);
        } else if (mCurrentPlaylist.isLoading()) {
            mBinding.playlistRecyclerView.setVisibility(View.INVISIBLE);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.errorMessage.setVisibility(View.GONE);
        } else if (mCurrentPlaylist.getPlaylistType() == PLAYLIST_TYPE_SEARCH && TextUtils.isEmpty(mCurrentPlaylist.getSearchQuery())) {
            mBinding.playlistRecyclerView.setVisibility(View.INVISIBLE);
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.errorMessage.setVisibility(View.GONE);
        } else {
            // Reached when the list is empty, not loading, and not an unsearched search tab. This
            // covers a load that returned no playable videos.
            showErrorMsg(R.string.select_youtube_no_videos);
        }
    }

    private void showErrorMsg(@StringRes int resId) {
        mBinding.errorMessage.setText(resId);
        mBinding.playlistRecyclerView.setVisibility(View.INVISIBLE);
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.errorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * One row of the video lists.
     */
    public static class YoutubeVideoViewModel extends BaseObservable {
        /**
         * Matches durations such as "PT1H2M3S" or "P1DT5M", where every part is optional. Weeks,
         * months, years and fractional seconds do not match.
         */
        private static final Pattern ISO_DURATION = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

        /**
         * Told when the row is tapped.
         */
        public interface OnVideoClickListener {
            void onVideoClick(YoutubeVideoViewModel viewModel);
        }

        private final Context mContext;
        private final YoutubeVideo mVideo;
        private final OnVideoClickListener mListener;
        private boolean mIsPlaying;

        public YoutubeVideoViewModel(Context context, YoutubeVideo video, OnVideoClickListener listener) {
            mContext = context;
            mVideo = video;
            mListener = listener;
        }

        public YoutubeVideo getVideo() {
            return mVideo;
        }

        @Bindable
        public String getTitle() {
            return mVideo.getTitle();
        }

        @Bindable
        public String getChannel() {
            return mVideo.getChannel();
        }

        /**
         * "LIVE" for a live video, else the length as h:mm:ss or m:ss.
         */
        @Bindable
        public String getDuration() {
            if ("live".equals(mVideo.getDeliveryType())) {
                return mContext.getString(R.string.youtube_live);
            }
            String isoDuration = mVideo.getISODuration();
            Matcher matcher = ISO_DURATION.matcher(isoDuration != null ? isoDuration : "");
            if (!matcher.matches()) {
                return "";
            }
            long days = matcher.group(1) != null ? Long.parseLong(matcher.group(1)) : 0;
            // Days fold into hours. "P1DT2H3M4S" gives 26 hours and prints "26:03:04". "PT4M5S"
            // prints "4:05". A string that does not match, or a null one, gives "".
            long hours = (matcher.group(2) != null ? Long.parseLong(matcher.group(2)) : 0) + days * 24;
            long minutes = matcher.group(3) != null ? Long.parseLong(matcher.group(3)) : 0;
            long seconds = matcher.group(4) != null ? Long.parseLong(matcher.group(4)) : 0;
            if (hours > 0) {
                return String.format("%1$d:%2$02d:%3$02d", hours, minutes, seconds);
            }
            return String.format("%1$d:%2$02d", minutes, seconds);
        }

        @Bindable
        public String getStats() {
            BigInteger views = mVideo.getViews();
            // A null view count is shown as 0. The number is grouped for the default locale, so
            // 1234567 becomes "1,234,567" in English.
            return mContext.getString(R.string.youtube_video_views,
                    NumberFormat.getIntegerInstance().format(views != null ? views : BigInteger.ZERO));
        }

        public boolean isPlaying() {
            return mIsPlaying;
        }

        public void setPlaying(boolean isPlaying) {
            // Changing the flag calls notifyChange, which refreshes every bindable property of the
            // row. Setting the same value again does nothing.
            if (mIsPlaying != isPlaying) {
                mIsPlaying = isPlaying;
                notifyChange();
            }
        }

        public void onVideoClick() {
            if (mListener != null) {
                mListener.onVideoClick(this);
            }
        }
    }

    private class YoutubeVideoHolder extends RecyclerView.ViewHolder {
        private final ListItemYoutubeVideoBinding mDataBinding;

        YoutubeVideoHolder(ListItemYoutubeVideoBinding dataBinding) {
            super(dataBinding.getRoot());
            mDataBinding = dataBinding;
        }

        void bind(YoutubeVideo video) {
            // A new view model is made on every bind, so a recycled holder never keeps the
            // previous row's video. The click plays the video held by the view model that was
            // tapped.
            YoutubeVideoViewModel viewModel = new YoutubeVideoViewModel(getContext(), video, new YoutubeVideoViewModel.OnVideoClickListener() {
                @Override
                public void onVideoClick(YoutubeVideoViewModel clicked) {
                    playVideo(clicked.getVideo());
                }
            });
            // A row is highlighted when its content id equals the playing id.
            viewModel.setPlaying(video.getContentId().equals(mCurrentVideoId));
            mDataBinding.setViewModel(viewModel);
            // Bindings are run at once so the row shows the new video before the holder is drawn.
            mDataBinding.executePendingBindings();

            // The placeholder shows until the thumbnail arrives. Loading into the same ImageView
            // replaces the earlier request for a recycled row.
            GlideApp.with(mDataBinding.videoThumbnail.getContext())
                    .load(video.getThumbnailUrl())
                    .placeholder(R.drawable.guide_tile_default_background)
                    .into(mDataBinding.videoThumbnail);
        }
    }

    private class YoutubeVideoAdapter extends RecyclerView.Adapter<YoutubeVideoHolder> {

        @NonNull
        @Override
        public YoutubeVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemYoutubeVideoBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_youtube_video, parent, false);
            return new YoutubeVideoHolder(dataBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull YoutubeVideoHolder holder, int position) {
            // Rows come from whichever playlist is current at bind time, which is why every tab
            // switch calls notifyDataSetChanged.
            holder.bind(mCurrentPlaylist.getVideoList().get(position));

            // Reaching the last row asks for the next page.
            if (position == getItemCount() - 1 && mCurrentPlaylist.hasMorePages()) {
                // For example, with 20 rows loaded, binding position 19 requests the next page. If
                // a load is already running, loadNextPage drops the request.
                loadNextPage(mCurrentPlaylist);
            }
        }

        @Override
        public int getItemCount() {
            return mCurrentPlaylist.getVideoList().size();
        }
    }
}
