/*
 * Shows the welcome layout and logs its view; the single button logs its own event and opens the
 * sign-in choice.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.AnalyticsManager;

/**
 * The first screen of a signed-out user: the app's welcome, and the way on to choosing how to
 * sign in.
 */
public class WelcomeActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        findViewById(R.id.welcome_get_started_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.log("welcome_get_started");
                // This screen is not finished, so back from the sign-in choice returns here.
                startActivity(onboarding_0chooseyourlogin.newIntent(WelcomeActivity.this));
            }
        });

        // Logged on every onCreate, including recreation.
        AnalyticsManager.log("welcome_view");
    }
}
