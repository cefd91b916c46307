package com.welvanex.hangtime.model;

import androidx.annotation.IntDef;

import com.welvanex.hangtime.framework.toss.Toss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the current jumbotron toss and the region it is displayed in.
 */
public class Jumbotron {

    // Jumbotron keys, display keys and other constants
    public static final String JUMBOTRON                = "jumbotron";
    public static final String DISPLAY_PROPERTY_LOCATION = "location";

    public static final String VIDEO_AREA_STRING        = "VIDEO_AREA";
    public static final String CHAT_AREA_STRING         = "CHAT_AREA";
    public static final int NOT_SHOWN                   = -1;
    public static final int VIDEO_AREA                  = 1;
    public static final int CHAT_AREA                   = 2;


    @IntDef({VIDEO_AREA, CHAT_AREA, NOT_SHOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Region {}



    // The area into which this jumbotron has been placed.
    private int        mRegion  = Jumbotron.VIDEO_AREA;
    private Toss       mCurrentToss;


    /**
     * The region starts as VIDEO_AREA until setRegion() is called.
     */
    public int getRegion() {
        return mRegion;
    }


    public void setRegion(int mRegion) {
        this.mRegion = mRegion;
    }


    public Toss getCurrentToss() {
        return mCurrentToss;
    }


    public void setCurrentToss(Toss mCurrentToss) {
        this.mCurrentToss = mCurrentToss;
    }
}
