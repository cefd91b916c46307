package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Reuses RawClickableInfo objects between packets. An object from get() keeps the values of its
 * last use until they are overwritten.
 */
public class RawClickableInfoPool {

    private final ArrayDeque<RawClickableInfo> mFree = new ArrayDeque<>();

    public synchronized RawClickableInfo get() {
        RawClickableInfo info = mFree.poll();
        return info != null ? info : new RawClickableInfo();
    }

    /** Gives the items back; null items are skipped. */
    public synchronized void releaseAll(List<RawClickableInfo> items) {
        for (RawClickableInfo info : items) {
            if (info != null) {
                mFree.push(info);
            }
        }
    }
}
