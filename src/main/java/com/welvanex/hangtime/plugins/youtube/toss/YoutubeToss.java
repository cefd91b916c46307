/*
 * Sets the toss type to "youtube" with an empty YoutubeTossData payload, and chooses its display
 * string by whether it refers to another toss.
 */
package com.welvanex.hangtime.plugins.youtube.toss;

import android.text.TextUtils;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;

/**
 *  Represents a YouTube type of toss.
 */
public class YoutubeToss extends Toss {

    public YoutubeToss ( ) {
        mTossType = "youtube";
        mTossData = new YoutubeTossData();
    }

    @Override
    public String getTossText() {
        String tossText = "";

        // No referenced toss id means an original post, and any id makes this a reply.
        if (TextUtils.isEmpty(mRefTossID)) {
            tossText = HangContext.getInstance().getContext().getString(R.string.youtube_post_video);
        } else {
            tossText = HangContext.getInstance().getContext().getString(R.string.youtube_replied_video);
        }

        return tossText;
    }

    @Override
    public int getViewTypeForTossArea() {
        return -21;
    }
}
