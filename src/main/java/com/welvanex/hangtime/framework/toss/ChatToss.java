/*
 * Chat variant of Toss. The constructor tags every instance with the "chat" type, and the
 * view-type methods return chat layout codes instead of the base defaults, split on whether the
 * toss replies to another one.
 */
package com.welvanex.hangtime.framework.toss;

import android.text.TextUtils;

public class ChatToss extends Toss {

    public static String TOSS_TYPE_CHAT = "chat";

    public static final int VIEW_TYPE_JUMBOTRON_CHAT_NEW        = 3;
    public static final int VIEW_TYPE_JUMBOTRON_CHAT_REPLY_NEW  = 4;
    public static final int VIEW_TYPE_JUMBOTRON_CHAT_REPLY_ORIG = 5;
    public static final int VIEW_TYPE_TOSS_CHAT_NEW             = 0;
    public static final int VIEW_TYPE_TOSS_CHAT_REPLY           = 1;
    public static final int VIEW_TYPE_CHAT_NEW                  = 7;
    public static final int VIEW_TYPE_CHAT_REPLY                = 8;

    public ChatToss() {
        super();
        mTossType = TOSS_TYPE_CHAT;
    }

    /**
     * Returns 7 when mRefTossID is null or empty (a fresh chat) and 8 otherwise. Unlike the method
     * below, it overrides nothing in Toss.
     */
    public int getViewTypeForTossArea1() {
        if (TextUtils.isEmpty(mRefTossID)) {
            return VIEW_TYPE_CHAT_NEW;
        } else {
            return VIEW_TYPE_CHAT_REPLY;
        }
    }

    @Override
    public int getViewTypeForTossArea() {
        if (TextUtils.isEmpty(mRefTossID)) {
            return VIEW_TYPE_TOSS_CHAT_NEW;
        } else {
            return VIEW_TYPE_TOSS_CHAT_REPLY;
        }
    }

    @Override
    public int getViewTypeForJumbotron(boolean hasReference, boolean forOrigToss) {
        if (!hasReference) {
            return VIEW_TYPE_JUMBOTRON_CHAT_NEW;
        } else {
            return forOrigToss ? VIEW_TYPE_JUMBOTRON_CHAT_REPLY_ORIG : VIEW_TYPE_JUMBOTRON_CHAT_REPLY_NEW;
        }
    }
}
