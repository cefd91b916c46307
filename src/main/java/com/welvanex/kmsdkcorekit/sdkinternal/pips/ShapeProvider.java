/*
 * Builds and caches one state-list drawable per clickable shape, so all clickables of a shape
 * share it. getShape folds any unknown shape into the rectangle, creates the drawable on first
 * request from the hotspot color and stroke resources, and returns the cached one afterwards.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.welvanex.kmsdkcorekit.R;

/**
 * Hands out the drawable of each clickable shape: 0 is a rectangle and 1 an ellipse. Each is
 * outlined, and filled while pressed. The drawables are shared, so a caller sets state and bounds
 * right before it draws.
 */
public class ShapeProvider {

    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_ELLIPSE = 1;

    private final Context mContext;
    private final SparseArray<Drawable> mShapes = new SparseArray<>();

    public ShapeProvider(Context context) {
        mContext = context;
    }

    /** Unknown shapes are drawn as rectangles. */
    public Drawable getShape(int shape) {
        // Any other value, such as 2 or -1, falls back to the rectangle.
        if (shape != SHAPE_ELLIPSE) {
            shape = SHAPE_RECTANGLE;
        }
        // Built lazily: the first call for a shape creates and stores it, and later calls return
        // the same object.
        Drawable drawable = mShapes.get(shape);
        if (drawable == null) {
            drawable = createShape(shape);
            mShapes.put(shape, drawable);
        }
        return drawable;
    }

    private Drawable createShape(int shape) {
        int gradientShape = (shape == SHAPE_ELLIPSE) ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE;
        int stroke = mContext.getResources().getDimensionPixelSize(R.dimen.pip_hotspot_stroke);

        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(gradientShape);
        pressed.setColor(ContextCompat.getColor(mContext, R.color.pip_hotspot_pressed));
        pressed.setStroke(stroke, ContextCompat.getColor(mContext, R.color.pip_hotspot_stroke));

        GradientDrawable normal = new GradientDrawable();
        normal.setShape(gradientShape);
        // The transparent fill leaves only the outline while not pressed.
        normal.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        normal.setStroke(stroke, ContextCompat.getColor(mContext, R.color.pip_hotspot_stroke));

        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry whose states all match, so the pressed entry must
        // come before the plain enabled one; a state without state_enabled matches neither entry,
        // and nothing is drawn.
        states.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{android.R.attr.state_enabled}, normal);
        return states;
    }
}
