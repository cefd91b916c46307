/*
 * Shows the signed-in user's freebies count and opens the freebies activity for a result, sending
 * the host a start notice before the launch and an end notice when its result returns.
 */
package com.welvanex.hangtime.fragment.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.FreebiesInfoActivity;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;

/**
 * Refer-a-friend: the freebies the user has earned by referring friends, and the way to the
 * freebies screen, where the invite link is sent.
 */
public class ReferAFriendFragment extends Fragment {

    /**
     * Matches the freebies activity's result in onActivityResult.
     */
    private static final int REQUEST_FREEBIES_INFO = 236;

    /**
     * The freebies screen is a separate activity; the modal must stay open while it is in front.
     */
    public interface ReferAFriendFragmentListener {
        void onStartingExternalApp();
        void onEndingExternalApp();
    }

    /**
     * Set through setListener; when null, no start or end notices are sent.
     */
    private ReferAFriendFragmentListener mListener;

    public static ReferAFriendFragment newInstance() {
        // The bundle is empty; nothing reads it.
        Bundle bundle = new Bundle();
        ReferAFriendFragment fragment = new ReferAFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(ReferAFriendFragmentListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_a_friend, container, false);

        User user = AccountManager.getInstance().getCurrentUser();
        TextView freebies = view.findViewById(R.id.refer_friend_freebies);
        // Without a signed-in user the count shows as 0.
        freebies.setText(getString(R.string.refer_friend_freebies, user != null ? user.freebiesCount : 0));

        view.findViewById(R.id.refer_friend_invite_button).setOnClickListener(v -> {
            if (mListener != null) {
                // Sent before the launch; onActivityResult sends the matching end notice.
                mListener.onStartingExternalApp();
            }
            startActivityForResult(FreebiesInfoActivity.newInstance(getContext()), REQUEST_FREEBIES_INFO);
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, cancel included, ends the external state, but only for this request
        // code.
        if (requestCode == REQUEST_FREEBIES_INFO && mListener != null) {
            mListener.onEndingExternalApp();
        }
    }
}
