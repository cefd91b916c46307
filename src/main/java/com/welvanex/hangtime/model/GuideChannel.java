package com.welvanex.hangtime.model;

import android.os.Parcelable;

import java.util.List;

/**
 * A channel row of the programming guide, whether it comes from the playlist or the schedule
 * endpoint.
 */
public interface GuideChannel extends Parcelable {

    int getId();

    String getName();

    String getBrandImageUrl();

    List<? extends GuideProgram> getProgramList();
}
