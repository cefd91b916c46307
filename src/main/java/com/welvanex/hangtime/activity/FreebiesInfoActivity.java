/*
 * Info screen about freebies whose single button shares an invite link to the app. Tapping it asks
 * DeepLinkApi to build a "page"/"home" link tagged with the current user's id. When the link
 * arrives through a callback, it is put in a plain-text share intent. Analytics records the view
 * when the screen is created and times how long it stays in front between onResume and onPause.
 */
package com.welvanex.hangtime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.IntentUtil;

public class FreebiesInfoActivity extends AppCompatActivity {

    private static final String TAG = FreebiesInfoActivity.class.getSimpleName();

    /**
     * Request code passed with the share intent through startActivityForResult.
     */
    public static final int REQUEST_SHARE_APP_LINK = 234;

    public static Intent newInstance(Context context) {
        return new Intent(context, FreebiesInfoActivity.class);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before setContentView so the inflated layout can use vector drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_freebies_info);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setElevation(0);

        AnalyticsManager.log("freebie_info_view");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a timer under this key; the matching end call in onPause closes it, so each
        // visible stretch is timed separately.
        AnalyticsManager.start("freebie_info_duration");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsManager.end("freebie_info_duration");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The action-bar up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.freebies_info_button_send_invite)
    public void shareAppClicked() {

        // Logged-out taps do nothing, before any toast or link request.
        if (!AccountManager.getInstance().isLoggedIn()) return;

        final User user = AccountManager.getInstance().getCurrentUser();

        // Shown right away because the link is built asynchronously and the share sheet appears
        // only when onLinkCreated fires.
        Toast.makeText(this, getString(R.string.deeplink_sharing), Toast.LENGTH_SHORT).show();

        DeepLinkApi.with(this).createLink(
                new Deeplink("page", "home", user.id),
                getString(R.string.hangtime_share_link_title, getString(R.string.app_name)),
                getString(R.string.hangtime_share_link_description),
                null,
                new DeepLinkApi.OnLinkCreatedListener() {
                    @Override
                    public void onLinkCreated(String linkContent) {
                        shareLink(linkContent);
                    }
                });

    }
    private void shareLink(String linkContent) {

        final User user = AccountManager.getInstance().getCurrentUser();

        // Use the android share mechanism
        final Intent intent = IntentUtil.createSharePlainTextIntent(
                getString(R.string.deeplink_share_title),
                getString(R.string.deeplink_share_app, getString(R.string.app_name)),
                getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name), linkContent)
        );

        // Checks that some app can handle the share before starting it, so starting it cannot fail
        // with no handler; otherwise an error toast is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SHARE_APP_LINK);
        } else {
            AppLog.e(TAG, "(onClick) Share client not found!");
            Toast.makeText(this, getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT).show();
        }

        // Logged after either branch, so it counts share attempts, including ones where no share
        // app was found.
        AnalyticsManager.log("freebie_info_share_app");
    }
}
