/*
 * Sets up the sign-in choice from FeatureUtil's switches. Each optional view's visibility comes
 * from its own switch; the agreement checkbox drives updateLoginButtons, which enables or disables
 * both sign-in buttons. The terms and privacy links open in a browser through openUrl, and the
 * mobile button opens phone entry without finishing this screen.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActivityOnboarding0chooseyourloginBinding;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;

/**
 * Choosing how to sign in: with a mobile number, or with Facebook where the app offers it. Apps
 * that show the terms and privacy agreement may require it to be ticked first.
 */
public class onboarding_0chooseyourlogin extends AppCompatActivity {

    private static final String TAG = onboarding_0chooseyourlogin.class.getSimpleName();

    private ActivityOnboarding0chooseyourloginBinding mBinding;

    public static Intent newIntent(Context context) {
        return new Intent(context, onboarding_0chooseyourlogin.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_0chooseyourlogin);

        // Each optional view is shown or removed by one switch, read once here and not again.
        mBinding.loginFacebookButton.setVisibility(FeatureUtil.isUseFBlogin() ? View.VISIBLE : View.GONE);
        mBinding.chooseUsernameAgreementCheckboxLayout.setVisibility(FeatureUtil.isShowAgreeToTerms() ? View.VISIBLE : View.GONE);
        mBinding.privacyDisclosure.setVisibility(FeatureUtil.getshowPrivacyDisclosure() ? View.VISIBLE : View.GONE);
        mBinding.hostsImageView.setVisibility(FeatureUtil.getshowOnboardingHostsImage() ? View.VISIBLE : View.GONE);
        // The loading feedback starts hidden.
        mBinding.signUpLoadingFeedack.setVisibility(View.GONE);

        mBinding.chooseUsernameAgreementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateLoginButtons();
            }
        });
        // Called once here for the initial state, because the listener fires only on a change.
        updateLoginButtons();

        mBinding.chooseUsernameAgreementTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(getString(R.string.terms_of_service_url));
            }
        });
        mBinding.chooseUsernameAgreementPrivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(getString(R.string.privacy_policy_url));
            }
        });

        mBinding.chooseMobileVerificationbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.log("onboarding_choose_mobile");
                startActivity(onboarding_1enterNumberActivity.newIntent(onboarding_0chooseyourlogin.this));
            }
        });
    }

    /**
     * Where the agreement must be ticked, the sign-in buttons work only once it is.
     */
    private void updateLoginButtons() {
        // Visibility and enabling use different switches: with isNeedToAgreeToTerms off both
        // buttons are enabled; with it on they follow the checkbox, enabled only when ticked.
        boolean enabled = !FeatureUtil.isNeedToAgreeToTerms() || mBinding.chooseUsernameAgreementCheckbox.isChecked();
        mBinding.chooseMobileVerificationbtn.setEnabled(enabled);
        mBinding.loginFacebookButton.setEnabled(enabled);
    }

    private void openUrl(String url) {
        try {
            // ACTION_VIEW with an http URL is handled by any installed browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AppLog.e(TAG, "(openUrl) No browser for " + url);
            Toast.makeText(this, R.string.deeplink_app_error, Toast.LENGTH_SHORT).show();
        }
    }
}
