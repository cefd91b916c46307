/*
 * Carries the arguments for a join request: one of the four type strings, the target hang and
 * channel ids, whether each of them changes, and an optional action to run later. The constructor
 * only assigns its arguments.
 */
package com.welvanex.hangtime.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class joinHangParams {

    /**
     * Checked by lint at compile time only; the joinHangType field itself is a plain String with
     * no runtime check.
     */
    @StringDef({SWITCHHANG, SWITCHCHANNELANDHANG, SWITCHCHANNEL, SWITCHHANGWITHFUTUREACTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface joinHangType {}
    public static final String SWITCHCHANNEL = "switchchannel";
    public static final String SWITCHHANG = "switchhang";
    public static final String SWITCHCHANNELANDHANG= "switchchannelandhang";
    public static final String SWITCHHANGWITHFUTUREACTION= "switchhangwithfutureaction";

    public String joinHangType;
    public boolean isSwitchingHang;
    public boolean isSwitchingChannel;
    public String hangId;
    public String channelId;
    public String futureAction;

    /**
     * Arguments are positional in this order: type, hang id, channel id, hang-change flag,
     * channel-change flag, action.
     */
    public joinHangParams(String joinType, String hangArgument, String channelArgument, boolean hangChange, boolean channelChange, String action){
        joinHangType = joinType;
        hangId = hangArgument;
        channelId = channelArgument;
        isSwitchingHang = hangChange;
        isSwitchingChannel = channelChange;
        futureAction = action;

    }
}
