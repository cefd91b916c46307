package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Reuses ClickableInfo objects between packets. An object from get() keeps the values of its last
 * use until they are overwritten.
 */
public class ClickableInfoPool {

    private final ArrayDeque<ClickableInfo> mFree = new ArrayDeque<>();

    public synchronized ClickableInfo get() {
        ClickableInfo info = mFree.poll();
        return info != null ? info : new ClickableInfo();
    }

    /** Gives the items back; null items are skipped. */
    public synchronized void releaseAll(List<ClickableInfo> items) {
        for (ClickableInfo info : items) {
            if (info != null) {
                mFree.push(info);
            }
        }
    }
}
