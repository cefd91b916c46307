/*
 * Draws a Clickable as the provider's drawable for its shape, fitted to the clickable's bounds and
 * shown in its state.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A clickable drawn as one of the ShapeProvider's shapes over its bounds.
 */
public class ShapeClickable extends Clickable {

    private final ShapeProvider mShapeProvider;
    /**
     * Stays a rectangle until setShape is called.
     */
    private int mShape = ShapeProvider.SHAPE_RECTANGLE;

    public ShapeClickable(int id, ShapeProvider shapeProvider) {
        super(id);
        mShapeProvider = shapeProvider;
    }

    public void setShape(int shape) {
        mShape = shape;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Drawable drawable = mShapeProvider.getShape(mShape);
        // The drawable is shared by all clickables of one shape, so state and bounds are set again
        // on every draw.
        drawable.setState(getState());
        drawable.setBounds(getBounds());
        drawable.draw(canvas);
    }
}
