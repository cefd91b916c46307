/*
 * Supplies a channel's image, next game-show time label, prize text, current video title and
 * occupancy count to data binding. It also opens a points-info dialog. getFormattedTime and
 * isLiveNow both parse nextGameShow.time with TimeUtil, and both count a start time that has
 * already passed as live. As a channel presence listener, it copies a new PlayerSync onto the
 * channel and calls notifyChange so the bound getters refresh. Occupancy starts at 0, so
 * hasOccupants is false until that field changes.
 */
package com.welvanex.hangtime.viewmodel.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ChannelsViewModel extends BaseViewModel implements ChannelPresence.OnChannelUpdateListener {
    private Context context;
    private ThorChannel channel;
    private int occupancy;
    /**
     * This single dialog instance is shared by the open and close listeners, and the close
     * listener reads the field at click time.
     */
    private Dialog alertDialog;

    public ChannelsViewModel(Context context, ThorChannel channel) {
        this.context = context;
        this.channel = channel;
        this.occupancy = 0;
    }

    public String getChannelImage() {
        return channel.brandUrl;
    }

    /**
     * Returns "soon" when the time is missing or cannot be parsed, "live now" once the start time
     * has passed, only the time for a later time today, and month/day plus time for anything after
     * today.
     */
    public String getFormattedTime() {
        if (channel.nextGameShow == null || TextUtils.isEmpty(channel.nextGameShow.time)) {
            return context.getString(R.string.channel_soon);
        }

        // Parse the api date into a DateTime obj
        DateTime nextEventTime = TimeUtil.parseStringToJoda(channel.nextGameShow.time);
        if (nextEventTime == null) {
            return context.getString(R.string.channel_soon);
        }

        // Only the start time is checked, so a show stays "live now" indefinitely after it begins.
        if (nextEventTime.isBeforeNow()) {
            return context.getString(R.string.channel_live_now);

        } else {
            DateTime now = new DateTime();
            // endOfDay is midnight at the start of tomorrow in the device's zone. At 3pm, an event
            // at 9pm today is before it and prints as "9:00pm", while an event at 9am tomorrow
            // gets the month/day prefix.
            DateTime endOfDay = now.toLocalDate().plusDays(1).toDateTimeAtStartOfDay(now.getZone());

            // If the showtime is on the same day, return the time, otherwise return the date
            DateTimeFormatter dateTimeFormatter;
            if (nextEventTime.isBefore(endOfDay)) {
                dateTimeFormatter = DateTimeFormat.forPattern("h:mmaa");
            } else {
                dateTimeFormatter = DateTimeFormat.forPattern("M/d h:mmaa");
            }

            // Lower-casing turns the AM/PM marker into "am"/"pm"; for example, "9:05PM" becomes
            // "9:05pm".
            return dateTimeFormatter.print(nextEventTime).toLowerCase();
        }
    }

    public String getCurrentVideo() {
        // The method returns null as soon as any link in the channel, current video or video chain
        // is missing.
        if (channel != null && channel.currentVideo != null && channel.currentVideo.video != null) {
            return channel.currentVideo.video.title;
        }
        return null;
    }

    public String getFormattedPrize() {

        // Check for a listed prize
        if (channel.nextGameShow == null || TextUtils.isEmpty(channel.nextGameShow.prize))
            return null;

        // Only return the first 20 chars of the prize
        if (channel.nextGameShow.prize.length() > 20) {
            return channel.nextGameShow.prize.substring(0, 20);
        }
        return channel.nextGameShow.prize;
    }

    // Check if the game show is prob active - this does not check the channel api currentGameShow.
    public boolean isLiveNow() {
        if (channel.nextGameShow == null || TextUtils.isEmpty(channel.nextGameShow.time)) {
            return false;
        }

        DateTime nextEventTime = TimeUtil.parseStringToJoda(channel.nextGameShow.time);
        // The result is true only when the time parsed and lies in the past, which matches the
        // "live now" branch of getFormattedTime.
        return !(nextEventTime == null || !nextEventTime.isBeforeNow());
    }

    public String getFormattedOccupancy() {
        AppLog.d("occupancy", "updating channel occupancy: " + occupancy);
        return String.valueOf(occupancy);
    }

    public boolean hasOccupants() {
        return occupancy > 0;
    }

    /**
     * Each call builds a new listener. A click does nothing when the channel has no id.
     */
    public View.OnClickListener goToChannel() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(channel.id))
                    return;

                HangManager hangManager = HangManager.getInstance();
                hangManager.isHanging();
            }
        };
    }

    public View.OnClickListener showPointsInfo() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no context, the dialog cannot be built, so the click is ignored.
                if (context == null){
                    return;
                }

                // Each click closes any open dialog before building a new one, so closePointsInfo
                // always acts on the dialog that is showing.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new Dialog(context);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.dialog_showpointsinfo);
                // A transparent window background replaces the dialog's default frame, so only the
                // layout's own drawing shows.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                ImageView closeButton = (ImageView) alertDialog.findViewById(R.id.exitpointspopup);
                // The close listener dismisses whatever dialog the field holds when it is clicked,
                // which is this one because of the replace-on-open step above.
                closeButton.setOnClickListener(closePointsInfo());

                alertDialog.show();
            }
        };
    }

    private View.OnClickListener closePointsInfo() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        };
    }

    /**
     * Nulls are ignored. notifyChange refreshes every bound property rather than a single field.
     */
    @Override
    public void onNewCurrentVideo(PlayerSync playerSync) {
        if (channel != null && playerSync != null) {
            channel.playerSync = playerSync;
            notifyChange();
        }
    }

    @Override
    public void onChannelOccupancyUpdate(ThorChannel updatedChannel, int count) {

    }

    public void startPresenceTracking() {
    }

    public void stopPresenceTracking() {
    }
}
