package com.welvanex.hangtime.viewmodel;

import android.view.View;

import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.ThorVideo;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

/**
 * Binds one channel tile (view_item_channel_16x9 / view_item_channel_4x3): the channel's title and
 * brand image, and the thumbnail of the video it is playing now. The click goes to the listener
 * given by whoever lists the channels.
 */
public class ChannelViewModel extends BaseViewModel {
    private ThorChannel mChannel;
    private View.OnClickListener mOnClickActivity;

    public ChannelViewModel(ThorChannel channel, View.OnClickListener onClickActivity) {
        mChannel = channel;
        mOnClickActivity = onClickActivity;
    }

    public String getTitle() {
        return mChannel.title;
    }

    public String getAvatarSmall() {
        return mChannel.getBrandUrl(ThorChannel.SIZE_SMALL);
    }

    public String getAvatarMedium() {
        return mChannel.getBrandUrl(ThorChannel.SIZE_MEDIUM);
    }

    public String getThumbnailSmall() {
        return getThumbnail(ThorVideo.SIZE_SMALL);
    }

    public String getThumbnailMedium() {
        return getThumbnail(ThorVideo.SIZE_MEDIUM);
    }

    public View.OnClickListener onClickActivity() {
        return mOnClickActivity;
    }

    /**
     * Null when the channel has no current video or the video has no thumbnail.
     */
    private String getThumbnail(int size) {
        if (mChannel.currentVideo == null || mChannel.currentVideo.video == null) {
            return null;
        }
        return mChannel.currentVideo.video.getThumbnailUrl(size);
    }
}
