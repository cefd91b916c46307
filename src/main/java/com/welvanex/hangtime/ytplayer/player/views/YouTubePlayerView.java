/*
 * Hosts a WebView that loads an inline HTML page built on the YouTube iframe API, with an overlay
 * of a title line and a seek bar stacked above it. The page calls back through JsBridge on a
 * WebView thread, and each call is posted to the main handler before it reaches listeners or the
 * overlay. Commands from WebViewYouTubePlayer become JavaScript calls, which are also posted to
 * the main thread. getYouTubePlayerWhenReady queues callbacks until the page reports onReady;
 * after that, mIsReady makes it hand out the player at once. release marks the view released,
 * clears both lists and destroys the WebView.
 */
package com.welvanex.hangtime.ytplayer.player.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.ytplayer.player.YouTubePlayer;
import com.welvanex.hangtime.ytplayer.player.listeners.AbstractYouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The in-app YouTube player: a WebView that loads the YouTube iframe player, with a small overlay
 * of controls (video title and seek bar) on top. The page reports its events through a JavaScript
 * interface; commands are sent back as JavaScript calls. The player is handed out only once the
 * page reports that it is ready.
 */
public class YouTubePlayerView extends FrameLayout {

    private static final String TAG = "YouTubePlayerView";

    /**
     * Name under which the page reaches the Java side.
     */
    private static final String JS_BRIDGE_NAME = "YouTubePlayerBridge";
    /**
     * Base URL for the inline page, so the page loads with the YouTube origin.
     */
    private static final String PLAYER_BASE_URL = "https://www.youtube.com";

    /**
     * controls:0 leaves the overlay here as the only UI, playsinline keeps playback inside the
     * view, and fs:0 hides the fullscreen button. Once the API script calls
     * onYouTubeIframeAPIReady, the player forwards its three events to the bridge, and a
     * one-second interval reports current time and duration for the seek bar. The four functions
     * at the end are the ones WebViewYouTubePlayer calls by name.
     */
    private static final String PLAYER_PAGE =
            "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;padding:0;height:100%;background:#000;overflow:hidden}"
            + "#player{width:100%;height:100%}</style></head>"
            + "<body><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script>"
            + "<script>"
            + "var player;"
            + "function onYouTubeIframeAPIReady(){"
            + "player=new YT.Player('player',{height:'100%',width:'100%',"
            + "playerVars:{controls:0,playsinline:1,rel:0,fs:0,modestbranding:1},"
            + "events:{"
            + "onReady:function(){" + JS_BRIDGE_NAME + ".onReady();},"
            + "onStateChange:function(e){" + JS_BRIDGE_NAME + ".onStateChange(e.data);},"
            + "onError:function(e){" + JS_BRIDGE_NAME + ".onError(e.data);}"
            + "}});"
            + "setInterval(function(){if(player&&player.getCurrentTime){"
            + JS_BRIDGE_NAME + ".onCurrentSecond(player.getCurrentTime(),player.getDuration());}},1000);"
            + "}"
            + "function loadVideo(id,s){player.loadVideoById(id,s);}"
            + "function cueVideo(id,s){player.cueVideoById(id,s);}"
            + "function pauseVideo(){player.pauseVideo();}"
            + "function seekTo(s){player.seekTo(s,true);}"
            + "</script></body></html>";

    /**
     * Receives the player once it is ready.
     */
    public interface YouTubePlayerCallback {
        void onYouTubePlayer(@NonNull YouTubePlayer youTubePlayer);
    }

    /**
     * All bridge events and scripts pass through this handler, so listeners and WebView calls run
     * on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<AbstractYouTubePlayerListener> mListeners = new ArrayList<>();
    private final List<YouTubePlayerCallback> mReadyCallbacks = new ArrayList<>();
    private final WebView mWebView;
    private final WebViewYouTubePlayer mYouTubePlayer = new WebViewYouTubePlayer();
    private final PlayerUiController mPlayerUiController;
    /**
     * Set on the main thread by the bridge's onReady. Only after this is the player handed out or
     * a seek sent from the seek bar.
     */
    private boolean mIsReady = false;
    /**
     * Once this is set, queued scripts and a late onReady are skipped, since the WebView is
     * destroyed.
     */
    private boolean mIsReleased = false;

    public YouTubePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public YouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        // JavaScript is required for the iframe API and the bridge. Turning off the gesture
        // requirement lets loadVideo start playback without a tap.
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Registered before the page loads, so the page's scripts find the bridge name when events
        // arrive.
        mWebView.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPlayerUiController = new PlayerUiController(context);
        // Added after the WebView, so the overlay draws on top of it.
        addView(mPlayerUiController.mControlsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mWebView.loadDataWithBaseURL(PLAYER_BASE_URL, PLAYER_PAGE, "text/html", "utf-8", null);
    }

    public void addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        // A listener that is already registered is not added again, so it gets each event once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * The callback runs at once when the player is ready, else when the page reports ready.
     */
    public void getYouTubePlayerWhenReady(YouTubePlayerCallback callback) {
        // On the main thread, where onReady changes mIsReady and the queue, a callback either runs
        // now or is queued and run by onReady, never both.
        if (mIsReady) {
            callback.onYouTubePlayer(mYouTubePlayer);
        } else {
            mReadyCallbacks.add(callback);
        }
    }

    public PlayerUiController getPlayerUiController() {
        return mPlayerUiController;
    }

    /**
     * Stops the player page and drops every listener. The view cannot be used afterwards.
     */
    public void release() {
        // The flag is set first, so posted scripts and a pending onReady see it and skip the
        // destroyed WebView.
        mIsReleased = true;
        mListeners.clear();
        mReadyCallbacks.clear();
        removeView(mWebView);
        mWebView.destroy();
    }

    /**
     * Posting keeps WebView calls on the main thread even when a command is issued elsewhere. The
     * flag check covers a release between posting and running.
     */
    private void runJavascript(final String script) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsReleased) {
                    mWebView.loadUrl("javascript:" + script);
                }
            }
        });
    }

    /**
     * The page calls these on a WebView thread; each event is passed on on the main thread.
     */
    private class JsBridge {

        @JavascriptInterface
        public void onReady() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mIsReleased) {
                        return;
                    }
                    AppLog.d(TAG, "(onReady)");
                    mIsReady = true;
                    // Iterates over copies, so a callback or listener that registers another does
                    // not break the loop. Ready callbacks run before the listeners' onReady.
                    for (YouTubePlayerCallback callback : new ArrayList<>(mReadyCallbacks)) {
                        callback.onYouTubePlayer(mYouTubePlayer);
                    }
                    // Cleared after running, so each queued callback gets the player once.
                    mReadyCallbacks.clear();
                    for (AbstractYouTubePlayerListener listener : new ArrayList<>(mListeners)) {
                        listener.onReady(mYouTubePlayer);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onStateChange(final int state) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.d(TAG, "(onStateChange) - " + state);
                    for (AbstractYouTubePlayerListener listener : new ArrayList<>(mListeners)) {
                        listener.onStateChange(mYouTubePlayer, state);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onError(final int error) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.e(TAG, "(onError) - " + error);
                    for (AbstractYouTubePlayerListener listener : new ArrayList<>(mListeners)) {
                        listener.onError(mYouTubePlayer, error);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onCurrentSecond(final float second, final float duration) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Feeds the seek bar from the page's one-second timer.
                    mPlayerUiController.showCurrentPosition(second, duration);
                }
            });
        }
    }

    private class WebViewYouTubePlayer implements YouTubePlayer {

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            // Locale.US writes the float with a dot. For example, 12.5 becomes 12.500000, not
            // 12,500000, which JavaScript would read as two arguments.
            runJavascript(String.format(Locale.US, "loadVideo('%1$s', %2$f)", escape(videoId), startSeconds));
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            runJavascript(String.format(Locale.US, "cueVideo('%1$s', %2$f)", escape(videoId), startSeconds));
        }

        @Override
        public void pause() {
            runJavascript("pauseVideo()");
        }

        @Override
        public void seekTo(float seconds) {
            runJavascript(String.format(Locale.US, "seekTo(%1$f)", seconds));
        }

        private String escape(String value) {
            // Backslashes are doubled before quotes are escaped, so the id stays inside the
            // single-quoted literal; for example, it's becomes it\'s. Null becomes an empty id.
            return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'");
        }
    }

    /**
     * The overlay over the player: the video title at the top and a seek bar at the bottom.
     */
    public class PlayerUiController {
        private final FrameLayout mControlsView;
        private final TextView mTitleView;
        private final SeekBar mSeekBar;
        /**
         * True while the user drags the seek bar; timer updates leave the bar alone meanwhile.
         */
        private boolean mIsUserTracking = false;
        /**
         * The fromUser value of the last progress change, read through isUserAction(true).
         */
        private boolean mLastChangeFromUser = false;

        PlayerUiController(Context context) {
            mControlsView = new FrameLayout(context);

            mTitleView = new TextView(context);
            mTitleView.setTextColor(Color.WHITE);
            mTitleView.setSingleLine(true);
            int padding = dp(8);
            mTitleView.setPadding(padding, padding, padding, padding);
            mControlsView.addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

            mSeekBar = new SeekBar(context);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mLastChangeFromUser = fromUser;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mIsUserTracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The end of a drag sends one seek to the chosen whole second, and only once
                    // the player is ready.
                    mIsUserTracking = false;
                    if (mIsReady) {
                        mYouTubePlayer.seekTo(seekBar.getProgress());
                    }
                }
            });
            mControlsView.addView(mSeekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        public void showUi(boolean show) {
            mControlsView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        public void setVideoTitle(String title) {
            mTitleView.setText(title);
        }

        /**
         * In landscape the seek bar sits above the bottom edge, clear of the system bars; in
         * portrait it sits on the bottom edge.
         */
        public void setSeekbarPosition(int orientation) {
            LayoutParams params = (LayoutParams) mSeekBar.getLayoutParams();
            // 24dp above the bottom in landscape, none in portrait.
            params.bottomMargin = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? dp(24) : 0;
            mSeekBar.setLayoutParams(params);
        }

        /**
         * Shows the cued video's range: the seek bar spans to endSeconds and stands at startSeconds.
         */
        public void showCuedPosition(float startSeconds, float endSeconds) {
            // Seconds are cut to whole ints; for example, 90.9 gives a max of 90.
            mSeekBar.setMax((int) endSeconds);
            mSeekBar.setProgress((int) startSeconds);
        }

        /**
         * @param progress true asks whether the last seek bar change came from the user, false
         *                 whether the user is dragging the seek bar now
         */
        public boolean isUserAction(boolean progress) {
            return progress ? mLastChangeFromUser : mIsUserTracking;
        }

        void showCurrentPosition(float second, float duration) {
            // Skipped during a drag, so the thumb does not jump back under the finger.
            if (mIsUserTracking) {
                return;
            }
            // Duration and position are truncated to whole seconds; a reported duration of 0 gives
            // a max of 0.
            mSeekBar.setMax((int) duration);
            mSeekBar.setProgress((int) second);
        }

        private int dp(int value) {
            // Converts dp to pixels with the view's display metrics; for example, 8dp at density 2
            // is 16 pixels.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getResources().getDisplayMetrics());
        }
    }
}
