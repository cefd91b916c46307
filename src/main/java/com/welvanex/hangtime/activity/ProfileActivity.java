/*
 * Wraps ProfileFragment in an activity with an up arrow. onCreate finds or adds the fragment and
 * always registers this activity as its listener; the fragment's settings button opens the
 * hang-settings modal, and its external-app callbacks need nothing here.
 */
package com.welvanex.hangtime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;

/**
 * The signed-in user's settings as a screen of its own.
 */
public class ProfileActivity extends AppCompatActivity implements ProfileFragment.ProfileFragmentListener {

    public static Intent newInstance(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_container);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager restores the fragment, so it is looked up first to
        // avoid adding a second copy.
        ProfileFragment fragment = (ProfileFragment) getSupportFragmentManager().findFragmentById(R.id.profile_fragment_container);
        if (fragment == null) {
            fragment = ProfileFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profile_fragment_container, fragment)
                    .commit();
        }
        // Set for a found fragment too, because a recreated activity is a new object the old
        // listener does not point to.
        fragment.setListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGoToHangSettingsClicked() {
        startActivity(ModalContainerActivity.newMyHangSettingsInstance(this));
    }

    /**
     * This screen stays open under another app by itself.
     */
    @Override
    public void onStartingExternalApp() {
    }

    /**
     * Nothing to undo, since onStartingExternalApp does nothing.
     */
    @Override
    public void onEndingExternalApp() {
    }
}
