/*
 * Accumulates one playback statistics sample as a map from short string keys to PrimitiveValue
 * wrappers through a fluent builder. Each setter writes one fixed key, so calling the same setter
 * twice keeps only the last value. A few setters shorten strings or turn integer codes into short
 * labels before storing them. build returns a copy of the map, so the builder can keep changing
 * after building without altering samples already returned.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.analytics;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.welvanex.kmsdkcorekit.sdkinternal.util.PrimitiveValue;

import java.util.HashMap;
import java.util.Map;

public class CStatsSampleBuilder {
    /**
     * Holds only keys whose setter has been called; build adds no defaults for keys that were
     * never set.
     */
    private Map<String, PrimitiveValue> mValues;

    public CStatsSampleBuilder() {
        mValues = new HashMap<>();
    }

    /**
     * Strings are stored as given here; only the manufacture and model setters shorten their
     * input.
     */
    public CStatsSampleBuilder setCountryCode(@NonNull final String countryCode) {
        mValues.put("cc", new PrimitiveValue(countryCode));
        return this;
    }

    public CStatsSampleBuilder setClientId(@NonNull final String clientId) {
        mValues.put("cid", new PrimitiveValue(clientId));
        return this;
    }

    public CStatsSampleBuilder setDroppedFrames(final int count) {
        mValues.put("drops", new PrimitiveValue(count));
        return this;
    }

    public CStatsSampleBuilder setDuration(final float seconds) {
        mValues.put("pdur", new PrimitiveValue(seconds));
        return this;
    }

    public CStatsSampleBuilder setErrorCount(final int count) {
        mValues.put("ec", new PrimitiveValue(count));
        return this;
    }

    public CStatsSampleBuilder setErrors(@NonNull final Integer[] errors) {
        mValues.put("error", new PrimitiveValue(errors));
        return this;
    }

    public CStatsSampleBuilder setEventId(@NonNull final String eventId) {
        mValues.put("eid", new PrimitiveValue(eventId));
        return this;
    }

    public CStatsSampleBuilder setChannelId(@NonNull final String channelId) {
        mValues.put("chid", new PrimitiveValue(channelId));
        return this;
    }

    public CStatsSampleBuilder setLikelyToKeepUp(final boolean readinessState) {
        mValues.put("keepup", new PrimitiveValue(readinessState));
        return this;
    }

    public CStatsSampleBuilder setIsBufferEmpty(final boolean bufferEmptyState) {
        mValues.put("empty", new PrimitiveValue(bufferEmptyState));
        return this;
    }

    public CStatsSampleBuilder setWelvanexUser(@NonNull final String welvanexUser) {
        mValues.put("kuser", new PrimitiveValue(welvanexUser));
        return this;
    }

    public CStatsSampleBuilder setManufacture(@NonNull final String manufacture) {
        String m = manufacture;

        // Keeps at most the first five characters, e.g. "Abcdefgh" is stored as "Abcde"; shorter
        // strings are stored unchanged.
        if (m.length() > 5) {
            m = m.substring(0, 5);
        }

        mValues.put("mfg", new PrimitiveValue(m));
        return this;
    }

    public CStatsSampleBuilder setMaxMbps(final float mbps) {
        mValues.put("maxmbps", new PrimitiveValue(mbps));
        return this;
    }

    public CStatsSampleBuilder setAvgMbps(final float mbps) {
        mValues.put("mbps", new PrimitiveValue(mbps));
        return this;
    }

    public CStatsSampleBuilder setMinMbps(final float mbps) {
        mValues.put("minmbps", new PrimitiveValue(mbps));
        return this;
    }

    public CStatsSampleBuilder setMediaServer(@NonNull final String server) {
        mValues.put("ms", new PrimitiveValue(server));
        return this;
    }

    public CStatsSampleBuilder setMediaType(final int mediaType) {
        String mType;

        // Codes 1 and 3 share the "live" label, 4 is "rta" and 0 is "u"; every other value,
        // including 2 and negatives, falls through to "arch".
        switch (mediaType) {
            case 1:
            case 3:
                mType = "live";
                break;
            case 4:
                mType = "rta";
                break;
            case 0:
                mType = "u";
                break;
            default:
                mType = "arch";
                break;
        }

        mValues.put("mtype", new PrimitiveValue(mType));
        return this;
    }

    public CStatsSampleBuilder setModel(@NonNull final String model) {
        String m = model;

        // Keeps at most ten characters, e.g. "ABCDEFGHIJKL" is stored as "ABCDEFGHIJ".
        if (m.length() > 10) {
            m = m.substring(0, 10);
        }

        mValues.put("mdl", new PrimitiveValue(m));
        return this;
    }

    public CStatsSampleBuilder setNetworkType(@NonNull final String networkType) {
        mValues.put("nt", new PrimitiveValue(networkType));
        return this;
    }

    public CStatsSampleBuilder setOrientation(final int orientation) {
        String o;

        // Only portrait and landscape get their own letter; ORIENTATION_UNDEFINED and any
        // unrecognised value both end up as "u".
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                o = "p";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                o = "l";
                break;
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                o = "u";
                break;
        }

        mValues.put("orient", new PrimitiveValue(o));
        return this;
    }

    // Adaptive Bitrate (ABR)
    public CStatsSampleBuilder setABR(final int abr) {
        // Stored as the raw integer, unlike media type, orientation and player state, which are
        // mapped to labels.
        mValues.put("abr", new PrimitiveValue(abr));
        return this;
    }

    public CStatsSampleBuilder setOverdueSegmentCount(final int overdueSegmentCount) {
        mValues.put("overdue", new PrimitiveValue(overdueSegmentCount));
        return this;
    }

    public CStatsSampleBuilder setPlayerTime(final float time) {
        mValues.put("ptime", new PrimitiveValue(time));
        return this;
    }

    public CStatsSampleBuilder setStreamName(final String streamName) {
        mValues.put("sn", new PrimitiveValue(streamName));
        return this;
    }

    public CStatsSampleBuilder setStallsCount(final int stalls) {
        mValues.put("stalls", new PrimitiveValue(stalls));
        return this;
    }

    public CStatsSampleBuilder setStalls2Count(final int stalls2) {
        mValues.put("stalls2", new PrimitiveValue(stalls2));
        return this;
    }

    public CStatsSampleBuilder setWidgetId(@NonNull int widgetId) {
        mValues.put("widget", new PrimitiveValue(widgetId));
        return this;
    }

    public CStatsSampleBuilder setPlayerState(int playerState) {
        String state;

        // Codes 0 to 5 each map to a label; any value outside that range, e.g. -1 or 6, is stored
        // as "unknown" rather than rejected.
        switch (playerState) {
            case 2:
                state = "paused";
                break;
            case 1:
                state = "playing";
                break;
            case 3:
                state = "completed";
                break;
            case 0:
                state = "idle";
                break;
            case 5:
                state = "outregion";
                break;
            case 4:
                state = "stopped";
                break;
            default:
                state = "unknown";
                break;
        }

        mValues.put("pstate", new PrimitiveValue(state));
        return this;
    }

    public Map<String, PrimitiveValue> build() {
        // Copying means later setter calls do not change the returned map, though the
        // PrimitiveValue objects themselves are shared by both maps.
        return new HashMap<>(mValues);
    }
}
