/*
 * Shows one achievement through a data-bound view model built from the fragment arguments, with
 * this fragment as the view model's listener so that a share reaches onShareAchievement. A share
 * starts a plain-text share intent for a result. Before it launches, the listener and a local
 * broadcast are told that an external app is starting. When the result for that request code comes
 * back, both are told it ended, so the start and end signals always come in pairs.
 */
package com.welvanex.hangtime.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentAchievementBinding;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel;

/**
 * One achievement's page. The signed-in user can share an achievement they earned.
 */
public class AchievementFragment extends Fragment implements AchievementViewModel.AchievementViewModelListener {

    private static final String TAG = AchievementFragment.class.getSimpleName();

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String EXTRA_ACHIEVEMENT = "extra_achievement";
    private static final String EXTRA_IS_THIS_USER = "extra_is_this_user";

    /**
     * Marks the share launch so that onActivityResult sends the end signals only for it.
     */
    private static final int REQUEST_SHARE_ACHIEVEMENT = 235;

    public interface AchievementFragmentListener {
        void onStartingExternalApp();
        void onEndingExternalApp();
    }

    private AchievementFragmentListener mListener;

    /**
     * @param isThisUser whether the achievement belongs to the signed-in user
     */
    public static AchievementFragment newInstance(Achievement achievement, boolean isThisUser) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ACHIEVEMENT, achievement);
        bundle.putBoolean(EXTRA_IS_THIS_USER, isThisUser);

        AchievementFragment fragment = new AchievementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(AchievementFragmentListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAchievementBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_achievement, container, false);

        Bundle args = getArguments();
        // Without arguments the achievement is null and isThisUser is false, so no view model is
        // bound and the layout shows no data.
        Achievement achievement = args != null ? args.getParcelable(EXTRA_ACHIEVEMENT) : null;
        boolean isThisUser = args != null && args.getBoolean(EXTRA_IS_THIS_USER);

        if (achievement != null) {
            binding.setViewModel(new AchievementViewModel(getContext(), achievement, isThisUser, this));
        }

        return binding.getRoot();
    }

    @Override
    public void onShareAchievement(Achievement achievement) {
        // The share text is filled with the achievement's name and the app name.
        Intent shareIntent = IntentUtil.createSharePlainTextIntent(
                getString(R.string.achievement_share_title),
                getString(R.string.app_name),
                getString(R.string.achievement_share_text, achievement.name, getString(R.string.app_name)));

        // Is null when no installed app handles the intent; then nothing is launched and no start
        // signal goes out, so no end signal is ever owed.
        if (shareIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // The share sheet is another app: the modal must stay open while it is in front.
            if (mListener != null) {
                mListener.onStartingExternalApp();
            }
            // Receivers must listen for this exact action string, and for the matching "ended"
            // action in onActivityResult.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
            startActivityForResult(shareIntent, REQUEST_SHARE_ACHIEVEMENT);
        } else {
            AppLog.e(TAG, "(onShareAchievement) Share client not found!");
            AndroidUtils.makeAndShowToast(getContext(), getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The end signals go out for any result code, so a cancelled share also ends the
        // external-app state.
        if (requestCode == REQUEST_SHARE_ACHIEVEMENT) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));
            if (mListener != null) {
                mListener.onEndingExternalApp();
            }
        }
    }
}
