/*
 * A Glide bitmap transformation that redraws the source bitmap through a rounded rectangle,
 * rounding only the corners chosen at construction. The constructors convert dp values to pixels
 * with the system display density and build a RoundRectShape once. transform then resizes that
 * shape to the source size minus the margin and draws it with a shader of the source. equals,
 * hashCode and updateDiskCacheKey all cover the same seven fields (margin, both radii and four
 * corner flags), so Glide treats transforms with equal settings as the same cache entry.
 */
package com.welvanex.hangtime.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.shapes.RoundRectShape;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Transformation that apply rounded corners to an image.
 * The result bitmap uses ARGB_8888.
 */
public class RoundedCornerGlideTransform extends BitmapTransformation {
    /**
     * Radius in dp on both axes for the no-argument constructor; on a density-2 screen it becomes
     * 20 px.
     */
    private static final int DEFAULT_RADIUS = 10;

    /**
     * Class identity mixed into hashCode and, as UTF-8 bytes, into the disk cache key.
     */
    private static final String ID = "com.welvanex.hangtime.util.RoundedCorderGlideTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Pixel values after density conversion; these, not the dp arguments, are what equals and the
     * cache key compare.
     */
    float mRadiusX = 0f;
    float mRadiusY = 0f;
    float mMargin = 0f;

    /**
     * Which corners are rounded; a false flag leaves that corner square.
     */
    boolean mTopLeftCorner = true;
    boolean mTopRightCorner = true;
    boolean mBottomLeftCorner = true;
    boolean mBottomRightCorner = true;

    /**
     * Built once in the constructor and resized in place by each roundCrop call before it draws.
     */
    RoundRectShape mRoundRectShape = null;

    /**
     * Constructor with separate radii and selectable rounded corners
     *
     * @param margin  specifies margin size in DP units
     * @param radiusx specifies horizontal radius size in dp units (positive float)
     * @param radiusy specifies vertical radius size in dp units (positive float)
     */
    public RoundedCornerGlideTransform(int margin, int radiusx, int radiusy, boolean topleftcorner, boolean toprightcorner, boolean bottomleftcorner, boolean bottomrightcorner) {
        // Resources.getSystem() supplies the system display density, so a margin of 4 dp at
        // density 2 becomes 8 px.
        mMargin = margin * Resources.getSystem().getDisplayMetrics().density;
        mRadiusX = radiusx * Resources.getSystem().getDisplayMetrics().density;
        mRadiusY = radiusy * Resources.getSystem().getDisplayMetrics().density;
        mTopLeftCorner = topleftcorner;
        mTopRightCorner = toprightcorner;
        mBottomLeftCorner = bottomleftcorner;
        mBottomRightCorner = bottomrightcorner;

        //calculation for radius clipping

        float outerRadii1[] = new float[8];

        // RoundRectShape reads outerRadii as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left. The bottom-right flag therefore fills slots 4 and 5, and
        // bottom-left fills slots 6 and 7.
        if (mTopLeftCorner == true) {
            outerRadii1[0] = mRadiusX;
            outerRadii1[1] = mRadiusY;
        } else {
            outerRadii1[0] = 0;
            outerRadii1[1] = 0;
        }
        if (mTopRightCorner == true) {
            outerRadii1[2] = mRadiusX;
            outerRadii1[3] = mRadiusY;
        } else {
            outerRadii1[2] = 0;
            outerRadii1[3] = 0;
        }
        if (mBottomRightCorner == true) {
            outerRadii1[4] = mRadiusX;
            outerRadii1[5] = mRadiusY;
        } else {
            outerRadii1[4] = 0;
            outerRadii1[5] = 0;
        }
        if (mBottomLeftCorner == true) {
            outerRadii1[6] = mRadiusX;
            outerRadii1[7] = mRadiusY;
        } else {
            outerRadii1[6] = 0;
            outerRadii1[7] = 0;
        }

        // Null inset and inner radii give a solid rounded rectangle with no hole.
        mRoundRectShape = new RoundRectShape(outerRadii1, null, null);

    }

    /**
     * All four corners rounded with DEFAULT_RADIUS and no margin.
     */
    public RoundedCornerGlideTransform() {
        this(0, DEFAULT_RADIUS, DEFAULT_RADIUS, true, true, true, true);
    }

    /**
     * Constructor with ALL CORNERS ROUNDED
     *
     * @param margin specifies margin size in DP units
     * @param radius specifies radius size in dp units (positive float)
     */
    public RoundedCornerGlideTransform(int margin, int radius) {
        this(margin, radius, radius, true, true, true, true);
    }

    /**
     * @param margin            specifies margin size in DP units
     * @param radius            specifies radius size in dp units (positive float)
     * @param topleftcorner     specifies if top left corner is rounded
     * @param toprightcorner    specifies if top right corner is rounded
     * @param bottomleftcorner  specifies if bottom left corner is rounded
     * @param bottomrightcorner specifies if bottom right corner is rounded
     */
    public RoundedCornerGlideTransform(int margin, int radius, boolean topleftcorner, boolean toprightcorner, boolean bottomleftcorner, boolean bottomrightcorner) {
        this(margin, radius, radius, topleftcorner, toprightcorner, bottomleftcorner, bottomrightcorner);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result has the source bitmap's own size.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled ARGB_8888 bitmap of the source size when Glide has one, and otherwise
        // allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling repeats edge pixels if the shape reaches past the source, and anti-aliasing
        // smooths the curved edges.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The shape is drawn from the canvas origin, so the margin trims only the right and bottom
        // edges. A 200 × 100 source with an 8 px margin is filled over 192 × 92, leaving an 8 px
        // strip on the right and bottom outside the shape.
        mRoundRectShape.resize(source.getWidth() - mMargin, source.getHeight() - mMargin);
        mRoundRectShape.draw(canvas, paint);
        return result;
    }

    /**
     * String form of the same settings, with the margin rounded to whole pixels.
     */
    public String getId() {
        return getClass().getName() + ":" + Math.round(mMargin) + ":" +
                mRadiusX + ":" + mRadiusY + ": " +
                mTopLeftCorner + ":" + mTopRightCorner + ":" + mBottomLeftCorner + ":" + mBottomRightCorner;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornerGlideTransform) {
            RoundedCornerGlideTransform other = (RoundedCornerGlideTransform) o;
            // Exact float comparison of pixel values, so transforms built from the same dp values
            // on one device compare equal.
            return mMargin == other.mMargin
                    && mRadiusX == other.mRadiusX
                    && mRadiusY == other.mRadiusY
                    && mTopLeftCorner == other.mTopLeftCorner
                    && mTopRightCorner == other.mTopRightCorner
                    && mBottomLeftCorner == other.mBottomLeftCorner
                    && mBottomRightCorner == other.mBottomRightCorner;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field into the running hash, from the last corner flag up to the margin, then
        // mixes in the hash of ID.
        int result = Util.hashCode(mBottomRightCorner);
        result = Util.hashCode(mBottomLeftCorner, result);
        result = Util.hashCode(mTopRightCorner, result);
        result = Util.hashCode(mTopLeftCorner, result);
        result = Util.hashCode(mRadiusY, result);
        result = Util.hashCode(mRadiusX, result);
        result = Util.hashCode(mMargin, result);
        return Util.hashCode(ID.hashCode(), result);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Sixteen bytes hold the three 4-byte floats plus one byte per corner flag: 12 + 4.
        ByteBuffer radius = ByteBuffer.allocate(16);
        radius.putFloat(mMargin).putFloat(mRadiusX).putFloat(mRadiusY).
                put(mTopLeftCorner ? (byte) 1 : (byte) 0).
                put(mTopRightCorner ? (byte) 1 : (byte) 0).
                put(mBottomLeftCorner ? (byte) 1 : (byte) 0).
                put(mBottomRightCorner ? (byte) 1 : (byte) 0);
        messageDigest.update(radius.array());


    }

    /**
     * Builds a rounded-rectangle path by hand, taking its flags in the order tl, tr, br, bl. Radii
     * are first clamped to between zero and half the side, so a 100 px wide box with rx 80 uses rx
     * 50 and leaves no straight top or bottom edge. The path starts on the right edge below the
     * top-right corner and runs counter-clockwise. Each corner is a quadratic curve or, when its
     * flag is false, two straight segments meeting at the square corner.
     */
    private Path getRoundedRect(float left, float top, float right, float bottom, float rx, float ry, boolean tl, boolean tr, boolean br, boolean bl) {
        Path path = new Path();
        if (rx < 0) {
            rx = 0;
        }
        if (ry < 0) {
            ry = 0;
        }
        float width = right - left;
        float height = bottom - top;
        if (rx > width / 2) {
            rx = width / 2;
        }
        if (ry > height / 2) {
            ry = height / 2;
        }
        // Lengths of the straight edges between corners, used by the relative lines below.
        float widthMinusCorners = (width - (2 * rx));
        float heightMinusCorners = (height - (2 * ry));

        path.moveTo(right, top + ry);
        if (tr) {
            path.rQuadTo(0, -ry, -rx, -ry);
        }//top-right corner
        else {
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (tl) {
            path.rQuadTo(-rx, 0, -rx, ry);
        }    //top-left corner
        else {
            path.rLineTo(-rx, 0);
            path.rLineTo(0, ry);
        }
        path.rLineTo(0, heightMinusCorners);

        if (bl) {
            path.rQuadTo(0, ry, rx, ry);
        }//bottom-left corner
        else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0);
        }

        path.rLineTo(widthMinusCorners, 0);
        if (br) {
            path.rQuadTo(rx, 0, rx, -ry);
        }            //bottom-right corner
        else {
            path.rLineTo(rx, 0);
            path.rLineTo(0, -ry);
        }

        path.rLineTo(0, -heightMinusCorners);

        path.close();//Given close, last lineto can be removed.

        return path;
    }

}
