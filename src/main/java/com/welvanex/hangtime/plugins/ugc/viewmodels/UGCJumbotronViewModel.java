/*
 * Supplies the jumbotron view's bindable values for a UGC toss: the jumbotron image URL and the
 * meme text. Both are read from the toss held by JumbotronBaseViewModel each time the binding
 * asks.
 */
package com.welvanex.hangtime.plugins.ugc.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.util.AppLog;

public class UGCJumbotronViewModel extends JumbotronBaseViewModel
{
    private static final String TAG = UGCJumbotronViewModel.class.getSimpleName();

    public UGCJumbotronViewModel(Context context, JumbotronViewHolder viewHolder, boolean isLandscape)
    {
        super(context, viewHolder, isLandscape);

    }

    @Bindable
    public String getJumbotronViewUrl()
    {
        UGCToss ugcToss = (UGCToss) toss;
        String jumbotronContentUrl = "";
        // A null URL becomes "", so the binding always gets a string.
        if (ugcToss.getJumbotronContent().contentUrl != null)
        {
            jumbotronContentUrl = ugcToss.getJumbotronContent().contentUrl;
        }

        return jumbotronContentUrl;
    }

    @Bindable
    public String getMeme()
    {
        UGCToss ugcToss = (UGCToss)toss;
        // Because the getter is bindable, notifyChange from the holder's tossChanged makes the
        // binding call it again and pick up new text.
        AppLog.d(TAG, String.format("(getMeme) called. Returning %1$s", ugcToss.getMemeText()));
        return ugcToss.getMemeText();
    }
}
