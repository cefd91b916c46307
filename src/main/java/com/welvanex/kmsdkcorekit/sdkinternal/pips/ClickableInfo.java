package com.welvanex.kmsdkcorekit.sdkinternal.pips;

/**
 * One clickable in screen pixels, ready to be applied to a Clickable. shape is 0 for a rectangle
 * and 1 for an ellipse.
 */
public class ClickableInfo {
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public int frameOffset;
    public int shape;
}
