/*
 * Edits a poll's answer choices in a RecyclerView. Each row has a text field, a radio button that
 * marks the correct answer, and add and remove buttons. The adapter changes the list it was given
 * in place and keeps the correct-answer index and the choice count in step with the PollToss.
 * After each text edit, add or remove it calls the update callback. Each holder owns one text
 * watcher, which is pointed at the new position on every bind, so edits land in the matching list
 * slot.
 */
package com.welvanex.hangtime.plugins.polls.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.plugins.polls.fragments.PollChoiceUpdateCallback;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

import java.util.List;

/**
 * Callback notifies when the poll choices change
 *
 */
public class PollChoiceAdapter extends ArrayRecyclerAdapter<String, PollChoiceAdapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in, so every add, remove or edit here changes
     * the caller's list.
     */
    private List<String> mItems;
    private PollToss mPoll;

    /**
     * A value of -1 means no correct answer. Every change is copied into mPoll as well.
     */
    public int mCorrectAnswerIndex;

    private PollChoiceUpdateCallback mPollChoiceCallback;

    public PollChoiceAdapter(PollToss poll,  List<String> items, PollChoiceUpdateCallback callback) {
        super(items);
        mItems = items;
        mPoll = poll;
        mCorrectAnswerIndex = mPoll.getCorrectAnswer();
        mPollChoiceCallback = callback;
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_poll_choice, parent, false);
        // Each holder gets its own watcher, and it is attached once in the ViewHolder constructor,
        // so rebinding never stacks extra listeners.
        return new ViewHolder(item, new PollChoiceTextWatcher());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // With such small a collection, it's okay to re-calculate and set a state each time the view binds.
        holder.mRadio.setChecked(position == mCorrectAnswerIndex);
        final String currentItem = mItems.get(position);
        final String pollHint = holder.mText.getResources().getString(R.string.poll_choice);
        // The hint suffix is a letter: position 0 plus 65 gives 'A', and position 2 gives 'C'.
        holder.mText.setHint(pollHint + " " + ((char) (position + 65)));
        // The watcher must be pointed at this position before setText runs. setText fires
        // afterTextChanged, which writes the text back into mItems and calls the callback.
        holder.pollChoiceTextWatcher.update(position);
        holder.mText.setText(currentItem);
        //The end of the list shows Done; otherwise, show next (to next focused text view).
        if(position < getItemCount() - 1) {
            holder.mText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            holder.mText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        // For Done, the listener hides the keyboard and consumes the event. Any other action
        // returns false, so the default handling, such as moving focus on Next, still runs.
        holder.mText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                InputMethodManager imm = (InputMethodManager)
                        v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        holder.mRemove.setOnClickListener(v -> {
            // if the radio is checked, set it to false and remove the correct answer from the toss
            if(holder.getAdapterPosition() == mCorrectAnswerIndex) {
                mCorrectAnswerIndex = -1;
                mPoll.setCorrectAnswer(-1);
            } else if(holder.getAdapterPosition() < mCorrectAnswerIndex) {
                // choices after the removed one shift down by one
                mCorrectAnswerIndex--;
                mPoll.setCorrectAnswer(mCorrectAnswerIndex);
            }
            // Clearing the text fires this row's watcher before the row is removed.
            holder.mText.setText(null);
            // remove the item from the list
            mItems.remove(holder.getAdapterPosition());

            notifyItemRemoved(holder.getAdapterPosition());
            // A full refresh rebinds every row, so the letters, IME actions and button visibility
            // are recomputed for the shifted positions.
            notifyDataSetChanged();

            mPoll.setNumberOfChoices(getItemCount());
            mPollChoiceCallback.onPollChoiceUpdated();
        });

        View.OnClickListener addListener = v -> {
            // New choices are always added as an empty string at the end.
            mItems.add("");
            notifyItemInserted(mItems.size());
            notifyDataSetChanged();

            mPoll.setNumberOfChoices(getItemCount());
            mPollChoiceCallback.onPollChoiceUpdated();
        };

        holder.mAdd.setOnClickListener(addListener);

        // Tapping the radio on the row that is already correct clears the answer. Tapping any
        // other row makes that row correct, and the full refresh unchecks the previous row.
        View.OnClickListener radioListener = v -> {
            //Check if the radio button if toggling on / off
            if (mCorrectAnswerIndex == holder.getAdapterPosition()){
                mCorrectAnswerIndex = -1;
                mPoll.setCorrectAnswer(-1);
            }
            else{
                mCorrectAnswerIndex = holder.getAdapterPosition();
                //set correct answer on poll to be grabbed when toss submitted
                mPoll.setCorrectAnswer(holder.getAdapterPosition());
            }
            notifyDataSetChanged();
        };

        holder.mRadio.setOnClickListener(radioListener);
        setAddAndRemoveButtons(holder.mAdd, holder.mRemove, position);
    }

    /**
     * Worked cases: with two items, row 0 shows neither button and row 1 shows only add. With
     * three items, row 1 shows only remove and row 2 shows both. With four or more items, every
     * row shows only remove. This keeps the count between two and four as long as rows are added
     * through these buttons.
     */
    private void setAddAndRemoveButtons(@NonNull View buttonAdd, @NonNull View buttonRemove, int position) {

        //There are 2 EditTexts on the first and second initial boot.
        if(getItemCount() >= 4){
            buttonAdd.setVisibility(View.GONE);
            buttonRemove.setVisibility(View.VISIBLE);
        }
        else if(position == 0){ //First item in list
            buttonAdd.setVisibility(View.GONE);
            buttonRemove.setVisibility(View.GONE);
        }
        else if (position == 1 && getItemCount() == 2){
            buttonAdd.setVisibility(View.VISIBLE);
            buttonRemove.setVisibility(View.GONE);
        }
        //For the case of the second element when it is Not the initial boot.
        else if (position == 1 && getItemCount() > 2) {
            buttonAdd.setVisibility(View.GONE);
            buttonRemove.setVisibility(View.VISIBLE);
        }
        else if(position >= 4 && getItemCount() >= 4){
            buttonAdd.setVisibility(View.GONE);
            buttonRemove.setVisibility(View.VISIBLE);
        }
        else {
            buttonAdd.setVisibility(View.VISIBLE);
            buttonRemove.setVisibility(View.VISIBLE);
        }
    }

    private class PollChoiceTextWatcher implements TextWatcher {

        /**
         * Set by update on each bind, since a recycled holder can move to another row.
         */
        private int position;

        public void update(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Overwrites the list slot at the last bound position, then calls the callback.
            mItems.set(position, s.toString());
            mPollChoiceCallback.onPollChoiceUpdated();
        }
    }

    /**
     * Its fields are package-private so the adapter can reach them directly in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText mText;
        PollChoiceTextWatcher pollChoiceTextWatcher;
        RadioButton mRadio;
        Button mAdd;
        Button mRemove;

        public ViewHolder(View view, PollChoiceTextWatcher pollChoiceTextWatcher) {
            super(view);
            mText = view.findViewById(R.id.poll_choice);
            this.pollChoiceTextWatcher = pollChoiceTextWatcher;
            mText.addTextChangedListener(this.pollChoiceTextWatcher);
            mRadio = view.findViewById(R.id.radioButton);
            mAdd = view.findViewById(R.id.add_poll_choice);
            mRemove = view.findViewById(R.id.remove_poll_choice);
        }
    }
}
