package com.welvanex.hangtime.plugins.polls.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentSelectMediaPollBinding;
import com.welvanex.hangtime.plugins.polls.adapters.PollChoiceAdapter;
import com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel;
import com.welvanex.hangtime.util.AppLog;

import java.util.List;

/**
 * Poll editing screen: a question field, a list of choices, and a post button that is enabled only
 * while the poll can be posted.
 */
public class SelectPoll extends Fragment implements PollChoiceUpdateCallback {

    private FragmentSelectMediaPollBinding mViewBinding;
    private PollViewModel                  mViewModel;

    public static SelectPoll newInstance() {
        return new SelectPoll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_media_poll, container, false);
        // Needed so that LiveData used by the layout's bindings updates the views.
        mViewBinding.setLifecycleOwner(this);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBinding.choicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so the poll survives configuration changes
        // but not removal of the fragment.
        mViewModel = ViewModelProviders.of(this).get(PollViewModel.class);

        mViewModel.getPollChoices().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> choices) {
                // The new list gets a new adapter before the recheck, because onPollChoiceUpdated
                // reads the choices from the adapter, not from the view model.
                PollChoiceAdapter adapter = new PollChoiceAdapter(mViewModel.getModel(), choices, SelectPoll.this);
                mViewBinding.choicesList.setAdapter(adapter);
                onPollChoiceUpdated();
            }
        });

        mViewModel.getQuestion().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String question) {
                mViewBinding.pollQuestion.setText(question);
                onPollChoiceUpdated();
            }
        });

        mViewBinding.setViewmodel(mViewModel);
        // The button starts disabled until onPollChoiceUpdated evaluates the poll.
        mViewBinding.postPollQuestion.setEnabled(false);
        // The adapter must be set before the text watcher is added, because onPollChoiceUpdated
        // casts and reads it on the first edit.
        PollChoiceAdapter adapter = new PollChoiceAdapter(mViewModel.getModel(), mViewModel.getModel().getChoices(), this);
        mViewBinding.choicesList.setAdapter(adapter);
        mViewBinding.choicesList.setItemAnimator(new DefaultItemAnimator());

        // Store the edited question in the model and refresh the post button.
        mViewBinding.pollQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.getModel().setQuestion(s.toString());
                // This must run after setQuestion, because the check reads the question from the
                // model, not from the field.
                onPollChoiceUpdated();
            }
        });
    }

    /**
     * Resets the entire Poll Model and updates it in the ViewModel
     */
    private void reset() {
        mViewModel.reset();
        mViewBinding.postPollQuestion.setEnabled(false);
        mViewBinding.setViewmodel(mViewModel);
        // The new adapter is built from the model returned after the reset, so the list shows the
        // fresh choices, not the old ones.
        PollChoiceAdapter adapter = new PollChoiceAdapter(mViewModel.getModel(), mViewModel.getModel().getChoices(), this);
        mViewBinding.choicesList.setAdapter(adapter);

        // Update the bindings so the view reflects the current values of the Model
        mViewBinding.executePendingBindings();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Updates the Post Poll Question button based on the state of the Poll
     */
    @Override
    public void onPollChoiceUpdated() {
        // Posting is allowed only if there is a question, no choice is empty
        // and there are no duplicate choices.
        boolean answerFound = ! mViewModel.getModel().getQuestion().isEmpty();
        // Loop through the choices, if none are empty and there are no duplicates, enable the posting
        PollChoiceAdapter adapter = (PollChoiceAdapter) mViewBinding.choicesList.getAdapter();
        // Every choice is compared against the whole list. This is quadratic, but a poll holds
        // only 2 to 4 choices. The loop can only clear answerFound, so an empty question keeps the
        // button disabled.
        for (String choice : adapter.getAllItems()){
            // There are empty choices.
            if ((choice == null) || choice.isEmpty()) {
                answerFound = false;
                break;
            }

            // Loop through the adapters items to determine if there are any duplicate answers
            if (moreThanOnce(adapter.getAllItems(), choice)) {
                // The comparison ignores case, so "Yes" and "yes" count as a duplicate.
                answerFound = false;
                AppLog.d("SelectPoll", choice + " is in list more than once ");
                break;
            }
        }

        mViewBinding.postPollQuestion.setEnabled(answerFound);
    }

    /**
     * Determines if there are duplicate or multiple instances of a string in the list
     * @param list The list to check through
     * @param s The string to search for
     * @return true if the string is in the list more than once
     */
    private static boolean moreThanOnce(List<String> list, String s) {
        // This returns as soon as a second match is found. If s is taken from the list, it counts
        // as one match itself. Example: ["Red", "red", "Blue"] with "RED" returns true.
        int count = 0;
        for (String choice : list) {
            if (!choice.equalsIgnoreCase(s)) {
                continue;
            }

            if (++count > 1) {
                return true;
            }
        }

        return false;
    }
}
