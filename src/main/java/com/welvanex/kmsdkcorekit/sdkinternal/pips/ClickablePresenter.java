/*
 * Turns raw clickable records into screen-positioned ClickableInfo records taken from a shared
 * pool, scaling them with factors set by notifyScreenChange. A version 3 record gets a fixed box
 * shifted from its raw point and is always an ellipse. A version 4 record keeps its own size, and
 * its id decides the shape. A record that exactly covers the 6400x3600 main-video area is dropped.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvanex.kmsdkcorekit.sdkinternal.util.ScaleInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClickablePresenter {

    /** Raw data version */
    private static final int VERSION_3 = 3;
    private static final int VERSION_4 = 4;
    /**
     * Version 4 ids of 8192 and above become ellipses and lower ids become rectangles.
     */
    private static final int V4_ID_ELLIPSE_OFFSET = (int)Math.pow(2, 13);

    /** Version 3 conversion coefficients and data */
    private static final int V3_X_OFFSET = -13;
    private static final int V3_Y_OFFSET = 38;
    private static final int V3_WIDTH = 40;
    private static final int V3_HEIGHT = 18;

    /** Main video data */
    private static final int MAIN_VIDEO_X = 0;
    private static final int MAIN_VIDEO_Y = 0;
    private static final int MAIN_VIDEO_WIDTH = 6400;
    private static final int MAIN_VIDEO_HEIGHT = 3600;

    private Context mContext;
    private ClickableInfoPool mPool;
    /**
     * These stay 0 until notifyScreenChange first runs, so every position and size comes out as 0
     * before then.
     */
    private float mV3Scale, mV3XOffset, mV3YOffset;
    private float mV4Scale, mV4XOffset, mV4YOffset;


    public ClickablePresenter(Context context, ClickableInfoPool pool) {
        mContext = context;
        mPool = pool;
    }


    /**
     * Recomputes the factors for both versions from the new screen size. It may be called again at
     * any time and affects only later process calls.
     */
    public void notifyScreenChange(float width, float height) {
        ScaleInfo v3ScaleInfo = new ScaleInfo(VERSION_3, width, height);
        ScaleInfo v4ScaleInfo = new ScaleInfo(VERSION_4, width, height);
        mV3Scale = v3ScaleInfo.getScale();
        mV3XOffset = v3ScaleInfo.getXOffset();
        mV3YOffset = v3ScaleInfo.getYOffset();
        mV4Scale = v4ScaleInfo.getScale();
        mV4XOffset = v4ScaleInfo.getXOffset();
        mV4YOffset = v4ScaleInfo.getYOffset();
    }


    public List<ClickableInfo> process(@NonNull Collection<RawClickableInfo> rawData) {
        List<ClickableInfo> infoList = new ArrayList<>();
        for (RawClickableInfo raw : rawData) {
            // Skip the clickable that covers the whole main video
            if (raw != null && raw.x == MAIN_VIDEO_X && raw.y == MAIN_VIDEO_Y &&
                    raw.width == MAIN_VIDEO_WIDTH && raw.height == MAIN_VIDEO_HEIGHT) {
                continue;
            }
            // A null raw record is passed through as a null entry rather than skipped.
            infoList.add(processItem(raw));
        }

        return infoList;
    }


    private ClickableInfo processItem(RawClickableInfo raw) {
        if (raw == null) {
            return null;
        } else {
            ClickableInfo info = mPool.get();
            info.id = raw.id;
            info.frameOffset = raw.frameOffset;

            // For any other version neither case runs, so this method sets no position or shape
            // for it.
            switch (raw.version) {
                case VERSION_3: {
                    // Subtracting the -13 offset adds 13. A raw point (100, 200) becomes a box at
                    // (113, 238), 40 wide and 18 high before scaling; the raw width and height are
                    // ignored.
                    position(info, raw.x - V3_X_OFFSET, raw.y + V3_Y_OFFSET,
                            V3_WIDTH, V3_HEIGHT, mV3Scale, mV3XOffset, mV3YOffset);
                    // Set version 3 shape to ellipse
                    info.shape = ShapeProvider.SHAPE_ELLIPSE;
                    break;
                }

                case VERSION_4: {
                    position(info, raw.x, raw.y, raw.width, raw.height, mV4Scale, mV4XOffset, mV4YOffset);
                    // Set version 4 shape according to v4 Ellipse flag
                    info.shape = (raw.id < V4_ID_ELLIPSE_OFFSET) ? ShapeProvider.SHAPE_RECTANGLE : ShapeProvider.SHAPE_ELLIPSE;
                    break;
                }
            }

            return info;
        }
    }


    private void position(ClickableInfo info, int rawX, int rawY,
                     int rawWidth, int rawHeight, float scale, float xOffset, float yOffset) {

        // Each edge is scaled and rounded on its own, so the width and height are differences of
        // rounded edges. Horizontal edges then grow by one unit for each whole 640 in their value:
        // a left of 1280 becomes 1282, and a left of 639 stays 639.
        int left = Math.round(rawX * scale + xOffset);
        left = left + left / 640;
        int right = Math.round((rawX + rawWidth) * scale + xOffset);
        right = right + right / 640;

        int top = Math.round(rawY * scale + yOffset);
        // Vertical edges get no such adjustment.
        int bottom = Math.round((rawY + rawHeight) * scale + yOffset);

        info.x = left;
        info.y = top;
        info.width = (right - left);
        info.height = (bottom - top);
    }
}
