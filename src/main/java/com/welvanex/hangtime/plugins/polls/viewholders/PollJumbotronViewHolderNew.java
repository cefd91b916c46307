/*
 * Shows a poll or quiz toss in a jumbotron view: bind() sends "poll" and "quiz" subtypes to a row
 * of up to four tappable choices, and "result" subtypes to bars showing each choice's votes and
 * percentage. A tap sends a PollSubmitToss with its own PollSubmitCallback. Once that toss is
 * delivered, the chosen index goes into an in-memory map keyed by toss ID and into the "polls"
 * SharedPreferences. bind() reloads stored picks before drawing, so choice highlighting and result
 * colouring both read that same map. mIsLoading blocks a second submit while one is in flight, and
 * mHasSelectedOnce picks the dialog text shown when a submit fails with code 406.
 */
package com.welvanex.hangtime.plugins.polls.viewholders;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.JumbotronTossPollBinding;
import com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding;
import com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyJumbotronViewHolderNew;
import com.welvanex.hangtime.plugins.polls.PollHangPlugin;
import com.welvanex.hangtime.plugins.polls.toss.PollSubmitToss;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.plugins.polls.toss.PollTossData;
import com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.WelvanexTypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PollJumbotronViewHolderNew extends JumbotronViewHolder implements Toss.TossCallbacks {

    private static final String                 TAG                           = GiphyJumbotronViewHolderNew.class.getSimpleName();
    /**
     * SharedPreferences file whose entries map a toss ID string to the choice index the user
     * submitted for it.
     */
    private static final String                 PREF_NAME                     = "polls";

    private JumbotronTossPollBinding mDataBinding;
    /**
     * True from a choice tap until the submit is delivered or fails while this holder still shows
     * that toss; bind() also resets it, so a recycled holder accepts taps again.
     */
    private boolean mIsLoading = false;
    /**
     * Reset each time choices are shown and set after a delivered submit; onSendError reads it to
     * choose between the "previous response" and "slow response" dialog text.
     */
    private boolean mHasSelectedOnce = false;
    /**
     * The container background from the layout, restored for polls without a reference toss ID.
     */
    private Drawable mDefaultContainerBackground;

    /**
     * Rebuilt by displayPollChoices in slot order, so position i is the binding for choice i;
     * PollSubmitCallback and resetDrawableState index into it with a choice index.
     */
    private ArrayList<JumbotronTossPollChoiceBinding> mChoiceBindings = new ArrayList<>();
    /**
     * Toss ID to selected choice index, filled from preferences at bind and from delivered
     * submits; entries are removed only by retreiveStoredTossPreferences.
     */
    private HashMap<String, Integer> mTossToSelectedChoiceMap;

    public PollJumbotronViewHolderNew(ViewGroup parent, PollHangPlugin plugin, int layoutId, JumbotronTossPollBinding dataBinding) {
        super(parent, plugin, layoutId);
        mDataBinding = dataBinding;
        // Saved before any bind changes the background, so polls without a reference toss ID can
        // get the layout's original back after the holder is reused.
        mDefaultContainerBackground = mDataBinding.tossContainer.getBackground();

        // The view model is created once per holder and reused; bind() only swaps the toss inside
        // it.
        PollJumbotronViewModel model = new PollJumbotronViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape());
        mDataBinding.setPoll(model);

        mTossToSelectedChoiceMap = new HashMap<>();
    }

    @Override
    public void bind(Toss toss) {
        // Non-poll tosses are ignored and the holder keeps whatever it showed before.
        if (!(toss instanceof PollToss)) {
            return;
        }

        PollToss pollToss = (PollToss)toss;

        PollJumbotronViewModel model = mDataBinding.getPoll();
        model.setToss(pollToss);
        // Setting the model on the binding again makes data binding re-read it now that it carries
        // a new toss.
        mDataBinding.setPoll(model);

        mIsLoading = false;

        // Must run before the display methods, because both read mTossToSelectedChoiceMap to
        // highlight or colour the user's pick.
        retreiveStoredTossPreferences(pollToss);

        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) mDataBinding.tossContainer.getLayoutParams();
        // The 22dp right margin is converted to pixels for the current screen density.
        containerParams.rightMargin = dpToPixel(22);
        mDataBinding.tossContainer.setLayoutParams(containerParams);

        AppLog.d(TAG,"PollJumbotron view holder binding with: " + pollToss);

        // Subtypes are matched case-insensitively; any other subtype leaves the choice and result
        // sections as an earlier bind left them.
        if (pollToss.getSubType().equalsIgnoreCase("poll") || pollToss.getSubType().equalsIgnoreCase("quiz")) {
            displayPollChoices(pollToss);
        } else if (pollToss.getSubType().equalsIgnoreCase("result")) {
            displayPollResults(pollToss);
        }
    }

    /**
     * Loads the saved choice for the toss's own ID, then for its question toss ID if the data has
     * one. Example: a result toss R refers to question Q, and preferences hold Q→2 and nothing for
     * R. The map gets Q=2, the last lookup found a value, so nothing is removed. If Q had no
     * entry, Q would be removed from the map and from preferences.
     */
    private void retreiveStoredTossPreferences(PollToss pollToss) {

        int storedChoiceIndex = -1;
        String lookedUpId = pollToss.getTossID();
        SharedPreferences mPrefs = HangContext.getInstance().getContext().getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);

        // Choice indexes run from 0 to 3, so -1 is the marker for no stored entry.
        storedChoiceIndex = mPrefs.getInt(pollToss.getTossID(), -1);
        if (storedChoiceIndex != -1) {
            mTossToSelectedChoiceMap.put(pollToss.getTossID(), storedChoiceIndex);
        }

        if (pollToss.getTossData() instanceof PollTossData) {
            PollTossData thedata = (PollTossData) pollToss.getTossData();
            // Only a non-null, non-empty question toss ID replaces the toss's own ID as the one
            // checked for removal.
            if (thedata.getQuestionTossId() != null && !thedata.getQuestionTossId().isEmpty()) {
                String questionTossId = thedata.getQuestionTossId();
                lookedUpId = questionTossId;

                storedChoiceIndex = mPrefs.getInt(questionTossId, -1);
                if (storedChoiceIndex != -1) {
                    mTossToSelectedChoiceMap.put(questionTossId, storedChoiceIndex);
                }
            }
        }

        // When the last lookup finds nothing, only the entry for that looked-up toss is dropped.
        if (storedChoiceIndex == -1) {
            mTossToSelectedChoiceMap.remove(lookedUpId);
            mPrefs.edit().remove(lookedUpId).apply();
        }

    }

    /**
     * Clears the image of all four choice slots, then fills the stored pick for pollId in accent
     * colour. mChoiceBindings must already hold this toss's slots, and a stored index must be
     * below its size, or get() throws IndexOutOfBoundsException.
     */
    private void resetDrawableState(String pollId) {
        // One transparent drawable instance is shared by all four slots.
        ColorDrawable clearDrawable =
                new ColorDrawable(HangContext.getInstance().getContext().getResources().getColor(R.color.transparent));
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.jumbotronPollChoiceImg.setImageDrawable(clearDrawable);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.jumbotronPollChoiceImg.setImageDrawable(clearDrawable);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.jumbotronPollChoiceImg.setImageDrawable(clearDrawable);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.jumbotronPollChoiceImg.setImageDrawable(clearDrawable);

        if (mTossToSelectedChoiceMap.containsKey(pollId)) {
            int choiceSelected = mTossToSelectedChoiceMap.get(pollId);

            Context context = HangContext.getInstance().getContext();
            ColorDrawable drawable = new ColorDrawable(context.getResources().getColor(R.color.colorAccent3));
            // Hides the spinner and shows a filled, accent-bordered image, the same look
            // PollSubmitCallback gives a freshly delivered pick.
            mChoiceBindings.get(choiceSelected).progressBar.setVisibility(View.GONE);
            mChoiceBindings.get(choiceSelected).jumbotronPollChoiceImg.setVisibility(View.VISIBLE);
            mChoiceBindings.get(choiceSelected).jumbotronPollChoiceImg.setImageDrawable(drawable);
            mChoiceBindings.get(choiceSelected).jumbotronPollChoiceImg.setBorderColor(context.getResources().getColor(R.color.colorAccent3));
        }

    }

    private void displayPollChoices(PollToss poll) {

        // Starts centred; switched to left alignment below when there are more than two choices.
        setLeftPollQuestionAlignment(false);

        ArrayList<String> choices = poll.getChoices();
        // Cleared and rebuilt so list positions match choice numbers for this toss before
        // listeners or highlights use them.
        mChoiceBindings.clear();
        mHasSelectedOnce = false;

        mDataBinding.jumbotronPollResults.getRoot().setVisibility(View.GONE);
        mDataBinding.jumbotronPollChoices.getRoot().setVisibility(View.VISIBLE);
        // All four slots start at 120dp; they are narrowed to 100dp only when there are more than
        // two choices and a reference toss ID.
        setChoicesWidth(120);

        // The whole list goes to the choices binding; only slots three and four also get explicit
        // setPollChoice calls below.
        mDataBinding.jumbotronPollChoices.setValues(choices);
        mChoiceBindings.add(mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne);
        mChoiceBindings.add(mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo);

        // A non-empty reference toss ID gets the jumbotron background; otherwise the saved default
        // is put back, which matters because the holder is reused.
        if ((poll.getRefTossID() != null && !poll.getRefTossID().isEmpty())) {
            mDataBinding.tossContainer.setBackgroundResource(R.drawable.jumbotron_bg);
        } else {
            mDataBinding.tossContainer.setBackground(mDefaultContainerBackground);
        }

        // Each listener captures this toss's ID and a fixed slot index at bind time.
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.tossChoiceContainer.setOnClickListener(new PollChoiceSubmissionListener(poll.getTossID(),0));
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.tossChoiceContainer.setOnClickListener(new PollChoiceSubmissionListener(poll.getTossID(),1));

        // With two choices, slots three and four stay out of mChoiceBindings, so stored or
        // delivered indexes above 1 cannot be shown for this toss.
        if (choices.size() > 2) {
            setLeftPollQuestionAlignment(true);
            if ((poll.getRefTossID() != null && !poll.getRefTossID().isEmpty())) {
                setChoicesWidth(100);
            }
            mChoiceBindings.add(mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree);
            mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.setPollChoice(choices.get(2));
            mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.tossChoiceContainer.setOnClickListener(new PollChoiceSubmissionListener(poll.getTossID(),2));
        }
        if (choices.size() > 3) {
            mChoiceBindings.add(mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour);
            mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.setPollChoice(choices.get(3));
            mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.tossChoiceContainer.setOnClickListener(new PollChoiceSubmissionListener(poll.getTossID(),3));
        }

        // Runs last, once mChoiceBindings holds every slot this toss uses.
        resetDrawableState(poll.getTossID());

    }

    /**
     * Sets the width of all four slots, including ones the current toss does not use.
     */
    private void setChoicesWidth(int width) {
        ViewGroup.LayoutParams container = mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.getRoot().getLayoutParams();
        container.width = dpToPixel(width);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.getRoot().setLayoutParams(container);

        container = mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.getRoot().getLayoutParams();
        container.width = dpToPixel(width);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.getRoot().setLayoutParams(container);

        container = mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.getRoot().getLayoutParams();
        container.width = dpToPixel(width);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.getRoot().setLayoutParams(container);

        container = mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.getRoot().getLayoutParams();
        container.width = dpToPixel(width);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.getRoot().setLayoutParams(container);
    }

    /**
     * Converts dp to pixels for the screen density, truncating the fraction: at density 1.5, 15dp
     * gives 22.5 and returns 22.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, HangContext.getInstance().getContext().getResources().getDisplayMetrics());
    }

    /**
     * Reads votes, percentages and choices at indexes 0 and 1 unconditionally, so a result toss
     * must carry at least two of each. Slots three and four are filled only when the choice list
     * is long enough, and entries past the fourth are not shown.
     */
    private void displayPollResults(PollToss poll) {
        ArrayList<String> choices = poll.getChoices();

        setLeftPollQuestionAlignment(false);

        mDataBinding.jumbotronPollChoices.getRoot().setVisibility(View.GONE);
        mDataBinding.jumbotronPollResults.getRoot().setVisibility(View.VISIBLE);

        mDataBinding.jumbotronPollResults.setPoll(poll);

        int correctAnswer = poll.getCorrectAnswer();
        // A correct answer outside 0–3, such as -1, hides every checkmark; INVISIBLE rather than
        // GONE keeps each row's spacing.
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.jumbotronPollChoiceResultCheckmark.setVisibility((correctAnswer == 0) ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.jumbotronPollChoiceResultCheckmark.setVisibility((correctAnswer == 1) ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultThree.jumbotronPollChoiceResultCheckmark.setVisibility((correctAnswer == 2) ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultFour.jumbotronPollChoiceResultCheckmark.setVisibility((correctAnswer == 3) ? View.VISIBLE : View.INVISIBLE);

        int votesZero = poll.getVotes().get(0);
        int percentZero = poll.getPercentage().get(0);
        String choiceZero = poll.getChoices().get(0);

        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.setIsCorrect((correctAnswer == 0));
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.jumbotronPollChoiceResultCheckmark.setVisibility((correctAnswer == 0) ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.setVoteCount(votesZero);
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.setPercentage(percentZero);
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.setChoice(choiceZero);

        // Colouring is keyed by the question toss ID, because the user's pick was stored against
        // the question toss, not the result toss.
        setTextColorsByAnswers(mDataBinding.jumbotronPollResults.jumbotronPollResultOne,correctAnswer,0,poll.getQuestionTossId(), poll.getChoices().get(0), poll.getVotes().get(0));
        // Percentages are whole numbers from 0 to 100 turned into a guideline fraction: 40 becomes
        // 0.4, placing the bar's guideline at 40% of its row.
        setConstraintPercent(mDataBinding.jumbotronPollResults.jumbotronPollResultOne.resultGuidelineBar, percentZero / 100f);
        // The label shows the percentage with a spaced sign, for example "40 %".
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.jumbotronPollChoiceResultVotes.setText(percentZero + " %");

        int percentOne = poll.getPercentage().get(1);

        setTextColorsByAnswers(mDataBinding.jumbotronPollResults.jumbotronPollResultTwo,correctAnswer,1,poll.getQuestionTossId(), poll.getChoices().get(1), poll.getVotes().get(1));
        setConstraintPercent(mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.resultGuidelineBar, percentOne / 100f);

        int votesOne = poll.getVotes().get(1);
        String choiceOne = poll.getChoices().get(1);

        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.setIsCorrect((correctAnswer == 1));
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.jumbotronPollChoiceResultCheckmark.setVisibility((correctAnswer == 1) ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.setVoteCount(votesOne);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.setPercentage(percentOne);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.setChoice(choiceOne);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.jumbotronPollChoiceResultVotes.setText(percentOne + " %");

        // More than two results switches to left alignment with 140dp rows; otherwise the two rows
        // are widened to 175dp.
        if (choices.size() > 2) {
            setLeftPollQuestionAlignment(true);
            ViewGroup.LayoutParams results = mDataBinding.jumbotronPollResults.jumbotronPollResultOne.getRoot().getLayoutParams();
            results.width = dpToPixel(140);
            mDataBinding.jumbotronPollResults.jumbotronPollResultOne.getRoot().setLayoutParams(results);

            results = mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.getRoot().getLayoutParams();
            results.width = dpToPixel(140);
            mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.getRoot().setLayoutParams(results);

            int resultLeftPadding = dpToPixel(15);

            mDataBinding.jumbotronTossBy.setPadding(resultLeftPadding,0,0,0);
            mDataBinding.jumbotronPollQuestion.setPadding(resultLeftPadding,0,0,0);

            String choiceTwo = poll.getChoices().get(2);
            int votesTwo = poll.getVotes().get(2);
            int percentTwo = poll.getPercentage().get(2);

            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.setIsCorrect((correctAnswer == 2));
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.jumbotronPollChoiceResultCheckmark.setVisibility((correctAnswer == 2) ? View.VISIBLE : View.INVISIBLE);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.setVoteCount(votesTwo);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.setPercentage(percentTwo);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.setChoice(choiceTwo);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.jumbotronPollChoiceResultVotes.setText(percentTwo + " %");
            setConstraintPercent(mDataBinding.jumbotronPollResults.jumbotronPollResultThree.resultGuidelineBar, percentTwo / 100f);
            setTextColorsByAnswers(mDataBinding.jumbotronPollResults.jumbotronPollResultThree,correctAnswer,2,poll.getQuestionTossId(), poll.getChoices().get(2), poll.getVotes().get(2));
        } else {
            ViewGroup.LayoutParams results = mDataBinding.jumbotronPollResults.jumbotronPollResultOne.getRoot().getLayoutParams();
            results.width = dpToPixel(175);
            mDataBinding.jumbotronPollResults.jumbotronPollResultOne.getRoot().setLayoutParams(results);

            results = mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.getRoot().getLayoutParams();
            results.width = dpToPixel(175);
            mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.getRoot().setLayoutParams(results);
        }

        // The fourth row is filled only when there are at least four choices.
        if (choices.size() > 3) {
            String choiceThree = poll.getChoices().get(3);
            int votesThree = poll.getVotes().get(3);
            int percentThree = poll.getPercentage().get(3);

            setConstraintPercent(mDataBinding.jumbotronPollResults.jumbotronPollResultFour.resultGuidelineBar, percentThree / 100f);

            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.setIsCorrect((correctAnswer == 3));
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.jumbotronPollChoiceResultCheckmark.setVisibility((correctAnswer == 3) ? View.VISIBLE : View.INVISIBLE);
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.setVoteCount(votesThree);
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.setPercentage(percentThree);
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.jumbotronPollChoiceResultVotes.setText(percentThree + " %");
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.setChoice(choiceThree);
            setTextColorsByAnswers(mDataBinding.jumbotronPollResults.jumbotronPollResultFour,correctAnswer,3,poll.getQuestionTossId(), poll.getChoices().get(3), poll.getVotes().get(3));
        }
    }

    /**
     * Clones the container's current constraints, edits only the question, choices and results,
     * and applies them back, so other constraints stay as they are. Left mode adds 15dp start
     * padding, uses bias 0 and pins the choices and results to the question's start. Centred mode
     * clears padding, uses bias 0.5 and pins them to the parent's start.
     */
    private void setLeftPollQuestionAlignment(boolean left) {
        if (left) {

            int resultLeftPadding = dpToPixel(15);
            mDataBinding.jumbotronTossBy.setPadding(resultLeftPadding,0,0,0);
            mDataBinding.jumbotronPollQuestion.setPadding(resultLeftPadding,0,0,0);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mDataBinding.tossContainer);

            constraintSet.setHorizontalBias(mDataBinding.jumbotronPollQuestion.getId(),0);
            constraintSet.setHorizontalBias(mDataBinding.jumbotronPollResults.getRoot().getId(), 0);
            constraintSet.connect(mDataBinding.jumbotronPollChoices.getRoot().getId(), ConstraintSet.START, mDataBinding.jumbotronPollQuestion.getId(), ConstraintSet.START);
            constraintSet.connect(mDataBinding.jumbotronPollResults.getRoot().getId(), ConstraintSet.START, mDataBinding.jumbotronPollQuestion.getId(), ConstraintSet.START);

            constraintSet.applyTo(mDataBinding.tossContainer);
        } else {

            mDataBinding.jumbotronTossBy.setPadding(0,0,0,0);
            mDataBinding.jumbotronPollQuestion.setPadding(0,0,0,0);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mDataBinding.tossContainer);

            constraintSet.setHorizontalBias(mDataBinding.jumbotronPollQuestion.getId(),.5f);
            constraintSet.connect(mDataBinding.jumbotronPollChoices.getRoot().getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(mDataBinding.jumbotronPollResults.getRoot().getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.setHorizontalBias(mDataBinding.jumbotronPollChoices.getRoot().getId(), .5f);
            constraintSet.setHorizontalBias(mDataBinding.jumbotronPollResults.getRoot().getId(), .5f);

            constraintSet.applyTo(mDataBinding.tossContainer);
        }
    }

    /**
     * Colours only the user's own pick. Example: correct answer 1 and stored pick 2 makes choice 2
     * red and the others white; a stored pick of 1 makes choice 1 green. With no stored pick for
     * tossId, every choice stays white.
     */
    private void setTextColorsByAnswers(JumbotronTossPollChoiceResultBinding binding, int correctAnswer, int choiceNumber, String tossId, String choice, int votes) {
        int textColor = Color.WHITE;
        if (mTossToSelectedChoiceMap != null) {
            if (mTossToSelectedChoiceMap.containsKey(tossId)) {

                int userSelection = mTossToSelectedChoiceMap.get(tossId);

                // A correct answer of -1 means there is no right answer, so any selection counts as correct
                boolean isCorrect = (correctAnswer != -1) ? (correctAnswer == userSelection) : true;

                if (!isCorrect) {
                    textColor = (userSelection == choiceNumber) ? Color.RED : Color.WHITE;
                } else {
                    textColor = (userSelection == choiceNumber) ? Color.GREEN : Color.WHITE;
                }

            }
        }
        setResultChoiceTextColor(binding, choice, votes,textColor);
    }

    /**
     * Applies the colour over the whole choice text; any colour other than white also gets the
     * bold asset font. A null choice throws at choice.length().
     */
    private void setResultChoiceTextColor(JumbotronTossPollChoiceResultBinding binding, String choice, int votes, int textColor) {
        SpannableString str = new SpannableString("" + choice);
        ForegroundColorSpan foreColor = new ForegroundColorSpan(textColor);

        // The font is loaded from assets on every call, even when white text leaves it unused.
        Typeface tfBolder = Typeface.createFromAsset(HangContext.getInstance().getContext().getResources().getAssets(), "fonts/avenir_black.ttf");

        str.setSpan(foreColor, 0, choice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (textColor != Color.WHITE) {
            WelvanexTypefaceSpan typefaceSpan = new WelvanexTypefaceSpan("", tfBolder);
            str.setSpan(typefaceSpan,0,str.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        binding.jumbotronPollChoiceResultTxt.setText(str);
    }

    /**
     * The guideline's parent must be a ConstraintLayout, otherwise the cast throws
     * ClassCastException.
     */
    private void setConstraintPercent(Guideline guideline, float percent) {
        ConstraintLayout layout = (ConstraintLayout) guideline.getParent();

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.setGuidelinePercent(guideline.getId(), percent);
        layout.setConstraintSet(constraintSet);
    }

    /**
     * Guards late submit callbacks: the holder may have been rebound to another toss while a
     * submit was in flight, so UI changes happen only if it still shows tossId. A null tossId
     * gives false.
     */
    private boolean isBoundTo(String tossId) {
        Toss bound = getBoundToss();
        return bound instanceof PollToss && tossId != null && tossId.equals(((PollToss) bound).getTossID());
    }

    /**
     * Callback for one submit, remembering which toss and choice index it was sent for.
     */
    private class PollSubmitCallback implements Toss.TossCallbacks {
        private String mTossId;
        private int mChoiceIndex;

        public PollSubmitCallback(String tossId, int choiceIndex) {
            mTossId = tossId;
            mChoiceIndex = choiceIndex;
        }

        @Override
        public void tossChanged(Toss toss) {
            // Only the delivered status acts; any other status change passed here is ignored.
            if (toss.getDeliveryStatus() == Toss.STATUS_DELIVERED) {
                // Only the UI update depends on the binding; the map and preferences below are
                // updated anyway, so a later bind of that toss restores the pick.
                if (isBoundTo(mTossId)) {
                    mHasSelectedOnce = true;
                    mIsLoading = false;

                    Context context = HangContext.getInstance().getContext();
                    ColorDrawable drawable = new ColorDrawable(context.getResources().getColor(R.color.colorAccent3));
                    mChoiceBindings.get(mChoiceIndex).progressBar.setVisibility(View.GONE);
                    mChoiceBindings.get(mChoiceIndex).jumbotronPollChoiceImg.setVisibility(View.VISIBLE);
                    mChoiceBindings.get(mChoiceIndex).jumbotronPollChoiceImg.setImageDrawable(drawable);
                    mChoiceBindings.get(mChoiceIndex).jumbotronPollChoiceImg.setBorderColor(context.getResources().getColor(R.color.colorAccent3));
                }

                // Replaces any earlier pick for the same toss.
                mTossToSelectedChoiceMap.put(mTossId, mChoiceIndex);

                SharedPreferences mPrefs = HangContext.getInstance().getContext().getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = mPrefs.edit();

                ed.putInt(mTossId, mChoiceIndex);
                // apply() writes the preference in the background without blocking the UI thread.
                ed.apply();
            }
        }

        @Override
        public void onSendError(Toss toss, int errorCode, String errorMessage) {
            // The map is left unchanged on error, so the earlier pick, if any, still counts. If
            // the holder was rebound, mIsLoading stays as it is until the next bind().
            if (isBoundTo(mTossId)) {
                mIsLoading = false;
                mChoiceBindings.get(mChoiceIndex).progressBar.setVisibility(View.GONE);
                mChoiceBindings.get(mChoiceIndex).jumbotronPollChoiceImg.setVisibility(View.VISIBLE);
            }

            // Only code 406 shows a dialog; other error codes just end the loading state.
            if (errorCode == 406) {
                Resources res = Objects.requireNonNull(HangContext.getInstance().getContext()).getResources();

                if (mHasSelectedOnce) {
                    HangContext.getInstance().getContextActivity().showDialog(HangContext.getInstance().getHangPluginManager().getPlugin("poll"), 0, res.getString(R.string.error), res.getString(R.string.jumbotron_previous_response), res.getString(R.string.ok), "", null);
                } else {
                    HangContext.getInstance().getContextActivity().showDialog(HangContext.getInstance().getHangPluginManager().getPlugin("poll"), 0, res.getString(R.string.error), res.getString(R.string.jumbotron_slow_response), res.getString(R.string.ok), "", null);
                }
            }
        }

        @Override
        public void onModeratedUserToss(Toss toss) {

        }

        @Override
        public void onReportedAsInappropriate(Toss toss) {

        }
    }

    private class PollChoiceSubmissionListener implements View.OnClickListener {

        private int mPollChoiceIndex;
        private String mTossId;

        public PollChoiceSubmissionListener(String tossId, int choiceIndex) {
            mPollChoiceIndex = choiceIndex;
            mTossId = tossId;
        }

        @Override
        public void onClick(View v) {

            // Tapping the choice already recorded for this toss does nothing; tapping any other
            // choice sends a new submit.
            if (mTossToSelectedChoiceMap.containsKey(mTossId) && mTossToSelectedChoiceMap.get(mTossId) == mPollChoiceIndex) {
                return;
            }

            // One submit at a time for the whole holder, whichever slot was tapped.
            if (mIsLoading) {
                return;
            }

            mIsLoading = true;

            // Every slot image is cleared before the new pick shows a spinner, so the old
            // highlight disappears immediately.
            for (JumbotronTossPollChoiceBinding binding : mChoiceBindings) {
                ColorDrawable clearDrawable = new ColorDrawable(v.getContext().getResources().getColor(R.color.transparent));
                binding.jumbotronPollChoiceImg.setImageDrawable(clearDrawable);
                binding.jumbotronPollChoiceImg.setBorderColor(v.getContext().getResources().getColor(R.color.colorAccent3));
            }

            // Indexes outside 0–3 match no case and get no spinner.
            switch (mPollChoiceIndex) {
                case 0:
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.jumbotronPollChoiceImg.setVisibility(View.GONE);
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.jumbotronPollChoiceImg.setVisibility(View.GONE);
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.jumbotronPollChoiceImg.setVisibility(View.GONE);
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.jumbotronPollChoiceImg.setVisibility(View.GONE);
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.progressBar.setVisibility(View.VISIBLE);
                    break;
            }

            PollSubmitToss pollSubmitToss = new PollSubmitToss(mTossId, "answer", mPollChoiceIndex);
            pollSubmitToss.setTossCallbacks(new PollSubmitCallback(mTossId, mPollChoiceIndex));
            // Marked pending before sendToss so the callback can later see the status change to
            // delivered.
            pollSubmitToss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);

            AppLog.d(TAG,"Sending submit poll: " + pollSubmitToss.toString());

            pollSubmitToss.sendToss();

        }
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getPoll().getToss();
    }

    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }

    @Override
    public void tossChanged(Toss toss) {
        AppLog.d(TAG,String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));

        if (mDataBinding.getPoll().getToss() == toss) {
            mDataBinding.getPoll().notifyChange();
        } else {
            AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getPoll().getToss())));
        }
    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }
}
