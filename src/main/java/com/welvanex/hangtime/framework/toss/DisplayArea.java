package com.welvanex.hangtime.framework.toss;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Where a toss is shown, as the backend sends it in a toss's "display_area", for example
 * {"name":"jumbotron","display_properties":{"location":"video"}}.
 */
public class DisplayArea {

    @SerializedName("name")
    private String mName;

    @SerializedName("display_properties")
    private JsonObject mDisplayProperties;

    public String getName() {
        return mName;
    }

    public JsonObject getDisplayProperties() {
        return mDisplayProperties;
    }
}
