/*
 * Queues analytics samples in memory and posts them as one JSON body per dispatch. send() adds a
 * sample under the queue lock. When auto sampling is on, it drops the sample if the last accepted
 * one is younger than the sample period. dispatch() takes the whole queue and serializes it on the
 * calling thread. It then hands the POST to one background thread, so posts go out one at a time
 * in dispatch order. A failed post is only logged; its samples are not queued again.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvanex.kmsdkcorekit.R;
import com.welvanex.kmsdkcorekit.sdkinternal.util.PrimitiveValue;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects player samples and posts them to the CStats intake (R.string.cstats_intake_url) as
 * {"samples": [{key: value, ...}, ...]}. Samples wait in a queue until dispatch(), or until the
 * next automatic dispatch when that is enabled. With auto sampling, at most one sample is kept
 * per sample period. In dry-run mode dispatch() only logs and drops the samples.
 */
public class CStatsTracker {

    private static final String TAG = "CStatsTracker";
    private static final int TIMEOUT_MS = 10000;

    private final String mIntakeUrl;
    private final List<Map<String, PrimitiveValue>> mQueue = new ArrayList<>();
    private final ExecutorService mSender = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private boolean mAutoSampling = false;
    private int mAutoSamplePeriod = 0;
    /**
     * -1 means no sample accepted yet, so the first send() is always queued; elapsedRealtime keeps
     * counting through deep sleep and ignores wall-clock changes.
     */
    private long mLastSampleTime = -1;
    private boolean mAutoDispatch = false;
    private int mAutoDispatchPeriod = 0;
    private boolean mDryRun = false;

    /**
     * Dispatches, then schedules itself again on the main looper, repeating each period until auto
     * dispatch is disabled or the period is set to 0 or less.
     */
    private final Runnable mAutoDispatchRunnable = new Runnable() {
        @Override
        public void run() {
            dispatch();
            scheduleAutoDispatch();
        }
    };

    public CStatsTracker(Context context) {
        mIntakeUrl = context.getString(R.string.cstats_intake_url);
    }

    public void send(Map<String, PrimitiveValue> sample) {
        long now = SystemClock.elapsedRealtime();
        synchronized (mQueue) {
            // Example with a 5 s period: samples at 0, 3000 and 6000 ms. The second is dropped
            // (3000 < 5000) and the third kept (6000 − 0 ≥ 5000). A dropped sample does not move
            // mLastSampleTime, and a period of 0 drops nothing.
            if (mAutoSampling && mLastSampleTime >= 0 && now - mLastSampleTime < mAutoSamplePeriod * 1000L) {
                return;
            }
            mLastSampleTime = now;
            mQueue.add(sample);
        }
    }

    /** Posts the queued samples, off the calling thread. */
    public void dispatch() {
        final List<Map<String, PrimitiveValue>> samples;
        synchronized (mQueue) {
            if (mQueue.isEmpty()) {
                return;
            }
            // Copy and clear happen under the lock, so samples sent while this batch posts go into
            // the next one.
            samples = new ArrayList<>(mQueue);
            mQueue.clear();
        }
        // A dry run has already emptied the queue, so these samples are gone rather than kept for
        // a later real dispatch.
        if (mDryRun) {
            WelvanexLog.d(TAG, "(dispatch) dry run, " + samples.size() + " sample(s) dropped");
            return;
        }
        final String body = toJson(samples);
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                post(body, samples.size());
            }
        });
    }

    public void setAutoSamplingEnabled(boolean enabled) {
        mAutoSampling = enabled;
    }

    /** Seconds. */
    public void setAutoSamplePeriod(int seconds) {
        mAutoSamplePeriod = seconds;
    }

    public void setAutoDispatchEnabled(boolean enabled) {
        mAutoDispatch = enabled;
        scheduleAutoDispatch();
    }

    /** Seconds. */
    public void setAutoDispatchPeriod(int seconds) {
        mAutoDispatchPeriod = seconds;
        scheduleAutoDispatch();
    }

    public void setDryRunModeEnabled(boolean enabled) {
        mDryRun = enabled;
    }

    private void scheduleAutoDispatch() {
        // Removing first leaves at most one pending run, however many times the setters are
        // called; enabling starts a full period from now.
        mHandler.removeCallbacks(mAutoDispatchRunnable);
        if (mAutoDispatch && mAutoDispatchPeriod > 0) {
            mHandler.postDelayed(mAutoDispatchRunnable, mAutoDispatchPeriod * 1000L);
        }
    }

    private String toJson(List<Map<String, PrimitiveValue>> samples) {
        JsonArray array = new JsonArray();
        for (Map<String, PrimitiveValue> sample : samples) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, PrimitiveValue> entry : sample.entrySet()) {
                // The LinkedHashMap keeps the sample map's key order in the JSON, and each value
                // is written as the object asObject returns.
                values.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().asObject());
            }
            array.add(mGson.toJsonTree(values));
        }
        JsonObject body = new JsonObject();
        body.add("samples", array);
        return mGson.toJson(body);
    }

    private void post(String body, int count) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mIntakeUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request and waits for the answer; only a 2xx code counts
            // as delivered.
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                WelvanexLog.d(TAG, "(post) " + count + " sample(s) sent");
            } else {
                WelvanexLog.w(TAG, "(post) intake answered " + code + ", " + count + " sample(s) lost");
            }
            // The body is never read, only closed: the input stream below 400, otherwise the error
            // stream, which can be null when there is no body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            WelvanexLog.e(TAG, "(post) " + count + " sample(s) lost", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
