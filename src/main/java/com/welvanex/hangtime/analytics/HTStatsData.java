/*
 * Holds one analytics sample that HTStatsApi.dispatch posts as its request body. A caller fills it
 * through the setters, and the serializer reads the private fields directly, which is why there
 * are no getters and the class suppresses unused warnings.
 */
package com.welvanex.hangtime.analytics;

/**
 * One HTSTATS sample; the field names are the JSON keys.
 */
@SuppressWarnings("unused")
public class HTStatsData {
    /**
     * Field names keep their mixed case and underscores because they are the wire keys, so
     * renaming a field changes the JSON the server receives.
     */
    private String clientId;
    private String OS;
    private String ht_ver;
    private String ht_env;
    /**
     * The int and long fields are primitives, so one that is never set still goes out as 0 rather
     * than being left out of the body.
     */
    private int OS_ver;
    private long dtime;
    private int ht_uid;
    private String ht_uname;
    private int ht_chid;
    private int eid;
    private int ht_dur;
    private String ht_type;
    private int ht_howner;
    private int ht_chats;
    private int ht_emotes;
    private int ht_syncs;
    private String ht_app;
    private String ht_player;

    /**
     * Each setter only assigns; none checks, trims or converts its value.
     */
    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setOS(String OS) { this.OS = OS; }
    public void setHt_ver(String ht_ver) { this.ht_ver = ht_ver; }
    public void setHt_env(String ht_env) { this.ht_env = ht_env; }
    public void setOS_ver(int OS_ver) { this.OS_ver = OS_ver; }
    public void setDtime(long dtime) { this.dtime = dtime; }
    public void setHt_uid(int ht_uid) { this.ht_uid = ht_uid; }
    public void setHt_uname(String ht_uname) { this.ht_uname = ht_uname; }
    public void setHt_chid(int ht_chid) { this.ht_chid = ht_chid; }
    public void setEid(int eid) { this.eid = eid; }
    public void setHt_dur(int ht_dur) { this.ht_dur = ht_dur; }
    public void setHt_type(String ht_type) { this.ht_type = ht_type; }
    public void setHt_howner(int ht_howner) { this.ht_howner = ht_howner; }
    public void setHt_chats(int ht_chats) { this.ht_chats = ht_chats; }
    public void setHt_emotes(int ht_emotes) { this.ht_emotes = ht_emotes; }
    public void setHt_syncs(int ht_syncs) { this.ht_syncs = ht_syncs; }
    public void setHt_app(String ht_app) { this.ht_app = ht_app; }
    public void setHt_player(String ht_player) { this.ht_player = ht_player; }
}
