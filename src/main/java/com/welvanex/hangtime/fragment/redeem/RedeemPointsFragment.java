/*
 * Fills the points screen once per view from the current user and forwards the history button to a
 * listener set with setListener.
 */
package com.welvanex.hangtime.fragment.redeem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;

/**
 * The points screen: the signed-in user's points to spend and points earned in all, and the way to
 * the points history.
 */
public class RedeemPointsFragment extends Fragment {

    public interface RedeemPointsListener {
        void onHistorySelected();
    }

    private RedeemPointsListener mListener;

    public static RedeemPointsFragment newInstance() {
        Bundle bundle = new Bundle();
        RedeemPointsFragment fragment = new RedeemPointsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(RedeemPointsListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_points, container, false);

        TextView available = view.findViewById(R.id.redeem_points_available);
        TextView earned = view.findViewById(R.id.redeem_points_earned);
        User user = AccountManager.getInstance().getCurrentUser();
        // Without a signed-in user both texts keep their layout defaults.
        if (user != null) {
            // "%,d" adds the default locale's grouping separators: 1234567 prints as "1,234,567"
            // in an English locale.
            available.setText(String.format("%,d", user.getPointsAvailable()));
            earned.setText(String.format("%,d", user.getTotalPoints()));
        }

        view.findViewById(R.id.redeem_points_history_button).setOnClickListener(v -> {
            // With no listener set, the tap does nothing.
            if (mListener != null) {
                mListener.onHistorySelected();
            }
        });

        return view;
    }
}
