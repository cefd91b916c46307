/*
 * Supplies the toss-area view's bindable values for a UGC toss: it chooses the preview URL by
 * content type and returns the meme text.
 */
package com.welvanex.hangtime.plugins.ugc.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.util.AppLog;

public class UGCTossViewModel extends TossBaseViewModel
{
    private static final String TAG = UGCTossViewModel.class.getSimpleName();

    public UGCTossViewModel(Context context, TossViewHolder viewHolder, boolean isLandscape)
    {
        super(context, viewHolder, isLandscape);

    }

    @Bindable
    public String getTossAreaPreviewUrl()
    {
        UGCToss ugcToss = (UGCToss) toss;
        String tossAreaContentUrl = "";
        // Photos use the toss-area URL, or the jumbotron URL if that is null or empty; videos use
        // only the toss-area URL; any other type gives "". A photo whose toss-area URL is empty
        // but whose jumbotron URL is set returns the jumbotron URL.
        if (ugcToss.getContentType().equals("photo"))
        {
            String imageUrl = "";
            if (ugcToss.getTossAreaContent() != null && ugcToss.getTossAreaContent().contentUrl != null) {
                imageUrl = ugcToss.getTossAreaContent().contentUrl;
            }
            // Check if the url is empty, then if there is a url available in jumbotron section, use that
            if (TextUtils.isEmpty(imageUrl))
            {
                // TextUtils.isEmpty treats null and "" alike; the null check on the jumbotron
                // content keeps a missing section from being read.
                if (ugcToss.getJumbotronContent() != null && ugcToss.getJumbotronContent().contentUrl != null)
                {
                    imageUrl = ugcToss.getJumbotronContent().contentUrl;
                }
            }
            tossAreaContentUrl = imageUrl;
        }
        else if (ugcToss.getContentType().equals("video"))
        {
            if (ugcToss.getTossAreaContent().contentUrl != null) {
                tossAreaContentUrl = ugcToss.getTossAreaContent().contentUrl;
            }
        }

        return tossAreaContentUrl;
    }

    @Bindable
    public String getMeme()
    {
        UGCToss ugcToss = (UGCToss)toss;
        // Re-read after each notifyChange, as in UGCJumbotronViewModel.
        AppLog.d(TAG, String.format("(getMeme) called. Returning %1$s", ugcToss.getMemeText()));
        return ugcToss.getMemeText();
    }
}
