package com.welvanex.hangtime.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;

import java.util.function.BooleanSupplier;

/**
 * What the player shows, read the way a person sees it (the video view in front, the controls,
 * the hotspots drawn over the video), and a finger on it. The stand-in's events are set up
 * through its state, as the backend's operators would set them.
 */
final class PlayerScreen {

    private final AppHost mHost;

    PlayerScreen(AppHost host) {
        mHost = host;
    }

    /** The row of a video in the stand-in; the player's event and the CDN's files follow it. */
    static JsonObject video(String videoId) {
        return AppHost.server().store().table("videos").get(videoId);
    }

    /** Taps the Join button of the hang listed under this name. */
    void join(String hangName) {
        mHost.tapIn(hangName, "hang_item_join_button");
    }

    /** The engine of the video view in front, or null while none shows. */
    Player front() {
        for (String id : new String[]{"playerView1", "playerView2"}) {
            View view = mHost.find(id);
            if (view instanceof PlayerView && ((PlayerView) view).getPlayer() != null) {
                return ((PlayerView) view).getPlayer();
            }
        }
        return null;
    }

    /** Waits until the video in front plays, and gives its engine. */
    Player waitForPlayback() {
        mHost.until(() -> {
            Player player = front();
            return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
        }, 20000);
        return front();
    }

    /** The address of the stream the video in front plays. */
    String stream() {
        Player player = front();
        return player == null || player.getCurrentMediaItem() == null ? null
                : String.valueOf(player.getCurrentMediaItem().playbackProperties.uri);
    }

    /** Epoch ms of the frame the video in front is at (from the stream's program date-time). */
    long frameTime() {
        Player player = front();
        Timeline.Window window = player.getCurrentTimeline().getWindow(player.getCurrentWindowIndex(), new Timeline.Window());
        return window.windowStartTimeMs + player.getCurrentPosition();
    }

    /** A tap on the middle of the view until it takes (see tapAt). */
    void tap(View view, BooleanSupplier taken) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tapAt(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, taken);
    }

    /** A finger down at this point of the window, held for this long (0: a tap), then lifted. */
    private void touchAt(float x, float y, long holdMillis) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        mHost.current().dispatchTouchEvent(down);
        down.recycle();
        if (holdMillis > 0) {
            mHost.settle(holdMillis);
        }
        MotionEvent up = MotionEvent.obtain(now, Math.max(now + 80, SystemClock.uptimeMillis()), MotionEvent.ACTION_UP, x, y, 0);
        mHost.current().dispatchTouchEvent(up);
        up.recycle();
        mHost.settle(300);
    }

    /**
     * A tap at this point of the window until it takes, at most twice: a tap on the video toggles
     * the player's controls, and they may already show (as when playback starts), so the first
     * tap may hide them.
     */
    void tapAt(float x, float y, BooleanSupplier taken) {
        pressAt(x, y, 0, taken);
    }

    /** A press held for this long at this point of the window until it takes, at most twice (as tapAt). */
    void pressAt(float x, float y, long holdMillis, BooleanSupplier taken) {
        touchAt(x, y, holdMillis);
        if (!taken.getAsBoolean()) {
            touchAt(x, y, holdMillis);
        }
    }

    /**
     * The middle (window coordinates) of the hotspots drawn over the video, found in the pixels
     * of the hotspot layer, or null when it shows none.
     */
    float[] hotspot() {
        View layer = mHost.find("welvanexVideoView_clickableSurfaceView");
        if (layer == null || layer.getWidth() == 0 || layer.getHeight() == 0) {
            return null;
        }
        Bitmap pixels = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(pixels));
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < pixels.getHeight(); y++) {
            for (int x = 0; x < pixels.getWidth(); x++) {
                if (Color.alpha(pixels.getPixel(x, y)) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return null;
        }
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        return new float[]{at[0] + (left + right) / 2f, at[1] + (top + bottom) / 2f};
    }

    /** Whether the view with this id name shows. */
    boolean shows(String idName) {
        return mHost.find(idName) != null;
    }

    /** The child views of the overlay widget container. */
    ViewGroup overlays() {
        return (ViewGroup) mHost.current().findViewById(com.welvanex.hangtime.R.id.overlay_widgets_container);
    }
}
