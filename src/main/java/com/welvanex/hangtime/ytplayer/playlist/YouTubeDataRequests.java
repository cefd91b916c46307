package com.welvanex.hangtime.ytplayer.playlist;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.welvanex.hangtime.provider.AppInfoProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the YouTube Data list tasks share: the page size, the video parts they read, the API key,
 * and fetching the full records of a page of video ids.
 */
final class YouTubeDataRequests {

    static final long PAGE_SIZE = 20L;
    static final String VIDEO_PARTS = "snippet,contentDetails,statistics,status";

    private YouTubeDataRequests() {
    }

    static String apiKey() {
        return AppInfoProvider.getsAppInfoProvider().getYouTubeApiKey();
    }

    /**
     * The videos with the given ids, in the order the service returns them.
     */
    static List<Video> videosForIds(YouTube youTube, List<String> videoIds) throws IOException {
        if (videoIds.isEmpty()) {
            return new ArrayList<>();
        }
        VideoListResponse response = youTube.videos().list(VIDEO_PARTS)
                .setId(TextUtils.join(",", videoIds))
                .setKey(apiKey())
                .execute();
        return response.getItems() != null ? response.getItems() : new ArrayList<Video>();
    }
}
