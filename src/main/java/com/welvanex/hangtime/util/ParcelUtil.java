package com.welvanex.hangtime.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel helpers for values Parcel has no direct call for. Each read mirrors its write.
 */
public class ParcelUtil {

    /**
     * Written as an int, 1 for true and 0 for false.
     */
    public static void writeBoolean(Parcel dest, boolean value) {
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel source) {
        return source.readInt() != 0;
    }

    /**
     * A null list is written as length -1 and read back as null.
     */
    public static <T extends Parcelable> void writeTypedList(Parcel dest, List<T> list) {
        dest.writeTypedList(list);
    }

    public static <T> ArrayList<T> createTypedArrayList(Parcel source, Parcelable.Creator<T> creator) {
        return source.createTypedArrayList(creator);
    }
}
