package com.welvanex.hangtime.ytplayer.playlist.model;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;

/**
 * The videos loaded so far for one list, with what the list is made of (a playlist, a chart or a
 * search) and the token of the next page. A null or empty token before the first load asks for
 * the first page; after a load, an empty token means there are no more pages.
 */
public class PlaylistVideos extends ArrayList<Video> {

    // Playlist lists
    public String playlistId;

    // Chart lists
    public String chart;
    public String region;
    public String category;

    // Search lists
    public String query;
    public String eventType;

    private String mNextPageToken;

    public PlaylistVideos(String query, String eventType) {
        this.query = query;
        this.eventType = eventType;
    }

    public String getNextPageToken() {
        return mNextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        mNextPageToken = nextPageToken;
    }
}
