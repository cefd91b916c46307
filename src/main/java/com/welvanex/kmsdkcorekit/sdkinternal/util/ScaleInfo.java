/*
 * Computes a uniform scale factor and centering offsets that fit a fixed reference canvas into an
 * output size while keeping its aspect ratio. The reference is 640×360 for version 3 and 6400×3600
 * for version 4. The constructors, setSize and setVersion store their inputs and immediately call
 * recalculate, so for these two versions the getters reflect the latest inputs. The longer output
 * side is always treated as the width. The leftover space on the axis that is not filled is split
 * evenly into an offset.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScaleInfo {

    private static final float BASE_WIDTH_V3 = 640f;

    private static final float BASE_HEIGHT_V3 = 360f;

    private static final float BASE_WIDTH_V4 = 6400f;

    private static final float BASE_HEIGHT_V4 = 3600f;

    public static final int VERSION_3 = 3;

    public static final int VERSION_4 = 4;

    private float mOutWidth;

    private float mOutHeight;

    private float mScale;

    private float mXOffset;

    private float mYOffset;

    private int mVersion;

    public ScaleInfo(int version, @NonNull Rect rect) {
        this(version, rect.width(), rect.height());
    }

    public ScaleInfo(int version, int width, int height) {
        this(version, (float)width, (float)height);
    }

    public ScaleInfo(int version, @NonNull RectF rect) {
        this(version, rect.width(), rect.height());
    }

    public ScaleInfo(int version, float outWidth, float outHeight) {
        mOutWidth = outWidth;
        mOutHeight = outHeight;
        mVersion = version;
        recalculate();
    }

    public float getScale() {
        return mScale;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public float getOutWidth() {
        return mOutWidth;
    }

    public float getOutHeight() {
        return mOutHeight;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setSize(Rect rect) {
        setSize(rect.width(), rect.height());
    }

    public void setSize(int width, int height) {
        setSize((float)width, (float)height);
    }

    public void setSize(RectF rect) {
        setSize(rect.width(), rect.height());
    }

    public void setSize(float width, float height) {
        mOutWidth = width;
        mOutHeight = height;
        recalculate();
    }

    public void setVersion(int version) {
        mVersion = version;
        recalculate();
    }

    private void recalculate() {
        // Versions other than VERSION_3 and VERSION_4 match no case, so mScale and the offsets
        // keep their earlier values, which are zero for a new instance.
        switch (mVersion) {
            case VERSION_3:
                recalculate(mOutWidth, mOutHeight, BASE_WIDTH_V3, BASE_HEIGHT_V3);
                break;

            case VERSION_4:
                recalculate(mOutWidth, mOutHeight, BASE_WIDTH_V4, BASE_HEIGHT_V4);
                break;

        }
    }

    private void recalculate(float width, float height, float targetWidth, float targetHeight) {
        float scale;
        float xOffset;
        float yOffset;

        // Swapping makes a portrait output behave like its landscape equivalent; the offsets then
        // refer to the swapped axes, so for a portrait size xOffset applies along the longer,
        // vertical side.
        if (height > width) {
            float tmp = height;
            height = width;
            width = tmp;
        }

        float wScale = width / targetWidth;
        float hScale = height / targetHeight;

        // Near-equal ratios count as an exact fit and are averaged with no offsets. Example:
        // 1280×720 at version 3 gives wScale 2.0 and hScale 2.0, so the scale is 2 with zero
        // offsets.
        if (Math.abs(wScale - hScale) < 0.001) {
            scale = (wScale + hScale) / 2;
            yOffset = 0f;
            xOffset = 0f;
        }
        else if (wScale < hScale) {
            // Width is the tighter side, so content fills the width and the spare height is split
            // top and bottom. Example: 1280×800 at version 3 gives scale 2 and yOffset (800−720)/2
            // = 40.
            scale = wScale;
            yOffset = (height - (targetHeight * scale)) / 2;
            xOffset = 0f;
        }
        else {
            // Height is the tighter side. Example: 1600×720 at version 3 gives hScale 2.0 and
            // wScale 2.5, so the scale is 2 and xOffset is (1600−1280)/2 = 160.
            scale = hScale;
            yOffset = 0f;
            xOffset = (width - (targetWidth * scale)) / 2;
        }

        mScale = scale;
        mXOffset = xOffset;
        mYOffset = yOffset;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VERSION_3, VERSION_4})
    public @interface Version {}

}
