/*
 * Shows a single URL in a WebView under a toolbar, laying the caller's theme over the activity's
 * own before any views are created. The WebView's state is saved with the activity and restored on
 * recreation. After a rotation this restores the history and current page instead of loading the
 * original URL again. Back steps through the page history before it closes the activity.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welvanex.kmsdkcorekit.R;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

/**
 * The SDK's in-app browser: one web page under a toolbar that shows its host. The extra
 * "extra_request_fullscreen" shows the page alone on the whole screen, and "extra_inject_js"
 * lets the page run its scripts.
 */
public class WelvanexWebBrowserActivity extends AppCompatActivity {

    private static final String TAG = "WelvanexWebBrowserActivity";

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_STYLE_RES_ID = "extra_style_res_id";
    private static final String EXTRA_REQUEST_FULLSCREEN = "extra_request_fullscreen";
    private static final String EXTRA_INJECT_JS = "extra_inject_js";

    private WebView mWebView;

    /** styleResId is a theme laid over the browser's, 0 for none. */
    public static Intent newIntent(Context context, String url, int styleResId) {
        Intent intent = new Intent(context, WelvanexWebBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_STYLE_RES_ID, styleResId);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Applied before super.onCreate so the overlaid theme is in effect when the window and
        // content view are built; force true lets its values replace the base theme's.
        int styleResId = intent.getIntExtra(EXTRA_STYLE_RES_ID, 0);
        if (styleResId != 0) {
            getTheme().applyStyle(styleResId, true);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welvanex_web_browser);

        String url = intent.getStringExtra(EXTRA_URL);
        WelvanexLog.d(TAG, "(onCreate) " + url);

        Toolbar toolbar = (Toolbar) findViewById(R.id.webBrowser_toolbar);
        mWebView = (WebView) findViewById(R.id.webBrowser_webView);
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // newIntent sets neither this extra nor the fullscreen one. Intents it builds therefore
        // have scripts off and the toolbar shown unless the caller adds them.
        mWebView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra(EXTRA_INJECT_JS, false));

        if (intent.getBooleanExtra(EXTRA_REQUEST_FULLSCREEN, false)) {
            toolbar.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // The title is only the URL's host, without scheme or path; a null URL gives an empty
            // title.
            toolbar.setTitle(url == null ? "" : Uri.parse(url).getHost());
        }

        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
