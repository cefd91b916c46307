package com.welvanex.hangtime.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;

/**
 * Lets the hang owner edit the rally-time message and announce it to the hang's members. The
 * outcome comes back from HangManager as a broadcast.
 */
public class AnnounceRallyTimeDialog extends ColoredBorderBaseDialogFragment {
    public static final String TAG = "AnnounceRallyTimeDialog";

    private static final String ARG_DEFAULT_MSG = "default_msg";

    private EditText mRallyTimeInput;

    public static AnnounceRallyTimeDialog newInstance(String title, String defaultMsg, String sendText, String cancelText) {
        AnnounceRallyTimeDialog dialog = new AnnounceRallyTimeDialog();
        Bundle args = buildArguments(title, "", sendText, cancelText, null);
        args.putString(ARG_DEFAULT_MSG, defaultMsg);
        dialog.setArguments(args);
        return dialog;
    }

    public AnnounceRallyTimeDialog() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRallyTimeInput = view.findViewById(R.id.dialog_input);
        mRallyTimeInput.setVisibility(View.VISIBLE);
        if (savedInstanceState == null) {
            mRallyTimeInput.setText(getArguments().getString(ARG_DEFAULT_MSG));
        }
    }

    @Override
    protected void onPositiveClicked() {
        String rallyTime = mRallyTimeInput.getText().toString().trim();
        // An empty message is not sent; the dialog stays open for the owner to type one.
        if (TextUtils.isEmpty(rallyTime)) {
            return;
        }
        HangManager.getInstance().announceRallyTime(rallyTime);
        dismiss();
    }
}
