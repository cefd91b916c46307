/*
 * Wraps a drawable resource id for an emote. The emote can be parceled or Java-serialized, is
 * compared by that id, and can be turned into a Drawable for the current theme.
 */
package com.welvanex.hangtime.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.welvanex.hangtime.util.EmoteUtil;

import java.io.Serializable;

/**
 * Model to represent emote
 */
public class Emote implements Parcelable, Serializable {
    /**
     * Starts as EmoteUtil's default image, so a failed parcel read still leaves a usable id.
     */
    @DrawableRes
    public int image = EmoteUtil.getDefaultImage();

    /**
     * Fixed, so serialized emotes stay readable while the class stays compatible.
     */
    static final long serialVersionUID = -2477430697342397802L;

    public Emote(@DrawableRes int image) {
        try {
            this.image = image;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Emote(Parcel in) {
        try {
            image = in.readInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Drawable getDrawable(Context context) {
        // Below API 23 the drawable is built through VectorDrawableCompat; from 23 on, the
        // theme-aware Resources getDrawable is used directly.
        return Build.VERSION.SDK_INT < 23 ? VectorDrawableCompat.create(context.getResources(), image, context.getTheme()) :
                context.getResources().getDrawable(image, context.getTheme());
    }

    @Override
    public boolean equals(Object o) {
        // Two emotes match only by resource id, and hashCode returns that same id, so equal emotes
        // hash alike.
        return o != null && o instanceof Emote && image == ((Emote) o).image;
    }

    @Override
    public int hashCode() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Emote> CREATOR = new Creator<Emote>() {
        @Override
        public Emote createFromParcel(Parcel in) {
            return new Emote(in);
        }

        @Override
        public Emote[] newArray(int size) {
            return new Emote[size];
        }
    };
}
