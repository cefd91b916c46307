package com.welvanex.hangtime.ytplayer.playlist;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.welvanex.hangtime.util.AppLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of a YouTube video chart. Parameters: chart (empty means "mostPopular"), region
 * code, video category id, page token; the last three may be null or empty. The result pairs the
 * next page token with the page's videos, or is null when the request fails.
 */
public abstract class GetChartAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "GetChartAsyncTask";
    private static final String CHART_MOST_POPULAR = "mostPopular";

    private final YouTube mYouTubeDataApi;

    public GetChartAsyncTask(YouTube api) {
        mYouTubeDataApi = api;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        String chart = params[0];
        String region = params.length > 1 ? params[1] : null;
        String category = params.length > 2 ? params[2] : null;
        String pageToken = params.length > 3 ? params[3] : null;

        try {
            YouTube.Videos.List request = mYouTubeDataApi.videos().list(YouTubeDataRequests.VIDEO_PARTS)
                    .setChart(TextUtils.isEmpty(chart) ? CHART_MOST_POPULAR : chart)
                    .setMaxResults(YouTubeDataRequests.PAGE_SIZE)
                    .setKey(YouTubeDataRequests.apiKey());
            if (!TextUtils.isEmpty(region)) {
                request.setRegionCode(region);
            }
            if (!TextUtils.isEmpty(category)) {
                request.setVideoCategoryId(category);
            }
            if (!TextUtils.isEmpty(pageToken)) {
                request.setPageToken(pageToken);
            }
            VideoListResponse response = request.execute();

            List<Video> videos = response.getItems() != null ? response.getItems() : new ArrayList<Video>();
            return new Pair<>(response.getNextPageToken(), videos);
        } catch (IOException e) {
            AppLog.e(TAG, "(doInBackground) - Could not load chart " + chart, e);
            return null;
        }
    }
}
