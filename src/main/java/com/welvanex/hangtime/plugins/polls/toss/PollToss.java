package com.welvanex.hangtime.plugins.polls.toss;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.TossViewTypes;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Poll or quiz toss. The question, choices and results live in PollTossData and are reached
 * through the helpers below, which return defaults if mTossData has another type.
 */
public class PollToss extends Toss {

    /**
     * HangContext must already hold a context, because the text and the icon both come from app
     * resources.
     */
    public PollToss() {
        mTossType = "poll";
        mTossData = new PollTossData();
        setPollTossText();

        SpannableString tossSpannable;
        tossSpannable = new SpannableString(mTossText + "   ");
        Drawable drawable = ContextCompat.getDrawable(HangContext.getInstance().getContext(), R.drawable.ic_polls);
        int size;
        // Converts 20 dp to pixels and truncates to int. At a density of 1.5 this gives 30 px.
        size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20,  // ImageSpan ignores size/ dimensions of the original so for inline, use reasonable size.
                HangContext.getInstance().getContext().getResources().getDisplayMetrics()
        );
        drawable.setBounds(0,0, size, size);
        ImageSpan imageSpan1 = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // The icon replaces the last of the three trailing spaces. For text "Poll" the string has
        // 7 characters and the span covers index 6 to 7.
        tossSpannable.setSpan(imageSpan1, tossSpannable.length() - 1,  tossSpannable.length() , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTossSpannable = tossSpannable;
    }

    public PollToss(String topic, ArrayList<String> choices) {
        this(); // the default constructor will take care of initializing all of the necessary components
        mTossType = "poll";
        // This replaces the data built by this(), so the choices and question start from a fresh
        // PollTossData.
        mTossData = new PollTossData();

        // if the toss data type is not PollTossData for some reason, don't initialize anything
        if(mTossData instanceof PollTossData) {

            PollTossData tossData = (PollTossData) mTossData;

            // set the topic of the Poll
            if (topic != null) {
                tossData.setQuestion(topic);
            }

            // make sure we don't initialize the Poll with an invalid amount of choices (<2 or >4)
            if (choices != null && choices.size() <= PollTossData.MAX_CHOICE_AMOUNT && choices.size() >= PollTossData.MIN_CHOICE_AMOUNT) {
                // Otherwise the two empty default choices from PollTossData stay in place.
                tossData.setPollChoices(choices);
            }

            setPollTossText();  // We set the default Toss Text here based on whether it is a poll post/reply or quiz post/reply.
        }
    }

    /*
    Sets the toss text depending on whether this is a quiz or a poll, and a post or a reply.
     */
    private void setPollTossText() {
        // Only the quiz subtype gets quiz text. Poll, result and answer all get poll text. An
        // empty mRefTossID means a post, and a non-empty one means a reply.
        if(mTossData instanceof PollTossData &&((PollTossData)(mTossData)).getSubType().equalsIgnoreCase(PollTossData.SUB_TYPE_QUIZ) ) {
            if (TextUtils.isEmpty(mRefTossID)) {
                mTossText = Objects.requireNonNull(HangContext.getInstance().getContext()).getString(R.string.quiz_post_msg);
            } else {
                mTossText = HangContext.getInstance().getContext().getString(R.string.quiz_reply_msg);
            }
        } else {
            if (TextUtils.isEmpty(mRefTossID)) {
                mTossText = Objects.requireNonNull(HangContext.getInstance().getContext()).getString(R.string.poll_post_msg);
            } else {
                mTossText = Objects.requireNonNull(HangContext.getInstance().getContext()).getString(R.string.poll_reply_msg);
            }
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
    @Override
    public String getTossText() {
        // The text is recomputed on every call, so it follows later changes to subType or
        // mRefTossID.
        setPollTossText();
        return mTossText;
    }

    @Override
    public SpannableString getTossSpannable() {
        // The span is rebuilt on every call for the same reason, and the cached mTossSpannable is
        // overwritten.
        SpannableString tossSpannable = new SpannableString(getTossText() + "   ");
        Drawable drawable = ContextCompat.getDrawable(HangContext.getInstance().getContext(), R.drawable.ic_polls);
        int size;
        size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20,  // ImageSpan ignores size/ dimensions of the original so for inline, use reasonable size.
                HangContext.getInstance().getContext().getResources().getDisplayMetrics()
        );
        drawable.setBounds(0,0, size, size);
        ImageSpan imageSpan1 = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        tossSpannable.setSpan(imageSpan1, tossSpannable.length() - 1,  tossSpannable.length() , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTossSpannable = tossSpannable;
        return mTossSpannable;
    }

    /**
     * Determines the view type of the toss in the toss area
     *
     * @return  int         : -21 for a poll post, -4 for a poll reply
     */
    @Override
    public int getViewTypeForTossArea() {
        // Checking if it is reply or normal toss
        if (TextUtils.isEmpty(mRefTossID)) {
            return -21;
        } else {
            return -4;
        }
    }

    @Override
    public int getViewTypeForJumbotron(boolean hasReference, boolean forOrigToss) {
        // This returns 21 only for the original toss of a reply. Every other combination gives 20.
        if (!hasReference) {
            return TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_NEW;
        }

        if (forOrigToss) {
            return TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_REPLY;
        } else {
            return TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_NEW;
        }
    }

    // Helper functions to cleanup interface to access to PollTossData
    public String getQuestion() {
        if(mTossData instanceof PollTossData) {
            return ((PollTossData) (mTossData)).getQuestion();
        } else {
            return "";
        }
    }
    public void setQuestion(String question) {
        if(mTossData instanceof PollTossData) {
            ((PollTossData)(mTossData)).setQuestion(question);
        }
    }

    public ArrayList<String> getChoices() {
        if(mTossData instanceof PollTossData) {
            return ((PollTossData) (mTossData)).getChoices();
        } else {
            // Returns null, not an empty list, when the data has another type, so callers must
            // check for it.
            return null;
        }
    }

    public int getCorrectAnswer() {
        if(mTossData instanceof PollTossData) {
            return ((PollTossData) (mTossData)).getCorrectAnswer();
        } else {
            // -1 matches PollTossData's value for "no correct answer".
            return -1;
        }
    }
    public void   setCorrectAnswer(int answer) {
        // This delegates, so setting an answer also switches subType between quiz and poll.
        if(mTossData instanceof PollTossData) {
            ((PollTossData) (mTossData)).setCorrectAnswer(answer);
        }
    }

    public int getNumberOfChoices() {
        if(mTossData instanceof PollTossData) {
            return ((PollTossData) (mTossData)).getNumberOfChoices();
        } else {
            return -1;
        }
    }
    public void   setNumberOfChoices(int numberOfChoices) {
        // Not checked against the size of the choice list. PollTossData keeps the two in step only
        // in createPollChoices and setPollChoices.
        if(mTossData instanceof PollTossData) {
            ((PollTossData) (mTossData)).setNumberOfChoices(numberOfChoices);
        }
    }


    public String getSubType() {
        if(mTossData instanceof PollTossData) {
            return ((PollTossData) (mTossData)).getSubType();
        } else {
            return PollTossData.SUB_TYPE_POLL;
        }
    }
    public void   setSubType(String subType) {
        if(mTossData instanceof PollTossData) {
            ((PollTossData) (mTossData)).setSubType(subType);
        }
    }

    public String getQuestionTossId() {
        if(mTossData instanceof PollTossData) {
            return ((PollTossData) (mTossData)).getQuestionTossId();
        } else {
            return "";
        }
    }

    /**
     * Specific to poll results. Provides the amount of votes each choice have received in the form of
     * an integer for each index. The position of which count refers to a choice index.
     * @return An ArrayList of Integers containing the votes (as counts) of each answer
     */
    public ArrayList<Integer> getVotes() {
        if(mTossData instanceof PollTossData) {
            return ((PollTossData) (mTossData)).getVotes();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Specific to poll results. Provides the percentage of each choices vote based on the index.
     * Percent of total votes received from this poll per choice, at the same index as the choice.
     * @return An ArrayList of Integers containing the percentages of each choices percent of votes
     */
    public ArrayList<Integer> getPercentage() {
        if(mTossData instanceof PollTossData) {
            return ((PollTossData) (mTossData)).getPercentage();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean isLikeAllowed() {
        // Result tosses cannot be liked. Other subtypes defer to Toss.
        if(mTossData instanceof PollTossData && ((PollTossData) mTossData).getSubType().equalsIgnoreCase(PollTossData.SUB_TYPE_RESULT)) {
            return false;
        }
        return super.isLikeAllowed();
    }

    @Override
    public boolean isReplyAllowed() {
        // Result tosses cannot be replied to. Other subtypes defer to Toss.
        if(mTossData instanceof PollTossData && ((PollTossData) mTossData).getSubType().equalsIgnoreCase(PollTossData.SUB_TYPE_RESULT)) {
            return false;
        }
        return super.isReplyAllowed();
    }


}
