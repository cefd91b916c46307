/*
 * Builds the message sent when a user answers a poll: a toss of type "poll" with empty text that
 * points at the question's toss by id and carries a sub type and the chosen choice index. The
 * outer getters and setters cast the inherited data field to the inner data type and delegate to
 * it, so they depend on the constructor having set that field.
 */
package com.welvanex.hangtime.plugins.polls.toss;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.toss.TossData;

public class PollSubmitToss extends Toss {

    public PollSubmitToss(String tossId, String subType, int selectedChoice) {
        setRefTossID(tossId);
        setTossType("poll");
        setTossText("");
        // Replaces whatever data object the parent class set up, so the sub type and choice travel
        // with this toss.
        mTossData = new PollSubmitTossData(subType, selectedChoice);  // super's access to mTossData
    }


    public String getSubType() {
        return ((PollSubmitTossData)mTossData).getSubType();
    }

    public void setSubType(String subType) {
        ((PollSubmitTossData)mTossData).setSubType(subType);
    }

    /**
     * The cast throws ClassCastException if mTossData is later swapped for another TossData type.
     */
    public int getSelectedChoice() {
        return ((PollSubmitTossData)mTossData).getSelectedChoice();
    }

    public void setSelectedChoice(int selectedChoice) {
        ((PollSubmitTossData)mTossData).setSelectedChoice(selectedChoice);
    }

    private class PollSubmitTossData extends TossData {

        /**
         * Gson writes these fields under the snake_case names given here, so renaming the Java
         * fields leaves the JSON keys unchanged.
         */
        @SerializedName("sub_type")
        private String subType;

        // choice the user selected
        @SerializedName("selected_choice")
        private int selectedChoice;

        public PollSubmitTossData(String subType, int selectedChoice) {
            this.subType = subType;
            this.selectedChoice = selectedChoice;
        }

        public String getSubType() {
            return subType;
        }
        public void setSubType(String subType) {
            this.subType = subType;
        }


        public int getSelectedChoice() {
            return selectedChoice;
        }
        public void setSelectedChoice(int selectedChoice) {
            this.selectedChoice = selectedChoice;
        }
    }
}
