package com.welvanex.hangtime.provider;

/**
 * Source of the playlist guide: pages of channels with their playlists, and the playlist of a
 * single channel.
 */
interface ChannelGuideDBIntf {

    /**
     * Where the results of fetchPage go.
     */
    void setDBCallback(ChannelGuideDBCallback channelGuideDBCallback);

    /**
     * Pages are numbered from 1.
     */
    void fetchPage(int fetchPageNum, int pageSize);

    void fetchChannel(int channelId, ChannelGuideProvider.SingleChannelGuideConsumer singleChannelGuideConsumer);
}
