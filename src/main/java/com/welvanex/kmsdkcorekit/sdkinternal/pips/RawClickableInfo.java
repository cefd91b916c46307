package com.welvanex.kmsdkcorekit.sdkinternal.pips;

/**
 * One clickable as read from a data packet, in the packet's own coordinates (a 640x360 base for
 * version 3, 6400x3600 for version 4).
 */
public class RawClickableInfo {
    public int version;
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public int frameOffset;
}
