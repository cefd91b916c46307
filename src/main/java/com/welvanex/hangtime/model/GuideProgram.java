/*
 * Declares what a guide cell needs to draw one program: its texts, images and timing, plus flags
 * saying which parts to display. Implementations must also be Parcelable.
 */
package com.welvanex.hangtime.model;

import android.os.Parcelable;

import java.util.Date;

/**
 * A program cell of the programming guide. getDuration is in seconds.
 */
public interface GuideProgram extends Parcelable {

    int getId();

    String getName();

    String getDescription();

    String getShortDesc();

    String getBrandImageUrl();

    Date getEarlyStartTime();

    Date getStartTime();

    long getDuration();

    String getPrize();

    boolean isDisplayDesc();

    boolean isDisplayName();

    boolean isDisplayTime();

    boolean isDisplayPrize();

    boolean isDisplayShortDesc();
}
