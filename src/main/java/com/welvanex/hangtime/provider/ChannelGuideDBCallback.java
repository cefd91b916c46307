package com.welvanex.hangtime.provider;

import com.welvanex.hangtime.model.PlaylistChannel;

import java.util.List;

/**
 * Results of ChannelGuideDBIntf.fetchPage.
 */
interface ChannelGuideDBCallback {

    void onChannelFetched(int fetchPageNum, List<PlaylistChannel> channelList, boolean hasMorePages);

    /**
     * errorCode is the HTTP status, or -1 when the request itself failed.
     */
    void onChannelLoadError(int fetchPageNum, int errorCode, String errorMsg);
}
