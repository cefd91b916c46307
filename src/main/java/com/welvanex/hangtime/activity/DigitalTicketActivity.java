/*
 * Hosts the ticket form for one channel. The channel id and an optional more-info URL travel as
 * intent extras from newInstance, and onCreate hands them to DigitalTicketViewModel, which the
 * layout binds to. The view model reports back through the two listener callbacks, and each sets
 * the result before finishing.
 */
package com.welvanex.hangtime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActivityDigitalTicketBinding;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel;

/**
 * Asks for the digital ticket of a channel that requires one. Finishes with RESULT_OK only when
 * the backend accepts the ticket; leaving the screen finishes with RESULT_CANCELED.
 */
public class DigitalTicketActivity extends AppCompatActivity implements DigitalTicketViewModel.Listener {
    private static final String TAG = "DigitalTicketActivity";

    /**
     * Keys used only between newInstance and onCreate, so both sides always match.
     */
    private static final String EXTRA_CHANNEL_ID = "extra_channel_id";
    private static final String EXTRA_MORE_INFO_URL = "extra_more_info_url";

    private ActivityDigitalTicketBinding mBinding;

    public static Intent newInstance(Context context, int channelId, String moreInfoUrl) {
        Intent intent = new Intent(context, DigitalTicketActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_MORE_INFO_URL, moreInfoUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as channel 0, which is passed on unchecked.
        int channelId = getIntent().getIntExtra(EXTRA_CHANNEL_ID, 0);
        String moreInfoUrl = getIntent().getStringExtra(EXTRA_MORE_INFO_URL);
        AppLog.d(TAG, String.format("(onCreate) - Channel: %1$d", channelId));

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_digital_ticket);
        // The activity is both the view model's context and its listener, so the callbacks below
        // close this screen.
        mBinding.setViewModel(new DigitalTicketViewModel(this, channelId, moreInfoUrl, this));
    }

    @Override
    public void onTicketValidated() {
        // The result is set before finish() so the caller receives it in its activity result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onExit() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
