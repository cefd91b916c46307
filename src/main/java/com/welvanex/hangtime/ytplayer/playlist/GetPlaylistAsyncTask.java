/*
 * Fetches one page of a playlist in two requests. The first reads the playlist items only for
 * their video ids. The second gets the full video records for those ids through
 * YouTubeDataRequests.videosForIds. The result's first element is the token for the page after
 * this one, which the caller passes back for the next load. An IOException from either request
 * ends the task with a null result.
 */
package com.welvanex.hangtime.ytplayer.playlist;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.util.AppLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of a YouTube playlist. Parameters: playlist id, page token (null or empty for the
 * first page). The result pairs the next page token with the page's videos, or is null when the
 * request fails.
 */
public abstract class GetPlaylistAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "GetPlaylistAsyncTask";

    private final YouTube mYouTubeDataApi;

    public GetPlaylistAsyncTask(YouTube api) {
        mYouTubeDataApi = api;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        // At least one parameter, the playlist id, is required; without a second one the first
        // page is loaded.
        String playlistId = params[0];
        String pageToken = params.length > 1 ? params[1] : null;

        try {
            // Only contentDetails is requested, because the video id is all the loop below reads;
            // titles, thumbnails and statistics come from the second request.
            YouTube.PlaylistItems.List request = mYouTubeDataApi.playlistItems().list("contentDetails")
                    .setPlaylistId(playlistId)
                    .setMaxResults(YouTubeDataRequests.PAGE_SIZE)
                    .setKey(YouTubeDataRequests.apiKey());
            if (!TextUtils.isEmpty(pageToken)) {
                request.setPageToken(pageToken);
            }
            PlaylistItemListResponse response = request.execute();

            List<String> videoIds = new ArrayList<>();
            if (response.getItems() != null) {
                for (PlaylistItem item : response.getItems()) {
                    videoIds.add(item.getContentDetails().getVideoId());
                }
            }

            return new Pair<>(response.getNextPageToken(), YouTubeDataRequests.videosForIds(mYouTubeDataApi, videoIds));
        } catch (IOException e) {
            AppLog.e(TAG, "(doInBackground) - Could not load playlist " + playlistId, e);
            return null;
        }
    }
}
