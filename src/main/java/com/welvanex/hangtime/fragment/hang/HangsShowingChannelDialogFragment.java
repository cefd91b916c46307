/*
 * Shows a dialog that lists hangs as buttons and reports the one picked back to a target fragment.
 * newInstance stores the hangs and the channel id in the arguments bundle. The optional setters
 * add a width, a list height and a message to that same bundle. onCreateView and onStart read
 * these values back when the view and the window are built. A click on a row goes through the
 * adapter to onHangSelected, which sends the hang and the channel id through the target fragment's
 * onActivityResult and then dismisses the dialog.
 */
package com.welvanex.hangtime.fragment.hang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.DialogHangsShowingChannelBinding;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

/**
 * Lists the hangs showing a channel as one button each. Picking a hang returns RESULT_OK to the
 * target fragment with the hang ("selected_hang") and the channel ("selected_channel").
 * Dismissing the dialog returns nothing.
 */
public class HangsShowingChannelDialogFragment extends DialogFragment {
    private static final String TAG = "HangsShowingChannelDialogFragment";

    private static final String ARG_HANGS = "hangs";
    private static final String ARG_CHANNEL_ID = "channel_id";
    private static final String ARG_WIDTH = "width";
    private static final String ARG_LIST_HEIGHT = "list_height";
    private static final String ARG_MESSAGE = "message";

    /**
     * The setters below write into this bundle, so they only work on a fragment made here; a
     * fragment made with the bare constructor has no arguments for them to write into.
     */
    public static HangsShowingChannelDialogFragment newInstance(ArrayList<Hang> hangs, int channelId) {
        HangsShowingChannelDialogFragment fragment = new HangsShowingChannelDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_HANGS, hangs);
        args.putInt(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    public HangsShowingChannelDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The size and the message are kept in the arguments, so they survive a re-creation of the
     * dialog. They must be set before the dialog is shown.
     */
    public void setWidth(long width) {
        getArguments().putLong(ARG_WIDTH, width);
    }

    /**
     * A value of zero or less leaves the list's layout height as inflated, because onCreateView
     * only applies heights above zero.
     */
    public void setListHeight(int listHeight) {
        getArguments().putInt(ARG_LIST_HEIGHT, listHeight);
    }

    /**
     * An empty or null message hides the title view rather than leaving a blank line.
     */
    public void setMessage(String message) {
        getArguments().putString(ARG_MESSAGE, message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogHangsShowingChannelBinding binding = DialogHangsShowingChannelBinding.inflate(inflater, container, false);

        String message = getArguments().getString(ARG_MESSAGE);
        binding.dialogTitle.setText(message);
        binding.dialogTitle.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        // A missing hangs argument becomes an empty list, so the adapter never holds null and
        // getItemCount returns zero.
        ArrayList<Hang> hangs = getArguments().getParcelableArrayList(ARG_HANGS);
        binding.hangsContainer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.hangsContainer.setAdapter(new HangButtonAdapter(hangs != null ? hangs : new ArrayList<Hang>()));

        // Without a height the list wraps its rows.
        int listHeight = getArguments().getInt(ARG_LIST_HEIGHT);
        if (listHeight > 0) {
            binding.hangsContainer.getLayoutParams().height = listHeight;
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is available once the dialog has started, which is why the width is
        // applied here and not in onCreateView. An unset width reads as 0 and leaves the window
        // size untouched. The long is cast to int, and the height always wraps the content.
        long width = getArguments().getLong(ARG_WIDTH);
        if (width > 0 && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onHangSelected(Hang hang) {
        AppLog.d(TAG, String.format("(onHangSelected) - hang: %1$s", hang.id));
        // With no target fragment nothing is returned, but the dialog still closes. The channel
        // extra is the id given to newInstance, not a value read from the hang.
        if (getTargetFragment() != null) {
            Intent data = new Intent();
            data.putExtra("selected_hang", (Parcelable) hang);
            data.putExtra("selected_channel", getArguments().getInt(ARG_CHANNEL_ID));
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        dismiss();
    }

    /**
     * Holds one inflated row; the row layout's root must be a Button, or the cast in
     * onCreateViewHolder fails.
     */
    private class HangButtonHolder extends RecyclerView.ViewHolder {
        Button mButton;

        HangButtonHolder(Button button) {
            super(button);
            mButton = button;
        }
    }

    private class HangButtonAdapter extends RecyclerView.Adapter<HangButtonHolder> {
        private final ArrayList<Hang> mHangs;

        HangButtonAdapter(ArrayList<Hang> hangs) {
            mHangs = hangs;
        }

        @NonNull
        @Override
        public HangButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Button button = (Button) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_hangs_showing_channel, parent, false);
            return new HangButtonHolder(button);
        }

        @Override
        public void onBindViewHolder(@NonNull HangButtonHolder holder, int position) {
            // The listener captures the hang at this position, and a recycled button gets a new
            // listener on each bind, so a click reports the hang the button currently shows.
            final Hang hang = mHangs.get(position);
            holder.mButton.setText(hang.getShortHangName());
            holder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHangSelected(hang);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHangs.size();
        }
    }
}
