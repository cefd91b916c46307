package com.welvanex.hangtime.plugins.polls.fragments;

/**
 * Notified when a choice or the question of the poll has changed
 */
public interface PollChoiceUpdateCallback {
    /**
     * SelectPoll passes itself to each PollChoiceAdapter as this callback.
     */
    void onPollChoiceUpdated();
}
