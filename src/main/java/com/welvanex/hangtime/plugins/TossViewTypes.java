/*
 * Defines the int view-type codes that the toss and jumbotron view holders share. Each content
 * kind takes its own block of ten: GIPHY in the 10s, poll in the 20s and UGC photo in the 30s,
 * with new, reply and original variants inside each block.
 */
package com.welvanex.hangtime.plugins;

public final class TossViewTypes {
    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private TossViewTypes() {
    }

    public static final int VIEW_TYPE_TOSS_GIPHY_NEW = 10;
    public static final int VIEW_TYPE_TOSS_GIPHY_REPLY = 11;
    public static final int VIEW_TYPE_JUMBOTRON_GIPHY_NEW = 12;
    public static final int VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_NEW = 13;
    public static final int VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_ORIG = 14;

    public static final int VIEW_TYPE_JUMBOTRON_POLL_NEW = 20;
    public static final int VIEW_TYPE_JUMBOTRON_POLL_REPLY = 21;

    public static final int VIEW_TYPE_TOSS_UGC_PHOTO_NEW = 30;
    public static final int VIEW_TYPE_TOSS_UGC_PHOTO_REPLY = 31;
    public static final int VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW = 32;
    public static final int VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_NEW = 33;
    public static final int VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG = 34;
}
