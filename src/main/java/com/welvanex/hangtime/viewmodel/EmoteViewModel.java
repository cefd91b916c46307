/*
 * Wraps one Emote for a data-bound button. A binding adapter draws the emote's image resource. A
 * click, once an emote and a listener are set and the account is logged in, hands the emote to the
 * listener and then logs an emote_sent analytics event with the emote's name and the current hang,
 * channel and video ids. With no current hang, the listener still receives the emote but no event
 * is logged.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.EmoteUtil;

import java.util.HashMap;
import java.util.Map;

public class EmoteViewModel extends BaseObservable {
    private Emote mEmote;
    private OnEmoteSelected mListener;

    public interface OnEmoteSelected {
        public void onEmotePressed(Emote emote);
    }

    /**
     * Construct an instance of EmoteViewModel
     *
     * @param context Context to be used by the ViewModel
     * @param emote   Emote to be represented by the ViewModel
     * @param selectedListener Listener for emote selected events
     */
    public EmoteViewModel(Context context,
                          Emote emote,
                          OnEmoteSelected selectedListener) {
        // The context argument is not kept.
        this.mEmote = emote;
        this.mListener = selectedListener;
    }

    public Emote getEmote() {
        return this.mEmote;
    }

    /**
     * Bound through the emoteImage attribute; emote.image serves as a drawable resource id, and
     * EmoteUtil maps the same value to the analytics name.
     */
    @BindingAdapter("emoteImage")
    public static void loadImage(ImageView view, Emote emote) {
        view.setImageResource(emote.image);
    }

    /**
     * event handler for emote click
     */
    public View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmote == null || mListener==null){
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    return;
                }
                sendEmote();
            }
        };
    }

    /**
     * The listener runs before logging, so a failure while building the analytics map cannot stop
     * the emote from being delivered.
     */
    private void sendEmote() {
        mListener.onEmotePressed(mEmote);

        analyticLog();
    }

    private void analyticLog() {
        Hang currentHang = HangManager.getInstance().currentHang();

        if (currentHang != null) {
            Map<String, String> mapData = new HashMap<>();
            mapData.put("name", EmoteUtil.getEmoteNameFor(mEmote.image));
            mapData.put("hang_id", currentHang.id);
            mapData.put("channel_id", currentHang.channel.id);
            mapData.put("video_id", currentHang.channel.playerSync.contentId);
            AnalyticsManager.log("emote_sent", mapData);
        }
    }
}
