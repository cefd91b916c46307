/*
 * A user profile model that Gson fills from JSON, that is passed between Android components as a
 * Parcelable, and that is also Java-serializable and cloneable. Several fields accept either a
 * plain key or a dotted alternate key ("user.id", "hang.channel_id" and so on). getStateMap
 * produces those same dotted keys, and updateUserState copies the live presence and hang fields
 * from a newer instance. The Parcel constructor and writeToParcel share one positional field
 * order, so a change to either method must be made in both. Equality and hashing use only id.
 */
package com.welvanex.hangtime.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.ParcelUtil;
import com.welvanex.hangtime.util.StringUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class User implements Serializable, Parcelable, Cloneable {
    /**
     * Fixed so that Java-serialized instances stay readable while fields change compatibly;
     * changing it makes earlier serialized data fail with InvalidClassException.
     */
    static final long serialVersionUID = -4986547105428189772L;

    // key
    @SerializedName(alternate = { "user.id"}, value = "id")
    public String id;

    /**
     * Maps "owns_room" or "user.owns_id"; when null, getRoomId falls back to id.
     */
    @SerializedName(alternate = { "user.owns_id"}, value = "owns_room")
    public String roomId;

    @SerializedName( alternate = { "user.username"}, value = "username")
    public String username;

    @SerializedName(alternate = { "user.profile_image_75x75"}, value = "profile_image_75x75")
    public String avatarSmall;

    @SerializedName(alternate = { "user.profile_image_150x150"}, value = "profile_image_150x150")
    public String avatarMedium;

    @SerializedName(alternate = { "user.profile_image"}, value = "profile_image")
    public String avatarOrig;

    public String email;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("facebook_id")
    public String facebookId;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    /**
     * Starts non-null for new instances, but it can still become null, so code reads it through
     * getNotificationSettings, which recreates it.
     */
    @SerializedName("notification_settings")
    public UserNotificationSettings notificationSettings = new UserNotificationSettings();

    /**
     * With no SerializedName, the default Gson used by fromJson maps this from a JSON key spelled
     * exactly "isLinkedWithFacebook".
     */
    public boolean isLinkedWithFacebook;

    @SerializedName("hang.is_public")
    public boolean currentHangIsPublic;

    @SerializedName("is_moderated")
    public boolean isModerated;

    @SerializedName("facebook_user")
    public boolean isFacebookUser;

    @SerializedName("sms_verified")
    public boolean isPhoneVerified;

    @SerializedName("friends_with_requesting_user")
    public boolean isFriendOfCurrentUser;

    @SerializedName("pending_friend_request")
    public boolean hasPendingFriendRequest;

    @SerializedName("force_update")
    public boolean isForceUpdateNeeded;

    @SerializedName( alternate = { "hang.channel_id"}, value = "channel_id")
    public String currentChannelId;

    @SerializedName("hang.hangid")
    public String currentHangId;

    @SerializedName("hang.video_title")
    public String currentVideoTitle;

    @SerializedName("hang.channel_title")
    public String currentChannelTitle;

    @SerializedName("hang.owner_id")
    public String currentHangOwnerId;

    @SerializedName("hang.owner_profile_image")
    public String currentHangOwnerAvatar;

    @SerializedName("unread_notifications")
    public int unreadNotifsCount;

    /**
     * Reads JSON "last_activity" or "hang.owner_username"; getStateMap writes this value under the
     * second key.
     */
    @SerializedName(alternate = { "hang.owner_username"}, value = "last_activity")
    public String currentHangOwnerName;

    @SerializedName("hang.hangname")
    public String currentHangName;

    /**
     * Defaults to STATUS_UNKNOWN for new instances, but the Parcel constructor falls back to "" on
     * a failed read, and getStatus maps only null to unknown.
     */
    @SerializedName("status")
    public String status = STATUS_UNKNOWN;

    @SerializedName("reputation_total")
    public long reputationTotal;

    /**
     * Filled from the JSON key "skips".
     */
    @SerializedName("skips")
    public int freebiesCount;

    /**
     * Kept as the raw string from the server; getCashBalance parses it on demand.
     */
    @SerializedName("cash_balance")
    public String cashBalance;

    @SerializedName("total_earnings")
    public String totalEarnings;

    @SerializedName("number_of_friends")
    public int friendsCount;

    @SerializedName("weekly_rank")
    public int weeklyRank;

    @SerializedName("achievement_level")
    public int currentLevel;

    @SerializedName("level_progress")
    public int levelProgress;

    @SerializedName("total_level_points")
    public int totalLevelPoints;

    @SerializedName("total_points")
    public long totalPoints;

    @SerializedName("points_available")
    public long pointsAvailable;

    /**
     * Gson can leave this null when the JSON holds an explicit null; fromJson replaces that with
     * an empty list.
     */
    @SerializedName("chat_monikers")
    public List<String> mMoniker = new ArrayList<>();

    @SerializedName("hang.permissions")
    public String currentHangPermissions;

    @SerializedName("like_count")
    public int mLikeCount = 0;

    /**
     * Transient, so Java serialization and Gson both skip it, and writeToParcel does not write it;
     * it reads back false in every copy except one made by clone.
     */
    private transient boolean invited = false;

    public static final String STATUS_ONLINE="online";
    public static final String STATUS_OFFLINE="offline";
    public static final String STATUS_UNKNOWN="unknown";

    /**
     * Restricts status values for lint at compile time only; nothing enforces it at runtime.
     */
    @StringDef({STATUS_ONLINE, STATUS_OFFLINE, STATUS_UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, since Parcel reads are
     * positional. Each read has its own try/catch, so one failure prints a stack trace and
     * substitutes "" for strings, 0 for numbers, a new settings object or an empty list, while
     * booleans keep their false default.
     */
    protected User(Parcel source) {
        try {
            this.id = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.id = "";
        }

        try {
            this.roomId = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.roomId = "";
        }

        try {
            this.username = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.username = "";
        }

        try {
            this.avatarSmall = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.avatarSmall = "";
        }

        try {
            this.avatarMedium = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.avatarMedium = "";
        }
        try {
            this.avatarOrig = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.avatarOrig = "";
        }
        try {
            this.email = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.email = "";
        }
        try {
            this.fullName = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.fullName = "";
        }
        try {
            this.facebookId = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.facebookId = "";
        }
        try {
            this.firstName = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.firstName = "";
        }
        try {
            this.lastName = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.lastName = "";
        }
        try {
            // Returns null when writeToParcel wrote a null settings object;
            // getNotificationSettings covers that case.
            this.notificationSettings = source.readParcelable(UserNotificationSettings.class.getClassLoader());
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.notificationSettings = new UserNotificationSettings();
        }
        // Mirrors ParcelUtil.writeBoolean in writeToParcel; these eight booleans must keep the
        // same sequence on both sides.
        try {
            this.isLinkedWithFacebook = ParcelUtil.readBoolean(source);
        }
        catch( Exception e ) {
            e.printStackTrace();

        }

        try {
            this.currentHangIsPublic = ParcelUtil.readBoolean(source);
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

        try {
            this.isModerated = ParcelUtil.readBoolean(source);
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

        try {
            isFacebookUser = ParcelUtil.readBoolean(source);
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

        try {
            isPhoneVerified = ParcelUtil.readBoolean(source);
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

        try {
            this.isFriendOfCurrentUser = ParcelUtil.readBoolean(source);
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

        try {
            this.hasPendingFriendRequest = ParcelUtil.readBoolean(source);
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

        try {
            this.isForceUpdateNeeded = ParcelUtil.readBoolean(source);
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

        try {
            this.currentChannelId = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentChannelId="";
        }

        try {
            this.currentHangId = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentHangId="";
        }

        try {
            this.currentVideoTitle = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentVideoTitle = "";
        }

        try {
            this.currentChannelTitle = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentChannelTitle="";
        }

        try {
            this.currentHangOwnerId = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentHangOwnerId="";
        }

        try {
            this.currentHangOwnerAvatar = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentHangOwnerAvatar = "";
        }
        try {
            this.unreadNotifsCount = source.readInt();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.unreadNotifsCount = 0;
        }

        try {
            this.currentHangOwnerName = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentHangOwnerName = "";
        }

        try {
            this.status = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.status = "";
        }

        try {
            this.reputationTotal = source.readLong();
        } catch( Exception e ) {
            e.printStackTrace();
            this.reputationTotal = 0;
        }

        try {
            freebiesCount = source.readInt();
        } catch( Exception e ) {
            e.printStackTrace();
            freebiesCount = 0;
        }

        try {
            cashBalance = source.readString();
        } catch( Exception e ) {
            e.printStackTrace();
            cashBalance = "";
        }

        try {
            totalEarnings = source.readString();
        } catch( Exception e ) {
            e.printStackTrace();
            totalEarnings = "";
        }

        try {
            friendsCount = source.readInt();
        } catch( Exception e ) {
            e.printStackTrace();
            friendsCount = 0;
        }

        try {
            weeklyRank = source.readInt();
        } catch( Exception e ) {
            e.printStackTrace();
            weeklyRank = 0;
        }

        try {
            currentLevel = source.readInt();
        } catch( Exception e ) {
            e.printStackTrace();
            currentLevel = 0;
        }

        try {
            levelProgress = source.readInt();
        } catch( Exception e ) {
            e.printStackTrace();
            levelProgress = 0;
        }

        try {
            totalLevelPoints = source.readInt();
        } catch( Exception e ) {
            e.printStackTrace();
            totalLevelPoints = 0;
        }

        try {
            totalPoints = source.readLong();
        } catch( Exception e ) {
            e.printStackTrace();
            totalPoints = 0;
        }

        try {
            pointsAvailable = source.readLong();
        } catch( Exception e ) {
            e.printStackTrace();
            pointsAvailable = 0;
        }

        try {
            // A list written as null comes back as null here, not as an empty list.
            mMoniker = source.createStringArrayList();
        }
        catch( Exception e ) {
            e.printStackTrace();
            mMoniker = new ArrayList<>();
        }

        try {
            mLikeCount = source.readInt();
        }
        catch( Exception e ) {
            e.printStackTrace();
            mLikeCount = 0;
        }

        try {
            this.currentHangPermissions = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentHangPermissions = "";
        }

        try {
            this.currentHangName = source.readString();
        }
        catch( Exception e ) {
            e.printStackTrace();
            this.currentHangName = "";
        }
    }

    /**
     * Gson uses this constructor, so the field initializers (empty monikers list, default
     * settings, unknown status) apply to fields that are missing from the JSON.
     */
    public User() {
    }

    /**
     * Returns null when Gson yields null, for example for a JSON null element; otherwise it
     * guarantees a non-null moniker list.
     */
    @Nullable
    public static User fromJson( JsonElement json ) {
        User user = new Gson().fromJson(json, User.class);
        if(user != null && user.mMoniker == null){
            user.mMoniker = new ArrayList<>();
        }
        return user;
    }

    /**
     * True only when the username is non-empty and equal to the id; for example id "u42" with
     * username "u42" gives true, and a null username gives false.
     */
    public boolean needsUsernameSetup() {
        return !TextUtils.isEmpty(username) && username.equals(id);
    }

    public String getId() {
        return id;
    }

    /**
     * Falls back only on null: an empty roomId is returned as it is.
     */
    public String getRoomId() {
        return roomId == null ? id : roomId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The cases have no break, so a request falls through to larger sizes. SIZE_SMALL tries small,
     * then medium, then the original; SIZE_MEDIUM tries medium, then the original; SIZE_LARGE or
     * any other value tries only the original. For example, SIZE_SMALL with avatarSmall "" and
     * avatarMedium "m.jpg" returns "m.jpg". The method returns null when every candidate is empty.
     */
    public String getAvatarUrl(@UserImageSize int size ) {
        switch(size) {
            case SIZE_SMALL:
                if(!TextUtils.isEmpty(avatarSmall)) {
                    return avatarSmall;
                }

            case SIZE_MEDIUM:
                if(!TextUtils.isEmpty(avatarMedium)) {
                    return avatarMedium;
                }

            default:
                {
                    if(!TextUtils.isEmpty(avatarOrig)) {
                        return avatarOrig;
                    }
                }
        }
        return null;
    }

    /**
     * Uri.parse throws NullPointerException on null, so this requires a non-empty URL somewhere in
     * the chain for the requested size.
     */
    public Uri getAvatar(@UserImageSize int size ) {
        return Uri.parse(getAvatarUrl(size));
    }

    public String getEmail() {
        return email;
    }

    @NonNull
    @Status
    public String getStatus() {
        return status == null ? STATUS_UNKNOWN : status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Creates the settings lazily when the field is null, so callers, clone included, never get
     * null.
     */
    @NonNull
    public UserNotificationSettings getNotificationSettings() {
        if( this.notificationSettings == null ) {
            this.notificationSettings = new UserNotificationSettings();
        }
        return this.notificationSettings;
    }

    public void setStatus( String status ) {
        this.status = status;
    }

    public void setAvatar(String avatarUrl) {
        this.avatarOrig = avatarUrl;
    }

    /**
     * Builds a map whose keys match the dotted alternate names in the SerializedName annotations.
     * The three user keys are always present. The hang keys appear only when hang is non-null, and
     * empty strings or missing parts of the chain are stored as null values.
     */
    public HashMap<String, Object> getStateMap(Hang hang) {
        HashMap<String, Object> updateMap = new HashMap<>();

        updateMap.put("user.id", this.id);
        updateMap.put("user.username", this.username);
        updateMap.put("user.profile_image", this.avatarOrig);

        if( hang != null ) {
            // Walks channel, then playerSync, then contentTitle, checking each for null, so a hang
            // without a channel or sync data stores null.
            updateMap.put("hang.video_title", hang.channel != null && hang.channel.playerSync != null && !TextUtils.isEmpty(hang.channel.playerSync.contentTitle) ? hang.channel.playerSync.contentTitle : null );
            updateMap.put("hang.channel_id", hang.channel != null ? hang.channel.id : null);
            updateMap.put("hang.hangid", !TextUtils.isEmpty(hang.id) ? hang.id : null);
            updateMap.put("hang.channel_title", hang.channel != null ? hang.channel.title : null);
            updateMap.put("hang.is_public", hang.isPublic);
            updateMap.put("hang.owner_id", hang.owner != null ? hang.owner.id : null);
            updateMap.put("hang.owner_username", hang.owner != null && !TextUtils.isEmpty(hang.owner.username) ? hang.owner.username : null);
            // Uses the owner's small avatar with its fall-through to medium and original, so any
            // available owner image is stored.
            updateMap.put("hang.owner_profile_image", hang.owner != null && !TextUtils.isEmpty(hang.owner.getAvatarUrl(User.SIZE_SMALL)) ? hang.owner.getAvatarUrl(User.SIZE_SMALL) : null);
            updateMap.put("hang.permissions", !TextUtils.isEmpty(hang.permissions) ? hang.permissions : null);
            updateMap.put("hang.hangname", !TextUtils.isEmpty(hang.name) ? hang.name : null);

        }

        return updateMap;
    }

    /**
     * Rebuilds a minimal Hang from only the channel id, the channel title and the public flag; it
     * returns null when no channel id is known. currentHangId, the hang name and the owner fields
     * are not carried over.
     */
    public Hang getCurrentHang() {
        if( TextUtils.isEmpty(currentChannelId) ) {
            return null;
        }

        ThorChannel channel = new ThorChannel();
        channel.id = this.currentChannelId;
        channel.title = this.currentChannelTitle;

        Hang h = new Hang(channel);
        h.isPublic = currentHangIsPublic;

        return h;
    }

    /**
     * Copies the avatars, status, current-hang and channel fields, the friend flag and the
     * force-update flag from the newer instance. It leaves id, username, names, email, counters
     * and points as they are. A null argument makes it a no-op.
     */
    public void updateUserState( User user ) {
        if( user == null ) {
            return;
        }

        avatarOrig = user.avatarOrig;
        avatarSmall = user.avatarSmall;
        avatarMedium = user.avatarMedium;

        status  = user.status;

        currentHangOwnerId = user.currentHangOwnerId;
        currentHangOwnerAvatar = user.currentHangOwnerAvatar;
        currentHangOwnerName = user.currentHangOwnerName;

        currentChannelTitle = user.currentChannelTitle;
        currentHangIsPublic = user.currentHangIsPublic;
        currentChannelId = user.currentChannelId;
        isFriendOfCurrentUser = user.isFriendOfCurrentUser;
        isForceUpdateNeeded = user.isForceUpdateNeeded;
        currentHangPermissions=user.currentHangPermissions;
        currentHangId=user.currentHangId;
        currentHangName=user.currentHangName;
    }

    /**
     * "12.50" gives 12.5; null or "" gives 0 without logging; an unparsable value such as "n/a"
     * logs a warning and gives 0.
     */
    public double getCashBalance() {
        if( TextUtils.isEmpty(cashBalance) ) {
            return 0;
        }

        try {
            return Double.parseDouble(cashBalance);
        }
        catch (NumberFormatException e) {
            AppLog.w("User", "(getCashBalance) Could not parse: " + cashBalance + " to double");
            return 0;
        }
    }

    /**
     * Follows the same parsing rules as getCashBalance, applied to totalEarnings.
     */
    public double getTotalEarnings() {
        if( TextUtils.isEmpty(totalEarnings ) ) {
            return 0;
        }

        try {
            return Double.parseDouble(totalEarnings );
        }
        catch (NumberFormatException e) {
            AppLog.w("User", "(getTotalEarnings) Could not parse: " + totalEarnings + " to double");
            return 0;
        }
    }

    public long getPointsAvailable() {
        return pointsAvailable;
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    /**
     * Formats the parsed value, so a missing or unparsable balance is formatted as 0.
     */
    public String getFormattedCashBalance() {
        return StringUtil.toDollarValueString(getCashBalance());
    }

    public String getFormattedTotalEarnings() {
        return StringUtil.toDollarValueString(getTotalEarnings());
    }

    /**
     * Object.clone makes a shallow copy, including the transient invited flag. Only the
     * notification settings are cloned again, so changes to them do not leak between copies; the
     * mMoniker list stays shared.
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        User u = (User)super.clone();
        u.notificationSettings = (UserNotificationSettings) this.getNotificationSettings().clone();
        return u;
    }

    public void inviteUser(){
        invited = true;
    }

    public void uninviteUser(){
        invited = false;
    }

    public boolean isInvited(){
        return invited;
    }

    /**
     * Default deserialization only; the transient invited flag comes back false.
     */
    private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
        aInputStream.defaultReadObject();
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        aOutputStream.defaultWriteObject();
    }

    /**
     * Sizes accepted by getAvatarUrl, checked by lint only. SIZE_LARGE has no case of its own and
     * is handled by the default branch.
     */
    @IntDef({SIZE_SMALL, SIZE_MEDIUM, SIZE_LARGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserImageSize {}

    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay identical to the read order in the Parcel constructor. The flags
     * are passed on to the nested settings object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.roomId);
        dest.writeString(this.username);
        dest.writeString(this.avatarSmall);
        dest.writeString(this.avatarMedium);
        dest.writeString(this.avatarOrig);
        dest.writeString(this.email);
        dest.writeString(fullName);
        dest.writeString(facebookId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeParcelable(notificationSettings, flags);
        ParcelUtil.writeBoolean( dest, isLinkedWithFacebook);
        ParcelUtil.writeBoolean( dest, currentHangIsPublic);
        ParcelUtil.writeBoolean( dest, isModerated);
        ParcelUtil.writeBoolean(dest, isFacebookUser);
        ParcelUtil.writeBoolean(dest, isPhoneVerified);
        ParcelUtil.writeBoolean(dest, isFriendOfCurrentUser);
        ParcelUtil.writeBoolean(dest, hasPendingFriendRequest);
        ParcelUtil.writeBoolean(dest, isForceUpdateNeeded);
        dest.writeString(currentChannelId);
        dest.writeString(currentHangId);
        dest.writeString(currentVideoTitle);
        dest.writeString(currentChannelTitle);
        dest.writeString(currentHangOwnerId);
        dest.writeString(currentHangOwnerAvatar);
        dest.writeInt(unreadNotifsCount);
        dest.writeString(currentHangOwnerName);
        dest.writeString(status);
        dest.writeLong(reputationTotal);
        dest.writeInt(freebiesCount);
        dest.writeString(cashBalance);
        dest.writeString(totalEarnings);
        dest.writeInt(friendsCount);
        dest.writeInt(weeklyRank);
        dest.writeInt(currentLevel);
        dest.writeInt(levelProgress);
        dest.writeInt(totalLevelPoints);
        dest.writeLong(totalPoints);
        dest.writeLong(pointsAvailable);
        dest.writeStringList(mMoniker);
        dest.writeInt( mLikeCount );
        dest.writeString(currentHangPermissions);
        dest.writeString(currentHangName);
    }

    /**
     * Identity is the id alone: two instances with the same id but different usernames are equal.
     * An instance with a null id equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof User && id != null)
            return id.equals(((User) o).getId());
        else return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which stays consistent with equals, since such instances are
        // never equal to anything.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Android looks up this field by reflection to rebuild a User, through the Parcel constructor,
     * from parcels written by writeToParcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
