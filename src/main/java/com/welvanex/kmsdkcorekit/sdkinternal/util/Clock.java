/*
 * A repeating timer driven by a Handler on the supplied Looper. start posts an immediate tick
 * message. Each handled tick measures the wall-clock time since the previous lap, passes it to
 * every registered Tickable, then reposts itself after the interval while the clock is running.
 * Ticks therefore run on the looper's thread, and the gap between them is the interval plus the
 * time spent inside the tickables. stop clears the pending message and the running flag.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Clock {

    private static final int MSG_TICK = 1;

    /**
     * Lower bound in milliseconds for the interval; setInterval raises zero or negative values to
     * it.
     */
    private static final int MIN_INTERVAL = 1;

    private final Handler mHandler;

    private final List<Tickable> mTickables;

    private boolean mIsRunning;

    private long mInterval;

    private long mLastTime;

    public Clock(@NonNull Looper looper, long interval) {
        mHandler = new ClockHandler(looper, this);
        // Lap baseline: the first tick after start reports the time since construction or since
        // the previous tick, including any stopped period, not zero.
        mLastTime = System.currentTimeMillis();
        mTickables = new ArrayList<>();
        setInterval(interval);
    }

    public void start() {
        if (mIsRunning) {
            return;
        }
        mIsRunning = true;
        // Drops any pending tick so a restart leaves exactly one message queued and does not
        // double the tick rate.
        mHandler.removeMessages(MSG_TICK);
        mHandler.sendEmptyMessage(MSG_TICK);
    }

    public void stop() {
        mIsRunning = false;
        mHandler.removeMessages(MSG_TICK);
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void setInterval(long interval) {
        if (interval < MIN_INTERVAL) {
            mInterval = MIN_INTERVAL;
        }
        else {
            mInterval = interval;
        }
    }

    public long getInterval() {
        return mInterval;
    }

    public void addTickable(Tickable tickable) {
        synchronized (mTickables) {
            mTickables.add(tickable);
        }
    }

    public void removeTickable(Tickable tickable) {
        synchronized (mTickables) {
            mTickables.remove(tickable);
        }
    }

    private void tick(long elapsedMillis) {
        synchronized (mTickables) {
            // Iterates a copy so a Tickable can add or remove tickables during its own tick
            // without a ConcurrentModificationException.
            for (Tickable tickable : new ArrayList<>(mTickables)) {
                tickable.tick(elapsedMillis);
            }
        }
    }

    private long lap() {
        long lastTime = mLastTime;
        mLastTime = System.currentTimeMillis();
        // Example: last lap at 1000 ms and now 1016 ms returns 16, and 1016 becomes the new
        // baseline.
        return (mLastTime - lastTime);
    }

    /**
     * Callback run on the clock's looper thread with the milliseconds elapsed since the previous
     * tick.
     */
    public interface Tickable {
        void tick(long elapsedMillis);
    }

    private static class ClockHandler extends Handler {

        private final Clock mClock;

        public ClockHandler(@NonNull Looper looper, @NonNull Clock clock) {
            super(looper);
            mClock = clock;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Clock.MSG_TICK) {
                mClock.tick(mClock.lap());
                // Clears any tick queued meanwhile, for example by a Tickable calling start, so
                // only one delayed tick is pending.
                removeMessages(Clock.MSG_TICK);
                if (mClock.isRunning()) {
                    sendEmptyMessageDelayed(Clock.MSG_TICK, mClock.getInterval());
                }
            }
        }

    }

}
