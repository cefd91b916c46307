/*
 * Holds a hang's identity, owner, channel and occupants, plus display and chat settings that Gson
 * fills from JSON by their serialized names. Instances come from fromJson, which deserializes and
 * then runs initializeMembers to turn the four raw chat color strings into packed color ints, or
 * from the two constructors that build a public or an owner-specific hang for a channel. The
 * object also passes between Android components as a Parcelable: the parcel constructor reads
 * every field in the exact order writeToParcel writes it, including the already parsed color ints,
 * so the two must be edited together. Equality and hashing use only id.
 */
package com.welvanex.hangtime.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.manager.ChannelsManager;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.ParcelUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * fromJson(JsonElement) should be used to initialize from a JsonElement.
 */
public class Hang implements Serializable, Parcelable {

    public static final String TAG = "Hang";

    /**
     * Value of permissions that isPublic() treats as public; the comparison is case sensitive, so
     * "public" would not match.
     */
    public static final String PERMISSION_PUBLIC = "Public";

    /**
     * Sole key for equals and hashCode; public hangs reuse the channel id, private ones use the
     * owner:channel form from getPrivateHangId.
     */
    public String id;
    /**
     * Parcelled alongside permissions; each comes from its own JSON key, so after deserialization
     * this flag and isPublic() can disagree.
     */
    @SerializedName("is_public")
    public boolean isPublic;
    public User owner;
    /**
     * Null when the JSON has no channel; hasVideo and toString check for that before use.
     */
    @Nullable public ThorChannel channel;
    /**
     * Starts as an empty list, which the parcel constructor appends into with readList.
     */
    public List<User> occupants = new ArrayList<>();

    // Members from the JSON Blob
    @SerializedName("name")
    public String name;

    @SerializedName("pubnub_for_hang")
    public String pubnub_for_hang;

    @SerializedName("category")
    public String category;

    @SerializedName("permissions")
    public String permissions;

    @SerializedName("display_hang_name")
    public boolean displayHangName;

    @SerializedName("display_hang_host")
    public boolean displayHangHost;

    @SerializedName("number_of_members")
    public int memberCount;

    @SerializedName("number_active")
    public int activeCount;

    @SerializedName("image")
    public String hangImageUrl;

    @SerializedName("description")
    public String description;

    @SerializedName("polling_interval")
    public String polling_interval;

    @SerializedName("is_featured")
    public boolean isFeatured;

    @SerializedName("current_video")
    public ScheduledVideo current_video;

    // Raw color strings and their parsed values.
    @SerializedName("chat_name_color")
    public String chatNameColorStr;

    /**
     * Parsed form of chatNameColorStr; it stays 0 until initializeMembers runs, and also ends up 0
     * when the string is missing or cannot be parsed.
     */
    @ColorInt public int chatNameColor;


    @SerializedName("verified_chat_name_color")
    public String verifiedChatNameColorStr;

    @ColorInt public int verifiedChatNameColor;


    @SerializedName("chat_msg_color")
    public String chatMsgColorStr;

    @ColorInt public int chatMsgColor;


    @SerializedName("verified_chat_msg_color")
    public String verifiedChatMsgColorStr;

    @ColorInt public int verifiedChatMsgColor;


    @SerializedName("chat_font_size")
    public float chatFontSize;


    @SerializedName("hang_background")
    public String hang_background;

    @SerializedName("style_id")
    public String styleId;


    @SerializedName("program_name")
    public String nowPlayingProgramName;

    @SerializedName("tv_remote_holder")
    public RemoteHolder remoteHolder;



    @SerializedName("current_server_time")
    public String currentServerTime;

    @SerializedName("implicit_hang")
    public boolean isImplicitHang;


    @SerializedName("player_type")
    public String playerType;

    @SerializedName("playlist_id")
    public String playlistId;

    /**
     * Hide the constructor from anyone else.
     */
    private Hang() { }

    /**
     * Creates a public hang for the given channel.
     *
     * @param channel {@link ThorChannel}
     */
    public Hang(@NonNull ThorChannel channel) {
        // The public hang shares its channel's id, so equals treats it as the same hang as any
        // other Hang carrying that id.
        id = channel.id;
        owner = new User();
        this.channel = channel;
        isPublic = true;
        // Both the flag and permissions are set so that either check reports a public hang.
        permissions = PERMISSION_PUBLIC;
    }

    /**
     * Creates a non public hang for the given channel. The caller must pass the channel that this
     * hang belongs to.
     */
    public Hang(@NonNull User owner, @NonNull ThorChannel channel) {
        // Example: owner id "u7" and channel id "42" give the id "u7:42".
        this.id = getPrivateHangId(owner.id, channel.id);
        this.owner = owner;
        this.channel = channel;
        // permissions stays null here, so isPublic() also returns false for this hang.
        this.isPublic = false;
    }

    /**
     * Calculates the private hang id.
     */
    public static String getPrivateHangId(String userId, String channelId) {
        // String concatenation turns a null argument into the text "null", so (null, "42") gives
        // "null:42".
        return userId + ":" + channelId;
    }

    /**
     * Returns the current channel id, or null if the hang id is empty or there is no current channel.
     */
    @Nullable
    public static String getChannelIdFromHangId(String hangId) {
        // Only emptiness of hangId is checked; its content is not parsed, so any non-empty id
        // yields the same current channel.
        if (TextUtils.isEmpty(hangId)) {
            return null;
        }

        // The instance check runs first so the current channel is not read when the manager does
        // not exist.
        if (ChannelsManager.getInstance() == null || TextUtils.isEmpty(ChannelsManager.getCurrentChannel())) {
            return null;
        }

        return ChannelsManager.getCurrentChannel();
    }


    /**
     * @return True if the channel's player sync has both a server start time and a content id.
     */
    public boolean hasVideo() {
        if (channel == null || channel.playerSync == null) {
            return false;
        }

        PlayerSync playerSync = channel.playerSync;

        // Both strings must be non-empty: a sync with a content id but an empty serverStartTime
        // still counts as having no video.
        return playerSync != null
                && !TextUtils.isEmpty(playerSync.serverStartTime)
                && !TextUtils.isEmpty(playerSync.contentId);
    }



    /**
     * @return True if the given {@link User} equals the owner of this hang.
     */
    public boolean isOwner(User user) {
        // A null on either side gives false before User.equals is called.
        return user != null && owner != null && owner.equals(user);
    }

    /**
     * @return True if the Hang is publicly accessible.
     */
    public boolean isPublic() {
        // This reads the permissions string from the JSON, or from the public constructor, not
        // the isPublic field.
        return permissions != null && permissions.equals(PERMISSION_PUBLIC);
    }

    public boolean isFeatured() {
        return this.isFeatured;
    }





    /**
     * Call this method for every hang object to initialize all var after create/retrieve.
     */
    public void initializeMembers() {

        AppLog.d(TAG, "(initializeMembers) called");

        // Each color is parsed in its own try, so one bad string leaves the others intact; a
        // missing or unparseable string yields 0, a fully transparent color int. Example:
        // "#FF0000" parses to 0xFFFF0000.
        try {
            chatMsgColor = chatMsgColorStr != null ? Color.parseColor(chatMsgColorStr) : 0;
        }
        catch (Exception exception) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color chatMsgColorStr: " + chatMsgColorStr, exception);
            chatMsgColor = 0;
        }

        try {
            verifiedChatMsgColor = verifiedChatMsgColorStr != null ? Color.parseColor(verifiedChatMsgColorStr) : 0;
        }
        catch (Exception exception) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color verifiedChatMsgColorStr: " + verifiedChatMsgColorStr, exception);
            verifiedChatMsgColor = 0;
        }

        try {
            chatNameColor = chatNameColorStr != null ? Color.parseColor(chatNameColorStr) : 0;
       }
        catch (Exception exception) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color chatNameColorStr: " + chatNameColorStr, exception);
            chatNameColor = 0;
        }

        try {
            verifiedChatNameColor = verifiedChatNameColorStr != null ? Color.parseColor(verifiedChatNameColorStr) : 0;
        }
        catch (Exception exception) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color verifiedChatNameColorStr: " + verifiedChatNameColorStr, exception);
            verifiedChatNameColor = 0;
        }
    }


    /**
     * Gets the name truncated to 25 chars max.
     */
    public String getShortHangName() {

        // A null or empty name returns this empty string.
        String displayName = "";

        if (TextUtils.isEmpty(name)) {
            return displayName;
        }

        try {
            // Names under 25 characters pass through unchanged; otherwise the first 25 characters
            // get "..." appended, so a 30-character name becomes 28 characters.
            if (name.length() < 25) {
                displayName = name;
            }
            else {
                displayName = name.substring(0, 25) + "...";
            }
        }
        catch (Exception ex) {
            displayName = "";
        }

        return displayName;
    }



    @Nullable
    public static Hang fromJson(JsonElement json) {
        // Gson builds the object through the no-argument constructor, so fields without a JSON key
        // keep their initializer values, such as the empty occupants list.
        Gson gson = new Gson();

        Hang hang = gson.fromJson(json, Hang.class);

        // Gson returns null for a null or JSON-null input, so this check keeps initializeMembers
        // from being called on nothing.
        if (hang != null) {
            hang.initializeMembers();
        }

        return hang;
    }


    @Override
    public boolean equals(Object o) {
        // Two hangs match only by id; a hang with a null id equals nothing, not even itself.
        return (o != null && o instanceof Hang && id != null) && id.equals(((Hang)o).id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which stays consistent with equals because such a hang never
        // matches.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // hasVideo guarantees that channel and its playerSync are non-null for the dereferences
        // below.
        if (!hasVideo()) {
            return("Hang: {" + id + ", video: NO PLAYABLE VIDEO!}");
        }

        PlayerSync playerSync = channel.playerSync;

        return("Hang: {" +  id

                + ", ch: "  + channel.title
                + ", vid: " + playerSync.contentTitle
                + ", start:" + playerSync.serverStartTime
                + "}"
        );
    }


    // -------------- Reading from Parcelable -------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild hangs from a Parcel through the private parcel constructor.
     */
    public static final Parcelable.Creator<Hang> CREATOR = new Parcelable.Creator<Hang>() {

        public Hang createFromParcel(Parcel source) {
            return new Hang(source);
        }

        public Hang[] newArray(int size) {
            return new Hang[size];
        }
    };

    /**
     * Rebuild object from parcel.
     */
    private Hang(Parcel source) {

        // For exceptions on parsing....
        try {

            // Reads must follow writeToParcel's order exactly; a single shifted read misaligns
            // every later field.
            id = source.readString();
            owner = source.readParcelable(User.class.getClassLoader());
            channel = source.readParcelable(ThorChannel.class.getClassLoader());
            isPublic = ParcelUtil.readBoolean(source);
            source.readList(occupants, User.class.getClassLoader());

            name = source.readString();
            pubnub_for_hang = source.readString();;
            category = source.readString();
            permissions = source.readString();
            displayHangName = ParcelUtil.readBoolean(source);
            displayHangHost = ParcelUtil.readBoolean(source);
            memberCount = source.readInt();
            activeCount = source.readInt();
            hangImageUrl = source.readString();
            description = source.readString();
            polling_interval = source.readString();

            isFeatured = ParcelUtil.readBoolean(source);
            current_video = source.readParcelable(ScheduledVideo.class.getClassLoader());

            chatNameColorStr = source.readString();
            // The parsed color ints travel inside the parcel, so initializeMembers need not run
            // after unparceling.
            chatNameColor = source.readInt();

            verifiedChatNameColorStr = source.readString();
            verifiedChatNameColor = source.readInt();

            chatMsgColorStr = source.readString();
            chatMsgColor = source.readInt();

            verifiedChatMsgColorStr = source.readString();
            verifiedChatMsgColor = source.readInt();

            chatFontSize = source.readFloat();

            hang_background = source.readString();

            styleId = source.readString();

            nowPlayingProgramName = source.readString();

            remoteHolder = source.readParcelable(RemoteHolder.class.getClassLoader());

            currentServerTime = source.readString();

            isImplicitHang = ParcelUtil.readBoolean(source);

            playerType = source.readString();

            playlistId = source.readString();
        }
        catch (Exception ex) {
            // A failure is logged and swallowed: fields read before it keep their values, the rest
            // stay at their defaults, and a partly filled Hang is still returned.
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the parcel constructor; a new field must be added
        // at the same position in both.
        dest.writeString(id);
        dest.writeParcelable(owner, flags);
        dest.writeParcelable(channel, flags);
        ParcelUtil.writeBoolean(dest, isPublic);
        dest.writeList(occupants);

        dest.writeString(name);
        dest.writeString(pubnub_for_hang);
        dest.writeString(category);
        dest.writeString(permissions);
        ParcelUtil.writeBoolean(dest, displayHangName);
        ParcelUtil.writeBoolean(dest, displayHangHost);
        dest.writeInt(memberCount);
        dest.writeInt(activeCount);
        dest.writeString(hangImageUrl);
        dest.writeString(description);
        dest.writeString(polling_interval);
        ParcelUtil.writeBoolean(dest, isFeatured);
        dest.writeParcelable(current_video, flags);

        dest.writeString(chatNameColorStr);
        dest.writeInt(chatNameColor);
        dest.writeString(verifiedChatNameColorStr);
        dest.writeInt(verifiedChatNameColor);
        dest.writeString(chatMsgColorStr);
        dest.writeInt(chatMsgColor);
        dest.writeString(verifiedChatMsgColorStr);
        dest.writeInt(verifiedChatMsgColor);
        dest.writeFloat(chatFontSize);


        dest.writeString(hang_background);
        dest.writeString(styleId);
        dest.writeString(nowPlayingProgramName);
        dest.writeParcelable(remoteHolder, flags);

        dest.writeString(currentServerTime);
        ParcelUtil.writeBoolean(dest, isImplicitHang);
        dest.writeString(playerType);
        dest.writeString(playlistId);
    }
}
