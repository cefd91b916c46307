/*
 * Runs one page of a YouTube video search in two requests. The search itself returns only ids, and
 * the full records of those videos are then fetched through YouTubeDataRequests.videosForIds. The
 * query is required. The event type and page token are optional; leaving them null or empty drops
 * the filter or starts at the first page. An IOException from either request is logged and gives a
 * null result.
 */
package com.welvanex.hangtime.ytplayer.playlist;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.util.AppLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches YouTube videos, one page at a time. Parameters: query, event type ("live",
 * "upcoming", "completed"; null or empty for any), page token. The result pairs the next page
 * token with the page's videos, or is null when the request fails.
 */
public abstract class SearchVideoAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "SearchVideoAsyncTask";

    private final YouTube mYouTubeDataApi;

    public SearchVideoAsyncTask(YouTube api) {
        mYouTubeDataApi = api;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        String query = params[0];
        // Example: params {"cats", "live"} searches live videos for "cats" from the first page,
        // since with no third parameter no token is set.
        String eventType = params.length > 1 ? params[1] : null;
        String pageToken = params.length > 2 ? params[2] : null;

        try {
            // With type video, each result's id carries a video id for the loop below to collect;
            // only the id part is asked for because nothing else of the result is read.
            YouTube.Search.List request = mYouTubeDataApi.search().list("id")
                    .setQ(query)
                    .setType("video")
                    .setMaxResults(YouTubeDataRequests.PAGE_SIZE)
                    .setKey(YouTubeDataRequests.apiKey());
            if (!TextUtils.isEmpty(eventType)) {
                request.setEventType(eventType);
            }
            if (!TextUtils.isEmpty(pageToken)) {
                request.setPageToken(pageToken);
            }
            SearchListResponse response = request.execute();

            List<String> videoIds = new ArrayList<>();
            if (response.getItems() != null) {
                for (SearchResult result : response.getItems()) {
                    videoIds.add(result.getId().getVideoId());
                }
            }

            return new Pair<>(response.getNextPageToken(), YouTubeDataRequests.videosForIds(mYouTubeDataApi, videoIds));
        } catch (IOException e) {
            AppLog.e(TAG, "(doInBackground) - Search failed for " + query, e);
            return null;
        }
    }
}
