/*
 * Holds a process-wide channel list and a separately stored current channel id, and answers
 * lookups by channel id against that list. The list must be supplied through
 * setChannelListWithDefaultChannel before any lookup can succeed. Until then, or with an empty
 * list or an empty id, both lookups return null.
 */
package com.welvanex.hangtime.manager;

import android.text.TextUtils;

import com.welvanex.hangtime.model.ScheduledVideo;
import com.welvanex.hangtime.model.ThorChannel;

import java.util.List;

public class ChannelsManager {
    private static final ChannelsManager ourInstance = new ChannelsManager();
    /**
     * Static and independent of the instance's list; getCurrentChannel returns null until
     * setCurrentChannel is called.
     */
    private static String currentChannel = null;


    List<ThorChannel> channelListWithDefaultChannel;

    public static ChannelsManager getInstance() {
        return ourInstance;
    }

    private ChannelsManager() {
    }

    public void setChannelListWithDefaultChannel(List<ThorChannel> list) {
        this.channelListWithDefaultChannel = list;
    }

    /**
     * A matching channel is skipped rather than ending the search when its current video, that
     * video, or the video id is missing. So with duplicate ids, e.g. entries [A without a video, A
     * with a video], the second A's video is returned.
     */
    public ScheduledVideo getCurrentVideoOfChannel(String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            List<ThorChannel> list = this.channelListWithDefaultChannel;
            if (list != null && list.size() >= 1) {
                for (ThorChannel thorChannel : this.channelListWithDefaultChannel) {

                    if (!TextUtils.isEmpty(thorChannel.id) && thorChannel.id.equals(channelId)) {
                        if (thorChannel.currentVideo == null || thorChannel.currentVideo.video == null || TextUtils.isEmpty(thorChannel.currentVideo.video.id))
                            continue;
                        return thorChannel.currentVideo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose non-empty id equals channelId, whether or not it has a current
     * video.
     */
    public ThorChannel getChannel(String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            List<ThorChannel> list = this.channelListWithDefaultChannel;
            if (list != null && list.size() >= 1) {
                for (ThorChannel thorChannel : this.channelListWithDefaultChannel) {

                    if (!TextUtils.isEmpty(thorChannel.id) && thorChannel.id.equals(channelId)) {
                        return thorChannel;
                    }
                }
            }
        }
        return null;
    }

    public static String getCurrentChannel() {
        return currentChannel;
    }

    public static void setCurrentChannel(String currentChannel) {
        ChannelsManager.currentChannel = currentChannel;
    }
}
