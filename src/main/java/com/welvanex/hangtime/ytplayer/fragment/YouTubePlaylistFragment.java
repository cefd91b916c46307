package com.welvanex.hangtime.ytplayer.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.ytplayer.playlist.GetChartAsyncTask;
import com.welvanex.hangtime.ytplayer.playlist.GetPlaylistAsyncTask;
import com.welvanex.hangtime.ytplayer.playlist.PlaylistCardAdapter;
import com.welvanex.hangtime.ytplayer.playlist.SearchVideoAsyncTask;
import com.welvanex.hangtime.ytplayer.playlist.model.PlaylistVideos;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A Fragment that contains YouTube playlist of videos
 */
public class YouTubePlaylistFragment extends Fragment {

    /**
     * The adapter calls this when its last item has been loaded, to ask for the next page.
     */
    public interface LastItemReachedListener {
        void onLastItem(int position, String selected_category);
    }

    private static final boolean TEST_YOUTUBE_PLAYLIST = false;
    private static final boolean TEST_YOUTUBE_SEARCH = true;
    private static final boolean TEST_YOUTUBE_TRENDING = false;

    private static final String[] YOUTUBE_PLAYLISTS = {
            "RDCnAmeh0-E-U",
            "PL5j8RirTTnK5rfAPFJFwaqJvLweQynhjq"
    };

    /**
     * Static, so every instance shares it. It is overwritten from AppInfoProvider on each
     * onCreate.
     */
    public static String WELVANEX_YOUTUBE_API_KEY = "";

    private final GsonFactory mJsonFactory = new GsonFactory();
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();
    private YouTube mYouTubeDataApi;

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private PlaylistCardAdapter mPlaylistCardAdapter;
    private ProgressDialog mProgressDialog;
    private PlaylistVideos mPlaylistVideos;

    public static YouTubePlaylistFragment newInstance() {
        return new YouTubePlaylistFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Retained so the API client and the loaded list of videos survive configuration changes.
        setRetainInstance(true);

        WELVANEX_YOUTUBE_API_KEY = AppInfoProvider.getsAppInfoProvider().getYouTubeApiKey();

        if (mYouTubeDataApi == null) {
            // This object is used to make YouTube Data API requests. No HttpRequest initializer is needed,
            // so null is passed as the last argument.
            mYouTubeDataApi = new YouTube.Builder(mTransport, mJsonFactory, null)
                    .setApplicationName(getResources().getString(R.string.app_name))
                    .build();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Turns off Picasso's debug indicators on loaded images.
        Picasso.with(getActivity()).setIndicatorsEnabled(false);
        View rootView = inflater.inflate(R.layout.fragment_youtube_playlist, container, false);

        mRecyclerView = rootView.findViewById(R.id.youtube_recycler_view);
        // Item changes never resize the RecyclerView itself, so layout can skip re-measuring it.
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mProgressDialog = new ProgressDialog(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Populate UI with search results from YouTube; reuse existing results if already loaded.
        if (mPlaylistVideos != null) {
            // The retained instance still holds earlier results. Rebuild the adapter over them
            // without fetching again.
            reloadUiSearch(mPlaylistVideos, false);
        }
        else {
            // First creation: start a new list and fetch its first page from YouTube.
            mPlaylistVideos = new PlaylistVideos("news", "");
            reloadUiSearch(mPlaylistVideos, true);
        }

    }

    // Populate UI with youtube playlist. Optionally get new set of videos from YouTube.
    private void reloadUi(final PlaylistVideos playlistVideos, boolean fromYouTube) {

        // The adapter must exist before the fetch, because the result handler notifies
        // mPlaylistCardAdapter.
        initCardAdapter(playlistVideos);

        if (fromYouTube) {
            GetPlaylistAsyncTask asyncTask = new GetPlaylistAsyncTask(mYouTubeDataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> playlistPair) {

                    handleGetPlaylistResult(playlistVideos, playlistPair);
                }
            };

            // Execute the Async method to get the next page of the playlist
            asyncTask.execute(playlistVideos.playlistId, playlistVideos.getNextPageToken());
        }
    }

    private void initCardAdapter(final PlaylistVideos playlistVideos) {
        // Each last-item callback starts another fetch using the list's current page token. The
        // position and category arguments are not used.
        mPlaylistCardAdapter = new PlaylistCardAdapter(playlistVideos,
            // This is what the PlaylistCardAdapter class calls after loading the last item
            new LastItemReachedListener() {
                @Override
                public void onLastItem(int position, String selectedCategory) {
                    GetPlaylistAsyncTask asyncTask = new GetPlaylistAsyncTask(mYouTubeDataApi) {
                        @Override
                        public void onPostExecute(Pair<String, List<Video>> playlistPair) {

                            handleGetPlaylistResult(playlistVideos, playlistPair);
                        }
                    };

                    // Execute the Async method to get the next page of the playlist
                    asyncTask.execute(playlistVideos.playlistId, playlistVideos.getNextPageToken());
                }
            }
        );

        // Replacing the adapter shows the given list, including any items it already holds.
        mRecyclerView.setAdapter(mPlaylistCardAdapter);
    }

    // Populate UI with ChartList
    private void reloadUiMostPopular(final PlaylistVideos playlistVideos, boolean fromYouTube) {

        initCardAdapterMostPopular(playlistVideos);

        if (fromYouTube) {
            GetChartAsyncTask asyncTask = new GetChartAsyncTask(mYouTubeDataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> chartPair) {

                    handleGetPlaylistResult(playlistVideos, chartPair);
                }
            };

            // Execute the Async method to get the list popular videos
            asyncTask.execute(playlistVideos.chart, playlistVideos.region, playlistVideos.category, playlistVideos.getNextPageToken());
        }
    }

    private void initCardAdapterMostPopular(final PlaylistVideos playlistVideos) {
        mPlaylistCardAdapter = new PlaylistCardAdapter(playlistVideos,
                // This is what the PlaylistCardAdapter class calls after loading the last item
                new LastItemReachedListener() {
                    @Override
                    public void onLastItem(int position, String selectedCategory) {
                        // Execute the Async method to get the list popular videos
                        GetChartAsyncTask asyncTask = new GetChartAsyncTask(mYouTubeDataApi) {
                            @Override
                            public void onPostExecute(Pair<String, List<Video>> chartPair) {

                                handleGetPlaylistResult(playlistVideos, chartPair);
                            }
                        };

                        // Execute the Async method
                        asyncTask.execute(playlistVideos.chart, playlistVideos.region, playlistVideos.category, playlistVideos.getNextPageToken());
                    }
                }
                );

        mRecyclerView.setAdapter(mPlaylistCardAdapter);
    }


    // Populate UI with Search Results
    private void reloadUiSearch(final PlaylistVideos playlistVideos, boolean fromYouTube) {

        initCardAdapterSearch(playlistVideos);

        if (fromYouTube) {
            SearchVideoAsyncTask asyncTask = new SearchVideoAsyncTask(mYouTubeDataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> searchPair) {

                    handleGetPlaylistResult(playlistVideos, searchPair);
                }
            };

            // Execute the Async method to get the next page of search results
            asyncTask.execute(playlistVideos.query, playlistVideos.eventType, playlistVideos.getNextPageToken());
        }
    }

    private void initCardAdapterSearch(final PlaylistVideos playlistVideos) {
        mPlaylistCardAdapter = new PlaylistCardAdapter(playlistVideos,
                // This is what the PlaylistCardAdapter class calls after loading the last item
                new LastItemReachedListener() {
                    @Override
                    public void onLastItem(int position, String selectedCategory) {
                        SearchVideoAsyncTask asyncTask = new SearchVideoAsyncTask(mYouTubeDataApi) {
                            @Override
                            public void onPostExecute(Pair<String, List<Video>> searchPair) {

                                handleGetPlaylistResult(playlistVideos, searchPair);
                            }
                        };

                        // Execute the Async method to get the next page of search results
                        asyncTask.execute(playlistVideos.query, playlistVideos.eventType, playlistVideos.getNextPageToken());
                    }
                }
                );

        mRecyclerView.setAdapter(mPlaylistCardAdapter);
    }

    // Update the UI from a playlist result
    private void handleGetPlaylistResult(PlaylistVideos playlistVideos, Pair<String, List<Video>> videoPair) {
        // A null result leaves the list and token unchanged, so the next last-item callback
        // requests the same page again.
        if (videoPair == null)
            return;

        // Take the size before appending so the insert notice starts at the first new item. For
        // example, 20 existing items plus 10 loaded gives notifyItemRangeInserted(20, 10).
        int playlistVideosStart = playlistVideos.size();

        // Store the token before the items are shown, so a last-item callback triggered by them
        // asks for the following page.
        playlistVideos.setNextPageToken(videoPair.first);
        playlistVideos.addAll(videoPair.second);

        // Use this to just refresh the items that were just loaded
        mPlaylistCardAdapter.notifyItemRangeInserted(playlistVideosStart, videoPair.second.size());

    }
}
