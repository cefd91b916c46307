/*
 * Maps property names to small int ids: each field is a static final int, and the values 0 through
 * 112 each appear exactly once across the 113 fields, so any id leads back to a single name. In
 * Android data binding, ids like these are passed to notifyPropertyChanged and used by layouts to
 * pick which bound expressions to refresh. Every field is a constant variable, so Java copies its
 * value into each class that reads it, and a renumbered id only takes effect in classes built
 * again against this one.
 */
package com.welvanex.hangtime;

/**
 * Fields are declared in name order, not value order, so the next free id can't be read off the
 * last line: it is one past the highest value, 112 (replyToText), which gives 113.
 */
public class BR {
    /**
     * Id 0 is the data binding wildcard: notifying with _all asks every bound expression on the
     * object to read its value again, not just one property.
     */
    public static final int _all = 0;

    public static final int accountManager = 41;

    public static final int authorAvatarUrl = 89;

    public static final int authorDesc = 91;

    public static final int avatar = 51;

    public static final int avatarUrl = 22;

    public static final int backgroundUrl = 31;

    public static final int borderColor = 65;

    public static final int bottomBarBackgroundVisibility = 17;

    public static final int channel = 7;

    public static final int channelName = 59;

    public static final int chatFontSize = 63;

    public static final int choice = 61;

    public static final int descVisibility = 73;

    public static final int description = 92;

    public static final int displayHostVisibility = 57;

    public static final int displayNameVisibility = 75;

    public static final int duration = 97;

    /**
     * Value ids and their visibility ids are separate, for example duration is 97 while
     * durationVisibility is 3, so notifying one does not refresh bindings that read the other.
     */
    public static final int durationVisibility = 3;

    public static final int expired = 98;

    public static final int fabEnabled = 71;

    public static final int fabLeftDisableVisibilty = 28;

    public static final int fabLeftVisibilty = 66;

    /**
     * fabRighttDisableVisibilty (82) and fabRighttVisibilty (33) are two ids, as are the left pair
     * (28 and 66), so each of the four has to be notified on its own.
     */
    public static final int fabRighttDisableVisibilty = 82;

    public static final int fabRighttVisibilty = 33;

    public static final int freebies = 107;

    public static final int friend = 16;

    public static final int hangStyleName = 105;

    public static final int hangSubtitle = 45;

    public static final int hangTitle = 81;

    public static final int hangnameVisibility = 2;

    public static final int horLogoVisibility = 64;

    public static final int imageFilterVisibility = 12;

    public static final int imagePreviewVisibility = 26;

    public static final int infoVisibility = 100;

    public static final int inviteButtonVisibility = 95;

    public static final int inviteLabelVisibility = 35;

    public static final int isCorrect = 87;

    public static final int jumbotronViewUrl = 49;

    public static final int labelFontSize = 76;

    public static final int landscape = 110;

    public static final int level = 79;

    public static final int likeClickable = 1;

    public static final int likeCount = 9;

    public static final int likeCountBackgroundColor = 60;

    public static final int liked = 68;

    /**
     * likedByMe (106), likedByOther (34) and liked (68) are three ids, so a change notified under
     * one of them leaves bindings on the other two untouched.
     */
    public static final int likedByMe = 106;

    public static final int likedByOther = 34;

    public static final int likingAllowed = 84;

    public static final int liveIndVisibility = 56;

    public static final int member = 43;

    public static final int memberCount = 50;

    public static final int meme = 4;

    public static final int memeText = 11;

    public static final int menuVisibility = 40;

    public static final int message = 102;

    public static final int name = 85;

    public static final int nameVisibility = 78;

    public static final int online = 108;

    public static final int origAuthorAvatarUrl = 21;

    public static final int percentage = 72;

    public static final int playlistVisibility = 27;

    public static final int points = 69;

    public static final int poll = 67;

    public static final int pollChoice = 54;

    public static final int pollQuestion = 99;

    public static final int pollToss = 88;

    public static final int previewUrl = 5;

    public static final int prize = 36;

    public static final int prizeVisibility = 25;

    public static final int programChannel = 104;

    public static final int programDetails = 101;

    public static final int programDetailsVisibility = 96;

    public static final int programName = 14;

    public static final int programStarted = 38;

    public static final int refreshVisibility = 20;

    public static final int remoteVisibility = 111;

    public static final int removeButtonVisibility = 10;

    public static final int removeLabelVisibility = 8;

    public static final int reply = 74;

    public static final int replyMessage = 42;

    public static final int replyToText = 112;

    public static final int setupVisibility = 44;

    public static final int shortDescVisibility = 23;

    public static final int shortDescription = 83;

    public static final int shortHangName = 32;

    public static final int smallAvatarUrl = 15;

    public static final int startDate = 29;

    public static final int startDateVisibility = 39;

    public static final int startEndMargin = 80;

    public static final int startTime = 46;

    public static final int startTimeLabelled = 18;

    public static final int stats = 13;

    public static final int status = 30;

    public static final int thumbnailUrl = 47;

    public static final int tileImageUrl = 6;

    public static final int tileSelectedBackground = 37;

    public static final int timeVisibility = 19;

    public static final int title = 94;

    public static final int tossAreaPreviewUrl = 58;

    public static final int tossModel = 55;

    public static final int tossText = 62;

    public static final int uninviteVisibility = 52;

    public static final int updating = 70;

    public static final int userCountString = 93;

    public static final int userId = 53;

    public static final int userIdVisibility = 48;

    public static final int userName = 103;

    public static final int values = 90;

    public static final int videoPreviewVisibility = 24;

    /**
     * viewModel (86) and viewmodel (77) differ only in letter case but are separate ids, so a
     * binding that names one is not refreshed by a notification sent with the other.
     */
    public static final int viewModel = 86;

    public static final int viewmodel = 77;

    /**
     * voteCount (109) comes last by name but does not hold the highest id.
     */
    public static final int voteCount = 109;
}
