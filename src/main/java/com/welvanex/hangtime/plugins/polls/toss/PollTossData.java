package com.welvanex.hangtime.plugins.polls.toss;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.TossData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Poll payload. Fields with SerializedName use those names, while question, votes and percentage
 * are serialized under their own field names.
 */
public class PollTossData extends TossData {

    @IntDef({NOT_SET, IN_PROGRESS, COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PollState {
    }

    // Poll states
    public static final int NOT_SET = 0;
    public static final int IN_PROGRESS = 1;
    public static final int COMPLETE = 2;

    // Maximum amount of choices allowed by a poll
    public static final int MAX_CHOICE_AMOUNT = 4;

    // Minimum amount of choices allowed by a poll
    public static final int MIN_CHOICE_AMOUNT = 2;


    // 4 Types : user created "poll", "quiz" and results "result", and choice select "answer"
    public static final String SUB_TYPE_POLL = "poll";
    public static final String SUB_TYPE_QUIZ = "quiz";
    public static final String SUB_TYPE_RESULT = "result";
    public static final String SUB_TYPE_ANSWER = "answer";


    // options of choices.
    // "choices" : ["Green day", Blink-182", "George Michael"]

    @SerializedName("choices")
    private ArrayList<String> choices;

    @SerializedName("num_choices")
    private int numberOfChoices;

    @SerializedName("sub_type")
    private String subType = SUB_TYPE_POLL;

    private String question = "";

    @SerializedName("question_toss_id")
    private String questionTossId = "";

    // -1 when there is no correct answer
    @SerializedName("correct_answer")
    private int correctAnswer = -1;

    private ArrayList<Integer> votes;
    private ArrayList<Integer> percentage;

    public PollTossData() {
        // Starts with MIN_CHOICE_AMOUNT empty choices, so a new poll always has the minimum count.
        createPollChoices();

        // these are initially empty
        votes = new ArrayList<>();
        percentage = new ArrayList<>();
    }

    // Create an array of MIN_CHOICE_AMOUNT empty choices
    private void createPollChoices() {
        int numChoices = MIN_CHOICE_AMOUNT;
        choices = new ArrayList<>(numChoices);
        for(int x=0; x<numChoices; ++x) {
            choices.add("");
        }
        // numberOfChoices is set from the list size here and in setPollChoices.
        numberOfChoices = choices.size();
    }

    public ArrayList<String> getChoices() {
        // create the default empty choices if there are none yet
        if(choices==null) {
            createPollChoices();
        }

        return choices;
    }

    public void setPollChoices(ArrayList<String> choices) {
        // set the amount of contained choices
        if (choices != null && choices.size() >= MIN_CHOICE_AMOUNT && choices.size() <= MAX_CHOICE_AMOUNT) {
            numberOfChoices = choices.size();
            this.choices = choices;
        }
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }



    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(int correctAnswer) {
        // Note: a valid answer makes this a quiz; an out-of-range answer resets it to -1 and the subType to poll.
        if(correctAnswer < 0 || correctAnswer >= choices.size()) {
            this.correctAnswer = -1;
            subType = SUB_TYPE_POLL;
        } else {
            this.correctAnswer = correctAnswer;
            subType = SUB_TYPE_QUIZ;
        }
    }

    public int getNumberOfChoices() {
        return numberOfChoices;
    }

    public void setNumberOfChoices(int numberOfChoices) {
        this.numberOfChoices = numberOfChoices;
    }



    // subtype
    public String getSubType() {
        return subType;
    }
    public void setSubType(String subType) {
        // Sets only the subtype. correctAnswer is left as it is.
        this.subType = subType;
    }


    // question toss I.D.
    public String getQuestionTossId() {
        return questionTossId;
    }

    public ArrayList<Integer> getVotes() {
        return votes;
    }
    public ArrayList<Integer> getPercentage() {
        return percentage;
    }
}
