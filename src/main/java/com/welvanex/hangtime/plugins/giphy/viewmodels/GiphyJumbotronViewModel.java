/*
 * Supplies the data-bound values for a Giphy toss shown in the jumbotron: the image URL to display
 * and the caption text. Both getters read from the inherited toss field and cast it to GiphyToss.
 */
package com.welvanex.hangtime.plugins.giphy.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.util.AppLog;

public class GiphyJumbotronViewModel extends JumbotronBaseViewModel {

    private static final String TAG = GiphyJumbotronViewModel.class.getSimpleName();

    public GiphyJumbotronViewModel(Context context, JumbotronViewHolder jumbotronViewHolder, boolean init) {
        super(context, jumbotronViewHolder, init);
    }

    /**
     * Returns an empty string when the toss has no GIF object, so the binding gets a non-null URL.
     */
    @Bindable
    public String getJumbotronViewUrl() {
        String url = "";

        // The cast throws ClassCastException if the inherited toss is not a GiphyToss.
        GiphyToss giphyToss = ((GiphyToss) this.toss);

        if(giphyToss.getGIFObject() != null) {
            // The jumbotron is the large view, so it takes the best-resolution rendition.
            url = giphyToss.getGIFObject().getBestResGIF().imageUrl;
        } else {
            AppLog.d(TAG, "(getJumnbotronViewUrl) - No GIF Object found");
        }

        return url;
    }

    @Bindable
    public String getMeme() {
        GiphyToss giphyToss = ((GiphyToss) this.toss);

        // getMemeText is read once for the log line and again for the return value.
        AppLog.d(TAG, String.format("(getMeme) called. Returning %1$s", giphyToss.getMemeText()));
        return giphyToss.getMemeText();
    }
}
