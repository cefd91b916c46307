package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

/**
 * A link the app info adds to the slide-in menu.
 */
public class LinkMenuItem {

    @SerializedName("label")
    private String mLabel;

    @SerializedName("url")
    private String mUrl;

    public String getLabel() {
        return mLabel;
    }

    public String getUrl() {
        return mUrl;
    }
}
