/*
 * Builds a transparent, script-enabled web view for a widget page, adds it at full size to the
 * player's container, and loads the widget url with the event id and SDK key added. Calls from the
 * page go through PlayerBridge, which posts player actions to the main thread. Player changes come
 * back through sendPlayerEvent, which also runs on the main thread. mListener is state that both
 * directions share. Until setListener is called, the page's actions are dropped and its getters
 * answer null or 0. Touches on the page are also passed to the listener.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.jswidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.welvanex.kmsdkcorekit.sdkinternal.api.ServerConfig;
import com.welvanex.kmsdkcorekit.sdkinternal.clipeditor.ClipEditorInformationListener;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexPlayerStatusListener;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;
import com.welvanex.kmsdkcorekit.widget.WelvanexWidgetListener;

import org.json.JSONObject;

/**
 * An event's overlay widget: its web page, transparent over the video. The page reaches the
 * player through the script object "WelvanexPlayer" (setPlayhead, setStream, getStreamName,
 * getPosition, getVideoEpochTime, togglePlaybackControls, openUrl, openUrlFullScreen,
 * getClipEditorInfo), and hears it through its function onPlayerEvent(name, value) when it has
 * one: "metadata" with the stream's metadata text and "clipEditorInfo" with a JSON object.
 */
public class OverlayWidget extends WebView {

    private static final String TAG = "OverlayWidget";
    /**
     * Page script sees the bridge as window.WelvanexPlayer.
     */
    private static final String JS_INTERFACE_NAME = "WelvanexPlayer";

    /**
     * The web view must be used from the main thread; both bridge actions and script evaluation
     * are posted here.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by setListener; while it is null, bridge actions are dropped and touches are not
     * forwarded.
     */
    private WelvanexWidgetListener mListener;

    /**
     * Adds the widget's page to the container; the player shows or hides it as streams change.
     * The page's url gets the event id and the SDK key as the parameters event_id and sdk_key.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static OverlayWidget newInstance(Context context, RelativeLayout container, Event event,
                                            Event.Widget widget, ServerConfig serverConfig) {
        OverlayWidget overlayWidget = new OverlayWidget(context);
        overlayWidget.setBackgroundColor(Color.TRANSPARENT);
        overlayWidget.getSettings().setJavaScriptEnabled(true);
        // Parsed once and captured by the client below; it is null when the widget has no url.
        final Uri widgetUri = widget.url == null ? null : Uri.parse(widget.url);
        overlayWidget.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the load. A link with the same scheme, host and port as
                // the widget url loads in place; a link to another host or over another scheme is
                // cancelled. With no widget url, every navigation is cancelled.
                return widgetUri == null || url == null || !isSameOrigin(widgetUri, Uri.parse(url));
            }
        });
        // An inner-class instance, so bridge calls read this widget's mListener. It is added
        // before loadUrl so the object exists when the first page's scripts run.
        overlayWidget.addJavascriptInterface(overlayWidget.new PlayerBridge(), JS_INTERFACE_NAME);
        container.addView(overlayWidget, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (widget.url != null) {
            // Parameters are encoded and added after any existing query. Example: a url ending
            // "/w?x=1" with event id "42" loads as ".../w?x=1&event_id=42".
            Uri.Builder url = Uri.parse(widget.url).buildUpon()
                    .appendQueryParameter("event_id", event.getId());
            // sdk_key is left out when there is no config or no key.
            if (serverConfig != null && serverConfig.getSdkKey() != null) {
                url.appendQueryParameter("sdk_key", serverConfig.getSdkKey());
            }
            overlayWidget.loadUrl(url.build().toString());
        } else {
            // The view stays in the container, empty and transparent.
            WelvanexLog.e(TAG, "(newInstance) widget " + widget.id + " has no url");
        }
        return overlayWidget;
    }

    /**
     * Private, so each instance is made by newInstance with its client and bridge set.
     */
    private OverlayWidget(Context context) {
        super(context);
    }

    /**
     * Scheme and host are compared ignoring case and ports compared exactly. getPort is -1 when a
     * url names no port, so ":443" and no port count as different.
     */
    private static boolean isSameOrigin(Uri a, Uri b) {
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    /** The player the page drives; its stream metadata is relayed to the page. */
    public void setListener(WelvanexWidgetListener listener) {
        mListener = listener;
        // Each change is sent to the page under the name "state", "stream", "playhead", "metadata"
        // or "uiVisibility". Ints are sent as decimal strings, and the stream's orientation is not
        // passed on.
        listener.setOnMetadataUpdateListener(new WelvanexPlayerStatusListener() {
            @Override
            public void onPlayerStateUpdate(int state) {
                sendPlayerEvent("state", String.valueOf(state));
            }

            @Override
            public void onStreamChanged(String stream, String orientation) {
                sendPlayerEvent("stream", stream);
            }

            @Override
            public void onPlayheadChanged(String playhead) {
                sendPlayerEvent("playhead", playhead);
            }

            @Override
            public void onRcvMetadata(String metadata) {
                sendPlayerEvent("metadata", metadata);
            }

            @Override
            public void onUiVisibilityChanged(int visibility) {
                sendPlayerEvent("uiVisibility", String.valueOf(visibility));
            }
        });
    }

    /** Fits the page to its container again, e.g. after a rotation. */
    public void sizeOverlayWidget() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // The params are null until the view is in a parent; nothing changes then.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Setting the params again requests a layout; changing the object in place alone does
            // not.
            setLayoutParams(params);
        }
    }

    /** Touches on the page also reach the player, which shows or hides its controls. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener != null) {
            // Forwarded before the web view handles the touch; the page still gets it, since
            // super's result is returned.
            mListener.jsTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void sendPlayerEvent(final String name, final String value) {
        // JSONObject.quote escapes and wraps each argument, so any value stays one string literal,
        // and null is sent as "". Example: ("state","3") runs window.onPlayerEvent("state", "3")
        // only if the page defines that function.
        final String script = "if (window.onPlayerEvent) { window.onPlayerEvent("
                + JSONObject.quote(name) + ", " + JSONObject.quote(value == null ? "" : value) + "); }";
        // Posted so the script runs on the main thread whatever thread the player calls from;
        // posted events keep their order.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /** The page's calls, which arrive on the web view's own thread; player calls go to the main thread. */
    private class PlayerBridge {

        @JavascriptInterface
        public void setPlayhead(final int seconds) {
            runOnPlayer(new Runnable() {
                @Override
                public void run() {
                    mListener.setPlayhead(seconds);
                }
            });
        }

        /** orientation is "portrait" or "landscape"; null means "landscape". */
        @JavascriptInterface
        public void setStream(final String streamName, final String orientation) {
            runOnPlayer(new Runnable() {
                @Override
                public void run() {
                    // A null orientation becomes "landscape"; other values are passed on as they
                    // are.
                    mListener.setStream(streamName, orientation == null ? "landscape" : orientation);
                }
            });
        }

        @JavascriptInterface
        public String getStreamName() {
            // Getters answer at once on the bridge's thread, since the page waits for the returned
            // value; without a listener they give null or 0.
            return mListener == null ? null : mListener.getStreamName();
        }

        @JavascriptInterface
        public int getPosition() {
            return mListener == null ? 0 : mListener.getPosition();
        }

        @JavascriptInterface
        public long getVideoEpochTime() {
            return mListener == null ? 0 : mListener.getVideoEpochTime();
        }

        @JavascriptInterface
        public void togglePlaybackControls() {
            runOnPlayer(new Runnable() {
                @Override
                public void run() {
                    mListener.jsTogglePlaybackControls();
                }
            });
        }

        @JavascriptInterface
        public void openUrl(final String url) {
            runOnPlayer(new Runnable() {
                @Override
                public void run() {
                    mListener.goToOpenUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void openUrlFullScreen(final String url) {
            runOnPlayer(new Runnable() {
                @Override
                public void run() {
                    mListener.goToOpenUrlWithFullScreen(url);
                }
            });
        }

        @JavascriptInterface
        public void getClipEditorInfo(final String streamName) {
            runOnPlayer(new Runnable() {
                @Override
                public void run() {
                    // The answer comes back through this callback. It is sent to the page as a
                    // "clipEditorInfo" event whose value is the object's JSON text, so the page
                    // must parse it.
                    mListener.getClipEditorInfo(streamName, new ClipEditorInformationListener() {
                        @Override
                        public void onReceivedClipEditorInformation(String videoUrl, String encryptionKey,
                                                                    long videoLength, long videoOffset) {
                            JSONObject info = new JSONObject();
                            try {
                                // JSONObject.NULL keeps the key with a JSON null; putting a plain
                                // null would remove the key.
                                info.put("videoUrl", videoUrl == null ? JSONObject.NULL : videoUrl);
                                info.put("encryptionKey", encryptionKey == null ? JSONObject.NULL : encryptionKey);
                                info.put("videoLength", videoLength);
                                info.put("videoOffset", videoOffset);
                            } catch (org.json.JSONException e) {
                                // The keys written before the failure are still sent.
                                WelvanexLog.e(TAG, "(getClipEditorInfo) " + e);
                            }
                            sendPlayerEvent("clipEditorInfo", info.toString());
                        }
                    });
                }
            });
        }

        private void runOnPlayer(Runnable call) {
            // mListener is checked when the page calls, not later; calls made before setListener
            // are dropped, not queued.
            if (mListener != null) {
                mMainHandler.post(call);
            }
        }
    }
}
