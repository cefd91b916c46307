/*
 * Holds a list of YouTube videos that grows page by page, plus the state needed to ask for more
 * pages and to show the list again: the next-page token, the loading and pending-clear flags, the
 * query filters, and the remembered view and play positions. Callers fill the list and the token
 * from each response, check hasMorePages before asking for another page, and call clear to start
 * over. The region, category and query getters never return null. The region falls back to the
 * default locale's country.
 */
package com.welvanex.hangtime.plugins.youtube.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class YoutubePlaylist {
    private String              mBrandImageUrl;
    private int                 mPlaylistType;
    private String              mPlaylistId;
    private String              mTitle;
    /**
     * Starts as an empty list rather than null. getVideoList hands out this live list, so callers'
     * changes show up here, and setVideoList replaces the reference outright.
     */
    private List<YoutubeVideo>  mVideoList = new ArrayList<>();

    private boolean             mLoading;
    /**
     * Set by clear to whatever mLoading was, so it is true only when a load was still in flight as
     * the list was emptied.
     */
    private boolean             mClearPending;
    private String              mNextPageToken;
    private String mRegionCode;
    private String mVideoCategoryId;
    private String mSearchQuery;

    /*  UI fields.
     */
    private int mLastViewLoc;
    /**
     * Index of the last played entry. setVideoList resets it to -1 so an index into the old list
     * is not carried into the new one.
     */
    private int mLasPlayLoc;

    public YoutubePlaylist ( int type ) {
        mPlaylistType = type;
    }

    public void clear () {
        // mLoading is copied before it is reset below, so isClearPending can still report that a
        // request was outstanding. Cleared fields become empty strings, not null, while the
        // region, filters and positions are kept.
        mClearPending = mLoading;
        mVideoList.clear();
        mPlaylistId   = "";
        mTitle        = "";
        mBrandImageUrl= "";
        mNextPageToken= "";
        mLoading      = false;
    }

    public String getPlaylistId () {
        return mPlaylistId;
    }

    public void setPlaylistId (String playListID) {
        mPlaylistId = playListID;
    }

    public int getPlaylistType () {
        return mPlaylistType;
    }

    public void setPlaylistType (int type) {
        mPlaylistType = type;
    }

    public String getTitle () {
        return mTitle;
    }

    public void setTitle (String title) {
        mTitle = title;
    }

    public String getBrandImageUrl () {
        return mBrandImageUrl;
    }

    public void setBrandImageUrl (String brandImageUrl) {
        mBrandImageUrl = brandImageUrl;
    }

    public String getNextPageToken () {
        return mNextPageToken;
    }

    public void setNextPageToken (String nextPageToken) {
        mNextPageToken = nextPageToken;
    }

    /**
     * A null or empty token means no further page, for example right after clear sets it to "".
     */
    public boolean hasMorePages () {
        return !TextUtils.isEmpty(mNextPageToken);
    }

    public boolean isLoading () {
        return mLoading;
    }

    public void setLoading (boolean loading) {
        mLoading = loading;
    }

    public boolean isClearPending () {
        return mClearPending;
    }

    public void setClearPending (boolean clearPending) {
        mClearPending = clearPending;
    }

    public List<YoutubeVideo> getVideoList () {
        return mVideoList;
    }

    public void setVideoList (List<YoutubeVideo> videoList) {
        mVideoList = videoList;
        mLasPlayLoc = -1;
    }

    /**
     * Lazily defaults to the default locale's country, e.g. "US" for en_US. An empty value is read
     * again on each call, so a locale with no country gives "" every time.
     */
    public String getRegionCode() {
        if (TextUtils.isEmpty(mRegionCode)) {
            mRegionCode = Locale.getDefault().getCountry();
        }

        return mRegionCode;
    }

    public void setRegionCode(String regionCode) {
        mRegionCode = regionCode;
    }

    public String getVideoCategoryId() {
        if (mVideoCategoryId == null) {
            mVideoCategoryId = "";
        }

        return mVideoCategoryId;
    }

    public void setVideoCategoryId(String videoCategoryId) {
        mVideoCategoryId = videoCategoryId;
    }

    public String getSearchQuery() {
        if (mSearchQuery == null) {
            mSearchQuery = "";
        }

        return mSearchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        mSearchQuery = searchQuery;
    }

    public int getLastViewLoc () {
        // Clamps a position left over from a longer list: with 5 videos, a stored 7 becomes 0.
        if (mLastViewLoc >= mVideoList.size()) {
            mLastViewLoc = 0;
        }

        return mLastViewLoc;
    }

    public void setLastViewLoc (int lastViewLoc) {
        mLastViewLoc = lastViewLoc;
    }

    public int getLastPlayLoc () {
        return mLasPlayLoc;
    }

    public void setLasPlayLoc (int lasPlayLoc) {
        mLasPlayLoc = lasPlayLoc;
    }
}
