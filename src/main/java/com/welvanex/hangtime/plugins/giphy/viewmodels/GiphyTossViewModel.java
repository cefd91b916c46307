/*
 * Supplies the data-bound values for a Giphy toss shown in the toss area: a preview image URL and
 * the caption text. Both getters cast the inherited toss field to GiphyToss.
 */
package com.welvanex.hangtime.plugins.giphy.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.util.AppLog;

public class GiphyTossViewModel extends TossBaseViewModel {

    private static final String TAG = GiphyTossViewModel.class.getSimpleName();

    public GiphyTossViewModel(Context context, TossViewHolder tossViewHolder, boolean init) {
        super(context, tossViewHolder, init);
    }

    /**
     * Returns an empty string when the toss has no GIF object, so the binding still gets a
     * non-null value.
     */
    @Bindable
    public String getTossAreaPreviewUrl() {
        String url = "";
        GiphyToss giphyToss = ((GiphyToss) this.toss);

        if(giphyToss.getGIFObject() != null) {
            // The preview takes the smallest rendition, unlike the jumbotron, which takes the best
            // resolution.
            url = giphyToss.getGIFObject().getSmallestGIF().imageUrl;
        } else {
            AppLog.d(TAG, "(getStillImageUrl) - No GIF Object found");
        }

        return url;
    }

    /**
     * Returns the caption text read from the toss.
     */
    @Bindable
    public String getMeme() {
        GiphyToss giphyToss = ((GiphyToss) this.toss);

        AppLog.d(TAG, String.format("(getMeme) called. Returning %1$s", giphyToss.getMemeText()));
        return giphyToss.getMemeText();
    }
}
