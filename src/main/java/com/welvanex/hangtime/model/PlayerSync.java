/*
 * Holds playback sync state that Gson maps from JSON keys such as content_id and scheduled, with
 * string constants and annotations naming the accepted player states, playlist modes and
 * orientations. The object is parcelled as twelve strings in a fixed order, which the parcel
 * constructor reads back one at a time, falling back to an empty string for any read that throws.
 * Equality compares eleven of the fields and hashing uses only contentId, so equal objects always
 * share a hash.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Player Sync information.
 */
public class PlayerSync implements Parcelable {

    /**
     * CLIENT also belongs to the PlaylistMode set below, together with ORIGINAL and AUTOMATIC.
     */
    public static final String CLIENT          = "client";
    public static final String SERVER          = "server";


    /**
     * These annotations have source retention only: lint can check arguments against them, but
     * nothing is enforced at run time, and any string from JSON is accepted.
     */
    @StringDef({VIDEO_CUED, PAUSED, BUFFERING, ENDED, PLAYING, UNSTARTED, UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HTPlayerState {}

    public static final String VIDEO_CUED      = "video_cued";
    public static final String PLAYING         = "playing";
    public static final String PAUSED          = "paused";
    public static final String BUFFERING       = "buffering";
    public static final String ENDED           = "ended";
    public static final String UNSTARTED       = "unstarted";
    public static final String UNKNOWN         = "unknown";


    @StringDef({ORIGINAL, CLIENT, AUTOMATIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlaylistMode {}

    public static final String ORIGINAL        = "original";
    public static final String AUTOMATIC       = "automatic";



    @StringDef({PORTRAIT, LANDSCAPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentOrientation {}
    public static final String PORTRAIT        = "portrait";
    public static final String LANDSCAPE       = "landscape";



    @SerializedName("content_id")         public String    contentId;
    /**
     * Maps the player_type key despite the field's name.
     */
    @SerializedName("player_type")        public String    contentType;
    @SerializedName("media_server")       public String    mediaServer;
    @SerializedName("playlist_id")        public String    playlistId;
    @SerializedName("content_duration")   public String    contentDuration;
    @SerializedName("content_title")      public String    contentTitle;
    @SerializedName("playlist_mode")      public String    playlistMode;
    @SerializedName("content_orientation")public String    contentOrientation;
    @SerializedName("delivery_type")      public String    deliveryType;
    /**
     * Filled from the JSON key scheduled; Hang.hasVideo requires it to be non-empty.
     */
    @SerializedName("scheduled")          public String    serverStartTime;
    @SerializedName("offset")             public String    offset;
    @SerializedName("player_state")       public String    playerState;




    /**
     * Every field starts null until JSON or a caller sets it.
     */
    public PlayerSync() {}



    // -------------- Reading from Parcelable -------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerSync> CREATOR = new Creator<PlayerSync>() {

        public PlayerSync createFromParcel(Parcel source) {
            return new PlayerSync(source);
        }

        public PlayerSync[] newArray(int size) {
            return new PlayerSync[size];
        }
    };


    /**
     * Rebuild object from parcel. Each field falls back to an empty string if it can't be read.
     */
    private PlayerSync(Parcel source) {

        // Each read has its own try, so one failing read leaves that field as "" and later reads
        // still run; a null written by writeString comes back as null rather than "", so fields
        // can still be null.
        try {
            contentType          = source.readString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            contentType = "";
        }

        try {
            mediaServer          = source.readString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            mediaServer = "";
        }

        try {
            contentId            = source.readString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            contentId = "";
        }

        try {
            deliveryType         = source.readString();
        }
        catch (Exception ex) {
            deliveryType = "";
        }

        try {
            serverStartTime      = source.readString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            serverStartTime = "";
        }

        try {
            offset               = source.readString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            offset = "";
        }

        try {
            playerState          =  source.readString();
        }
        catch (Exception ex) {
            playerState = "";
        }

        try {
            contentDuration      =  source.readString();
        }
        catch (Exception ex) {
            contentDuration = "";
        }

        try {
            playlistMode         =  source.readString();
        }
        catch (Exception ex) {
            playlistMode = "";
        }

        try {
            playlistId           =  source.readString();
        }
        catch (Exception ex) {
            playlistId = "";
        }

        try {
            contentTitle         =  source.readString();
        }
        catch (Exception ex) {
            contentTitle = "";
        }

        try {
            contentOrientation   =  source.readString();
        }
        catch (Exception ex) {
            contentOrientation = "";
        }
    }


    /**
     * @return true if the content orientation is portrait.
     */
    public boolean isContentPortrait() {
        // The empty check makes both null and "" return false; the match is case sensitive, so
        // "Portrait" does not count as portrait.
        return !TextUtils.isEmpty(contentOrientation) && contentOrientation.equals(PORTRAIT);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the parcel constructor, which starts with contentType rather
        // than contentId.
        dest.writeString(contentType);
        dest.writeString(mediaServer);
        dest.writeString(contentId);
        dest.writeString(deliveryType);
        dest.writeString(serverStartTime);
        dest.writeString(offset);
        dest.writeString(playerState);
        dest.writeString(contentDuration);
        dest.writeString(playlistMode);
        dest.writeString(playlistId);
        dest.writeString(contentTitle);
        dest.writeString(contentOrientation);
    }


    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || !(o instanceof PlayerSync)) {
            return false;
        }

        // If any of this object's compared fields is null, the result is false unless o is this
        // same instance. contentOrientation is not part of equality.
        if (this.contentType == null
            || this.mediaServer == null
            || this.contentId == null
            || this.deliveryType == null
            || this.serverStartTime == null
            || this.offset == null
            || this.playerState == null
            || this.contentDuration == null
            || this.playlistMode == null
            || this.playlistId == null
            || this.contentTitle == null) return false;


        // The null checks above apply only to this object; a null field in o simply makes the
        // matching equals call return false.
        PlayerSync sync = (PlayerSync)o;

        // Example: two syncs with the same content id and title but offsets "10" and "12" are
        // unequal, while a difference only in contentOrientation still leaves them equal.
        return this.contentType.equals(sync.contentType)
            && this.mediaServer.equals(sync.mediaServer)
            && this.contentId.equals(sync.contentId)
            && this.deliveryType.equals(sync.deliveryType)
            && this.serverStartTime.equals(sync.serverStartTime)
            && this.offset.equals(sync.offset)
            && this.playerState.equals(sync.playerState)
            && this.contentDuration.equals(sync.contentDuration)
            && this.playlistMode.equals(sync.playlistMode)
            && this.playlistId.equals(sync.playlistId)
            && this.contentTitle.equals(sync.contentTitle);
    }

    @Override
    public int hashCode() {
        // Hashing only contentId is consistent with equals, which requires matching content ids.
        return contentId != null ? contentId.hashCode() : 0;
    }
}
