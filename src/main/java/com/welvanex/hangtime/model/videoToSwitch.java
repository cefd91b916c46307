package com.welvanex.hangtime.model;

import android.text.TextUtils;

/*
* holds a pending video switch: the player sync of the video, the server time
* of the switch and the channelid of the channel to switch to.
*
* */
public class videoToSwitch {
    PlayerSync playerSyncOfVideoToSwitch;
    long servertimeWhenVideoSwitched;
    String channelid;
    public videoToSwitch(PlayerSync playerSyncOfVideoToSwitch, long servertimeWhenVideoSwitched, String channelid) {
        this.playerSyncOfVideoToSwitch = playerSyncOfVideoToSwitch;
        this.servertimeWhenVideoSwitched = servertimeWhenVideoSwitched;
        this.channelid = channelid;
    }

    /**
     * Returns to the state that isThereAVideoToSwitch reports as false.
     */
    public void clearVideoToSwitch(){
        playerSyncOfVideoToSwitch=null;
        servertimeWhenVideoSwitched=0;
        channelid=null;
    }

    public PlayerSync getPlayerSyncOfVideoToSwitch() {
        return playerSyncOfVideoToSwitch;
    }

    public long getServertimeWhenVideoSwitched() {
        return servertimeWhenVideoSwitched;
    }

    public String getChannelid() {
        return channelid;
    }

    /**
     * A switch is pending only when all three fields are set; a server time of 0 or an empty
     * channel id counts as no switch.
     */
    public boolean isThereAVideoToSwitch(){
        if(playerSyncOfVideoToSwitch!=null && servertimeWhenVideoSwitched!=0 && !TextUtils.isEmpty(channelid)){
            return true;
        }
        return false;
    }


}
