/*
 * Represents a channel returned by the API, with its owner, rank, brand and background images,
 * colors, next game show, default hang, current ScheduledVideo and player sync state. Gson fills
 * the public fields. getBrandUrl and getBackgroundUrl choose an image URL by requested size and
 * fall back to other sizes when one is empty. writeToParcel writes all seventeen fields in a fixed
 * order, and the private constructor reads them back in that same order. Each read is guarded so
 * that a failure leaves a fallback value. Equality and hashing use the string id only.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Representation of a channel object returned by the API
 */
public class ThorChannel implements Parcelable {
    public String  id;
    public String  title;

    @SerializedName("welvanex_user")
    public String  ownerId;
    public String  description;
    public int     rank;

    @SerializedName("brand")
    public String  brandUrl;

    @SerializedName("brand_75x75")
    public String brandSmallUrl;

    @SerializedName("brand_150x150")
    public String brandMediumUrl;

    @SerializedName("background")
    public String  backgroundUrl;

    @SerializedName("background_720x1280")
    public String backgroundHDUrl;

    @SerializedName("primary_color")
    public String  primaryColor;

    @SerializedName("secondary_color")
    public String  secondaryColor;

    @SerializedName("geo_block_slate")
    public String  geo_block_slate;

    @SerializedName("next_show")
    public GameShow nextGameShow;

    @SerializedName("default_hang")
    public DefaultHang default_hang;

    @SerializedName("current")
    public ScheduledVideo currentVideo;

    @SerializedName("player_sync")
    public PlayerSync playerSync;

    public ThorChannel(){

    }

    /**
     * Read order must mirror writeToParcel exactly: id, title, currentVideo, playerSync, ownerId,
     * description, rank, the three brand URLs, the two backgrounds, nextGameShow, default_hang,
     * geo_block_slate, then the two colors. Reordering one side misassigns every later field.
     */
    private ThorChannel(Parcel in) {
        try{
            id = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            id = "";
        }

        try{
            title = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            title = "";
        }

        try{
            currentVideo = in.readParcelable(ScheduledVideo.class.getClassLoader());
        } catch (Exception e){
            e.printStackTrace();
            currentVideo = new ScheduledVideo();
        }

        try{
            playerSync = in.readParcelable(PlayerSync.class.getClassLoader());
        } catch (Exception e){
            e.printStackTrace();
            playerSync = new PlayerSync();
        }

        try{
            ownerId = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            ownerId = "";
        }

        try{
            description = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            description = "";
        }

        try{
            // If this read fails, rank keeps its default of 0.
            rank = in.readInt();
        } catch (Exception e){
            e.printStackTrace();
        }

        try{
            brandUrl = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            brandUrl = "";
        }

        try{
            brandSmallUrl = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            brandSmallUrl = "";
        }

        try{
            brandMediumUrl = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            brandMediumUrl = "";
        }

        try{
            backgroundUrl = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            backgroundUrl = "";
        }

        try{
            backgroundHDUrl = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            backgroundHDUrl = "";
        }

        try{
            // Unlike most fields, a failed read here leaves nextGameShow null rather than
            // replacing it with an empty object.
            nextGameShow = in.readParcelable(GameShow.class.getClassLoader());
        } catch (Exception e){
            e.printStackTrace();
        }

        try{
            default_hang =  in.readParcelable(DefaultHang.class.getClassLoader());
        } catch (Exception e){
            e.printStackTrace();
            default_hang =  new DefaultHang();
        }

        try{
            geo_block_slate = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            geo_block_slate = "";
        }

        try{
            primaryColor = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            primaryColor = "";
        }

        try{
            secondaryColor = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            secondaryColor = "";
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeParcelable(currentVideo, flags);
        dest.writeParcelable(playerSync, flags);
        dest.writeString(ownerId);
        dest.writeString(description);
        dest.writeInt(rank);
        dest.writeString(brandUrl);
        dest.writeString(brandSmallUrl);
        dest.writeString(brandMediumUrl);
        dest.writeString(backgroundUrl);
        dest.writeString(backgroundHDUrl);
        dest.writeParcelable(nextGameShow, flags);
        dest.writeParcelable(default_hang, flags);
        dest.writeString(geo_block_slate);
        dest.writeString(primaryColor);
        dest.writeString(secondaryColor);
    }

    public boolean equals(Object obj){
        if(obj == null || !(obj instanceof ThorChannel)){
            return false;
        }

        if(id == null){
            return false;
        }

        // A non-null id is required on this side, so a channel with a null id equals nothing,
        // itself included.
        return id.equals(((ThorChannel) obj).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getBrandUrl(int size) {
        // Cases fall through. SIZE_SMALL tries small, then medium, then the generic brand.
        // SIZE_MEDIUM tries medium, then generic. Any other value tries only generic. Example:
        // SIZE_SMALL with the small URL empty, medium "m" and brand "b" returns "m".
        switch (size) {
            case SIZE_SMALL:
                if (!TextUtils.isEmpty(brandSmallUrl)) {
                    return brandSmallUrl;
                }
                // fall through
            case SIZE_MEDIUM:
                if (!TextUtils.isEmpty(brandMediumUrl)) {
                    return brandMediumUrl;
                }
                // fall through
            default:
                if (!TextUtils.isEmpty(brandUrl)) {
                    return brandUrl;
                }
                break;
        }

        // When every candidate is empty, brandUrl itself is overwritten with an empty string, so
        // that field no longer holds null after this call.
        brandUrl = "";
        return brandUrl;
    }

    public String getBackgroundUrl(int size) {
        // Only SIZE_HD looks at the HD image; SIZE_ORIG, SIZE_LARGE and any other value go
        // straight to the original background. When both URLs are empty the result is null, not an
        // empty string as in getBrandUrl.
        if (size == SIZE_HD && !TextUtils.isEmpty(backgroundHDUrl)) {
            return backgroundHDUrl;
        }

        if (!TextUtils.isEmpty(backgroundUrl)) {
            return backgroundUrl;
        }

        return null;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelImageSize {
    }

    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BackgroundImageSize {
    }

    /**
     * These share numeric values with the brand size constants, for example SIZE_HD equals
     * SIZE_SMALL, so only the method that receives the value tells them apart.
     */
    public static final int SIZE_HD = 0;
    public static final int SIZE_ORIG = 1;
    public static final int SIZE_LARGE = 2;

    public static final Parcelable.Creator<ThorChannel> CREATOR = new Parcelable.Creator<ThorChannel>() {
        public ThorChannel createFromParcel(Parcel in) {
            return new ThorChannel(in);
        }

        public ThorChannel[] newArray(int size) {
            return new ThorChannel[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
