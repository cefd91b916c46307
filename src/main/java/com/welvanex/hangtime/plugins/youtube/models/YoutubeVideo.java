/*
 * Wraps a YouTube Data API Video resource and exposes the fields the app shows or checks. Each
 * call reads from the wrapped object rather than from a copy. Identity is the video id, since both
 * equals and hashCode use only it, so two wrappers of the same video match in sets and list
 * lookups. Most getters expect the snippet, status and content-details parts to be present on the
 * resource.
 */
package com.welvanex.hangtime.plugins.youtube.models;

import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.util.AppLog;

import java.math.BigInteger;
import java.util.Objects;

public class YoutubeVideo {
    private static final String TAG = "YoutubeVideo";

    private Video mVideo;

    private static final String UPLOAD_STATUS_DELETED   = "deleted";
    private static final String UPLOAD_STATUS_FAILED    = "failed";
    private static final String UPLOAD_STATUS_PROCESSED = "processed";
    private static final String UPLOAD_STATUS_REJECTED  = "rejected";
    private static final String UPLOAD_STATUS_UPLOADED  = "uploaded";

    public YoutubeVideo (Video video) {
        mVideo = video;
    }

    public String getContentId () {
        return mVideo.getId();
    }

    public String getTitle () {
        return mVideo.getSnippet().getTitle();
    }

    public String getDeliveryType () {
        // Any value other than "none", compared ignoring case, maps to "live", so "upcoming" also
        // counts as live.
        return mVideo.getSnippet().getLiveBroadcastContent().equalsIgnoreCase("none") ? "vod" : "live";
    }

    public String getDescription () {
        return mVideo.getSnippet().getDescription();
    }

    public String getThumbnailUrl () {
        // Takes the largest size present, in the order standard, high, medium, and finally the
        // default thumbnail.
        if (mVideo.getSnippet().getThumbnails().getStandard() != null) {
            return mVideo.getSnippet().getThumbnails().getStandard().getUrl();
        } else if (mVideo.getSnippet().getThumbnails().getHigh() != null) {
            return mVideo.getSnippet().getThumbnails().getHigh().getUrl();
        } else if (mVideo.getSnippet().getThumbnails().getMedium() != null) {
            return mVideo.getSnippet().getThumbnails().getMedium().getUrl();
        } else {
            return mVideo.getSnippet().getThumbnails().getDefault().getUrl();
        }
    }

    public String getISODuration () {
        return mVideo.getContentDetails().getDuration();
    }

    public String getChannel () {
        return mVideo.getSnippet().getChannelTitle();
    }

    public BigInteger getViews () {
        // Statistics can be absent when that part was not requested. In that case the video id and
        // title are logged and zero is returned instead of null.
        if (mVideo.getStatistics() != null) {
            return mVideo.getStatistics().getViewCount();
        } else {
            AppLog.e(TAG, String.format( "(getViews) returned NULL Statistics object. Video: %1$s, Title: %2$s"
                    , mVideo.getId(), mVideo.getSnippet().getTitle()));

            return new BigInteger("0");
        }
    }

    public DateTime getPublishedDate () {
        return mVideo.getSnippet().getPublishedAt();
    }

    public boolean isEmbeddable () {
        return mVideo.getStatus().getEmbeddable();
    }

    public boolean isUploadSuccessful () {
        // Only "processed" and "uploaded" count as success, so any other status, or null, gives
        // false.
        String status = mVideo.getStatus().getUploadStatus();
        return UPLOAD_STATUS_PROCESSED.equals(status)
                || UPLOAD_STATUS_UPLOADED .equals(status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        YoutubeVideo that = (YoutubeVideo) o;
        // Two wrappers are equal when their video ids match, whatever their titles or other fields
        // hold.
        return mVideo.getId().equals(that.getContentId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(mVideo.getId());
    }
}
