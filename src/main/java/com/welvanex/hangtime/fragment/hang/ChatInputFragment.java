/*
 * Chat input for one hang. Send (the button or the keyboard's Send action) turns trimmed text into
 * a pending ChatToss and links it to the toss being replied to, if any. The toss goes to the
 * listener, is sent, and the reply state is cleared. A button toggles a row holding every emote.
 * Pressing an emote records it in hang presence, draws it on the activity's emote canvas and tells
 * the listener. The hang comes from the fragment arguments, views are looked up in onCreateView
 * and wired in onViewCreated, and the public methods let the host steer focus and the emote row.
 */
package com.welvanex.hangtime.fragment.hang;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemEmoteBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.ChatToss;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.presence.HangPresence;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.EmoteUtil;
import com.welvanex.hangtime.view.EmoteCanvasView;
import com.welvanex.hangtime.viewmodel.EmoteViewModel;

import java.util.List;

/**
 * The hang's chat input: a text box that sends a chat toss (a reply when a toss is being replied
 * to), and a row of emotes that fly over the video and go to the hang.
 */
public class ChatInputFragment extends Fragment implements EmoteViewModel.OnEmoteSelected {
    public static final String TAG = "ChatInputFragment";
    /**
     * Arguments key under which newInstance stores the parcelable hang.
     */
    public static final String EXTRA_HANG = "chat_input.fragment.extra_the_hang";

    /**
     * Told about what the user enters.
     */
    public interface ChatInputListener {
        /**
         * A toss the user has just entered; it is being sent.
         */
        void onMessageEntered(Toss toss);

        /**
         * Fired when the emote row becomes visible. The hide callback fires only when the row was
         * actually visible before.
         */
        void onShowEmoteList();

        void onHideEmoteList();

        /**
         * Fired after the emote has been added to presence and drawn on the canvas.
         */
        void onEmotePressed(Emote emote);
    }

    /**
     * Stays null if the fragment was created without arguments.
     */
    private Hang mHang;
    /**
     * May be null; every call to it is guarded.
     */
    private ChatInputListener mListener;
    private EditText mEditText;
    private View mSendButton;
    private View mEmoteButton;
    private RecyclerView mEmoteList;

    /**
     * Keeping the hang in the arguments lets the framework recreate the fragment with the same
     * hang.
     */
    public static ChatInputFragment newInstance(Hang hang) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_HANG, hang);

        ChatInputFragment fragment = new ChatInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mHang = args.getParcelable(EXTRA_HANG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_input, container, false);
        mEditText = rootView.findViewById(R.id.chat_input_edit_text);
        mSendButton = rootView.findViewById(R.id.chat_input_send_button);
        mEmoteButton = rootView.findViewById(R.id.chat_input_emote_button);
        mEmoteList = rootView.findViewById(R.id.chat_input_emote_list);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A horizontal row whose adapter takes the emote list from EmoteUtil each time the view is
        // created.
        mEmoteList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mEmoteList.setAdapter(new EmoteAdapter(EmoteUtil.getEmotes()));

        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Send action sends. Returning false for any other action leaves it to
                // the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });
        mEmoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the row: a visible row is hidden, and a GONE or INVISIBLE row is shown.
                if (mEmoteList.getVisibility() == View.VISIBLE) {
                    hideEmoteList();
                } else {
                    showEmoteList();
                }
            }
        });
    }

    public void setListener(ChatInputListener listener) {
        mListener = listener;
    }

    /**
     * Gets the text box ready for typing: the hint names the toss being replied to, if any, and
     * the keyboard comes up.
     */
    public void setupEditTextForInput() {
        // mEditText is null until onCreateView has run, so an early call does nothing.
        if (mEditText == null) {
            return;
        }
        // With no toss manager there is no reply target, and the plain hint is used.
        Toss replyToToss = HangContext.getInstance().getTossManager() != null ? HangContext.getInstance().getTossManager().getReplyToToss() : null;
        // A reply target without a sender also falls back to the plain hint.
        if (replyToToss != null && replyToToss.getSender() != null) {
            mEditText.setHint(getString(R.string.chat_input_reply_hint, replyToToss.getSender().username));
        } else {
            mEditText.setHint(R.string.chat_input_hint);
        }
        reFocusChatInput();
    }

    public void reFocusChatInput() {
        if (mEditText == null) {
            return;
        }
        mEditText.requestFocus();
        // If no input method manager is returned, the box keeps focus but no keyboard is
        // requested.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The keyboard takes the place of the emote row.
     */
    public void onKeyboardShown() {
        hideEmoteList();
    }

    /**
     * Only clears focus from the box; the emote row is left as it is.
     */
    public void onKeyboardHidden() {
        if (mEditText != null) {
            mEditText.clearFocus();
        }
    }

    @Override
    public void onEmotePressed(Emote emote) {
        AppLog.d(TAG, "(onEmotePressed) - " + EmoteUtil.getEmoteNameFor(emote.image));

        // The emote is added to presence for mHang first, then animated locally, then reported to
        // the listener.
        HangPresence.getInstance().accumulateEmote(mHang, emote);

        if (getActivity() != null) {
            // The canvas is looked up in the host activity's layout, not this fragment's. If the
            // view is missing or is not an EmoteCanvasView, drawing is skipped.
            View emotesView = getActivity().findViewById(R.id.hang_emotes_view);
            if (emotesView instanceof EmoteCanvasView) {
                ((EmoteCanvasView) emotesView).drawEmote(emote);
            }
        }

        if (mListener != null) {
            mListener.onEmotePressed(emote);
        }
    }

    private void sendMessage() {
        // Trimmed first: "  hi " sends "hi". Input that is only whitespace sends nothing and keeps
        // the typed text in the box.
        String text = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ChatToss toss = new ChatToss();
        toss.setTossText(text);
        // The toss starts as pending delivery, and the listener sees it in that state.
        toss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);
        // Expects HangContext to have a toss manager at this point; the manager is used here
        // without a null check.
        Toss replyToToss = HangContext.getInstance().getTossManager().getReplyToToss();
        if (replyToToss != null) {
            toss.setRefTossID(replyToToss.getTossID());
        }

        // The listener gets the toss before sendToss runs and before the reply target is cleared.
        if (mListener != null) {
            mListener.onMessageEntered(toss);
        }
        toss.sendToss();
        // Clearing the reply target makes the next message a plain one, which matches the hint
        // reset below.
        HangContext.getInstance().getTossManager().clearReplyToToss();

        mEditText.setText("");
        // The reply hint is replaced, because the reply target is gone.
        mEditText.setHint(R.string.chat_input_hint);
    }

    private void showEmoteList() {
        mEmoteList.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.onShowEmoteList();
        }
    }

    private void hideEmoteList() {
        // Does nothing before the views exist or when the row is already hidden, so
        // onHideEmoteList never fires twice and onKeyboardShown can call this freely.
        if (mEmoteList == null || mEmoteList.getVisibility() != View.VISIBLE) {
            return;
        }
        mEmoteList.setVisibility(View.GONE);
        if (mListener != null) {
            mListener.onHideEmoteList();
        }
    }

    private class EmoteHolder extends RecyclerView.ViewHolder {
        private final ViewItemEmoteBinding mDataBinding;

        EmoteHolder(ViewItemEmoteBinding dataBinding) {
            super(dataBinding.getRoot());
            mDataBinding = dataBinding;
        }

        void bind(Emote emote) {
            // Each bind creates a new view model with this fragment as its OnEmoteSelected
            // receiver, so presses go to onEmotePressed.
            mDataBinding.setViewModel(new EmoteViewModel(getContext(), emote, ChatInputFragment.this));
            // Applies the binding immediately, so a recycled row does not briefly show its
            // previous emote.
            mDataBinding.executePendingBindings();
        }
    }

    private class EmoteAdapter extends RecyclerView.Adapter<EmoteHolder> {
        private final List<Emote> mEmotes;

        EmoteAdapter(List<Emote> emotes) {
            mEmotes = emotes;
        }

        @NonNull
        @Override
        public EmoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewItemEmoteBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_item_emote, parent, false);
            return new EmoteHolder(dataBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull EmoteHolder holder, int position) {
            // The position indexes directly into the list given at construction; getItemCount
            // reports that list's size.
            holder.bind(mEmotes.get(position));
        }

        @Override
        public int getItemCount() {
            return mEmotes.size();
        }
    }
}
