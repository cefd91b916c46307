/*
 * Holds a set of global on/off feature switches as static booleans, each read and written through
 * its own static accessor pair. All state lives in static fields, so every caller reads the value
 * last written by any setter, whether or not it goes through the singleton instance. Every flag
 * starts false until something sets it, and nothing here loads or saves the values. Three getters
 * also write a debug log line each time they are read, under the same log tag.
 */
package com.welvanex.hangtime.util;

public class FeatureUtil {
    /**
     * Created eagerly when the class loads; the instance holds no fields of its own, since every
     * flag below is static.
     */
    private static final FeatureUtil ourInstance = new FeatureUtil();

    public static FeatureUtil getInstance() {
        return ourInstance;
    }

    /**
     * Private so that getInstance() is the only way to obtain an object of this class.
     */
    private FeatureUtil() {
    }

    /**
     * Each flag is a static boolean with no initializer, so it reads false until its setter runs;
     * a feature is therefore off by default.
     */
    private static boolean showUserDetailsInProfile;
    private static boolean showPlaylist;
    private static boolean needToAgreeToTerms;
    private static boolean hasAdjustAnalytics;
    private static boolean showAgreeToTerms;
    private static boolean showOnboardingHostsImage;
    private static boolean showPrivacyDisclosure;
    private static boolean showGuideAsPlaylist;
    private static boolean showConfettiBGVideoInOnboarding;
    private static boolean isCSTATSDisabled;
    private static boolean isHTSTATSDisabled;
    private static boolean showStoreInMenu;
    private static boolean showLeaderboardInMenu;
    private static boolean showSimplifiedProfileForGamifiedApp;

    public static boolean isShowUserDetailsInProfile() {
        return showUserDetailsInProfile;
    }

    public static void setShowUserDetailsInProfile(boolean showUserDetailsInProfile) {
        FeatureUtil.showUserDetailsInProfile = showUserDetailsInProfile;
    }

    public static boolean isShowPlaylist() {
        return showPlaylist;
    }

    public static void setShowPlaylist(boolean showPlaylist) {
        FeatureUtil.showPlaylist = showPlaylist;
    }

    /**
     * True means the user must accept the terms; this flag is separate from showAgreeToTerms, and
     * each is set on its own.
     */
    public static boolean isNeedToAgreeToTerms() {
        return needToAgreeToTerms;
    }

    public static void setNeedToAgreeToTerms(boolean needToAgreeToTerms) {
        FeatureUtil.needToAgreeToTerms = needToAgreeToTerms;
    }

    /**
     * Declared among the accessors rather than with the first block of fields, but it behaves the
     * same as the others: static, default false.
     */
    private static boolean inviteFriendsWithDeepLink;
    private static boolean hasOnBoardingVideo;

    public static boolean isInviteFriendsWithDeepLink() {
        return inviteFriendsWithDeepLink;
    }

    public static void setInviteFriendsWithDeepLink(boolean inviteFriendsWithDeepLink) {
        FeatureUtil.inviteFriendsWithDeepLink = inviteFriendsWithDeepLink;
    }

    public static boolean isHasOnBoardingVideo() {
        return hasOnBoardingVideo;
    }

    public static void setHasOnBoardingVideo(boolean hasOnBoardingVideo) {
        FeatureUtil.hasOnBoardingVideo = hasOnBoardingVideo;
    }

    public static boolean isHasAdjustAnalytics() {
        return hasAdjustAnalytics;
    }

    public static void setHasAdjustAnalytics(boolean hasAdjustAnalytics) {
        FeatureUtil.hasAdjustAnalytics = hasAdjustAnalytics;
    }

    /**
     * The getter for this flag logs every read, so frequent reads produce frequent debug output.
     */
    private static boolean hasUserLevelBadge;
    private static boolean showRedditLink;

    public static boolean isHasUserLevelBadge() {
        // Logs under the "storeleaderboard" tag, the same tag used by getShowStoreInMenu and
        // getShowLeaderboardInMenu, so all three reads appear together in one log filter.
        AppLog.d("storeleaderboard", "hasUserLevelBadge: " + hasUserLevelBadge);
        return hasUserLevelBadge;
    }

    public static void setHasUserLevelBadge(boolean hasUserLevelBadge) {
        FeatureUtil.hasUserLevelBadge = hasUserLevelBadge;
    }

    public static boolean isShowRedditLink() {
        return showRedditLink;
    }

    public static void setShowRedditLink(boolean showRedditLink) {
        FeatureUtil.showRedditLink = showRedditLink;
    }

    private static boolean showFaqLink;
    private static boolean showOfficialRulesLink;
    private static boolean showPrivacyPolicyLink;
    private static boolean showSynchingYourStreamMessage;

    public static boolean isShowFaqLink() {
        return showFaqLink;
    }

    public static void setShowFaqLink(boolean showFaqLink) {
        FeatureUtil.showFaqLink = showFaqLink;
    }

    public static boolean isShowOfficialRulesLink() {
        return showOfficialRulesLink;
    }

    public static void setShowOfficialRulesLink(boolean showOfficialRulesLink) {
        FeatureUtil.showOfficialRulesLink = showOfficialRulesLink;
    }

    public static boolean isShowPrivacyPolicyLink() {
        return showPrivacyPolicyLink;
    }

    public static void setShowPrivacyPolicyLink(boolean showPrivacyPolicyLink) {
        FeatureUtil.showPrivacyPolicyLink = showPrivacyPolicyLink;
    }

    public static boolean isShowSynchingYourStreamMessage() {
        return showSynchingYourStreamMessage;
    }

    public static void setShowSynchingYourStreamMessage(boolean showSynchingYourStreamMessage) {
        FeatureUtil.showSynchingYourStreamMessage = showSynchingYourStreamMessage;
    }

    public static boolean isShowAgreeToTerms() {
        return showAgreeToTerms;
    }

    public static void setShowAgreeToTerms(boolean showAgreeToTerms) {
        FeatureUtil.showAgreeToTerms = showAgreeToTerms;
    }

    /**
     * Off by default, like the other flags; only setUseFBlogin changes it.
     */
    private static boolean useFBlogin;

    public static boolean isUseFBlogin() {
        return useFBlogin;
    }


    /**
     * Declared between the useFBlogin getter and setter; its accessors use the lowercase prefixes
     * gethas and sethas.
     */
    private static boolean hasFreebiesForFriendReferral;

    public static void setUseFBlogin(boolean useFBlogin) {
        FeatureUtil.useFBlogin = useFBlogin;
    }

    /**
     * Accessor prefixes vary across this class (is, get, getshow, isnoReferral), so callers must
     * use each name exactly as declared.
     */
    public static boolean getshowOnboardingHostsImage() {
        return showOnboardingHostsImage;
    }

    public static void setShowOnboardingHostsImage(boolean showOnboardingHostsImage) {
        FeatureUtil.showOnboardingHostsImage = showOnboardingHostsImage;
    }

    public static boolean gethasFreebiesForFriendReferral() {
        return hasFreebiesForFriendReferral;
    }

    public static void sethasFreebiesForFriendReferral(boolean hasFreebiesForFriendReferral) {
        FeatureUtil.hasFreebiesForFriendReferral = hasFreebiesForFriendReferral;
    }

    public static boolean getshowPrivacyDisclosure() {
        return showPrivacyDisclosure;
    }

    public static void setShowPrivacyDisclosure(boolean showPrivacyDisclosure) {
        FeatureUtil.showPrivacyDisclosure = showPrivacyDisclosure;
    }

    public static boolean isShowGuideAsPlaylist() {
        return showGuideAsPlaylist;
    }

    public static void setShowGuideAsPlaylist(boolean showGuideAsPlaylist) {
        FeatureUtil.showGuideAsPlaylist = showGuideAsPlaylist;
    }

    public static boolean getshowConfettiBGVideoInOnboarding() {
        return showConfettiBGVideoInOnboarding;
    }

    public static void setshowConfettiBGVideoInOnboarding(boolean showConfettiBGVideoInOnboarding) {
        FeatureUtil.showConfettiBGVideoInOnboarding = showConfettiBGVideoInOnboarding;
    }

    /**
     * Reads the inverse sense of most flags here: true means the feature is disabled, and the
     * default false leaves it enabled.
     */
    public static boolean getIsCSTATSDisabled() {
        return isCSTATSDisabled;
    }

    public static void setIsCSTATSDisabled(boolean isCSTATSDisabled) {
        FeatureUtil.isCSTATSDisabled = isCSTATSDisabled;
    }

    /**
     * Same inverted sense as getIsCSTATSDisabled: true means disabled.
     */
    public static boolean getIsHTSTATSDisabled() {
        return isHTSTATSDisabled;
    }

    public static void setIsHTSTATSDisabled(boolean isHTSTATSDisabled) {
        FeatureUtil.isHTSTATSDisabled = isHTSTATSDisabled;
    }

    /**
     * Logs the current value on each read before returning it; the setter itself does not log.
     */
    public static boolean getShowStoreInMenu() {
        AppLog.d("storeleaderboard", "showStoreInMenu: " + showStoreInMenu);
        return showStoreInMenu;
    }

    public static void setShowStoreInMenu(boolean showStoreInMenu) {
        FeatureUtil.showStoreInMenu = showStoreInMenu;
    }

    /**
     * Logs on each read, like getShowStoreInMenu, so reads of the store and leaderboard menu flags
     * can be followed in the log.
     */
    public static boolean getShowLeaderboardInMenu() {
        AppLog.d("storeleaderboard", "showLeaderboardInMenu: " + showLeaderboardInMenu);
        return showLeaderboardInMenu;
    }

    public static void setShowLeaderboardInMenu(boolean showLeaderboardInMenu) {
        FeatureUtil.showLeaderboardInMenu = showLeaderboardInMenu;
    }

    public static boolean getshowSimplifiedProfileForGamifiedApp() {
        return showSimplifiedProfileForGamifiedApp;
    }

    public static void setshowSimplifiedProfileForGamifiedApp(boolean showSimplifiedProfileForGamifiedApp) {
        FeatureUtil.showSimplifiedProfileForGamifiedApp = showSimplifiedProfileForGamifiedApp;
    }

    /**
     * Declared last but stored the same way as the others; it stays false until
     * setnoReferralNoDeeplinkShareApp(true) is called.
     */
    private static boolean noReferralNoDeeplinkShareApp;

    public static boolean isnoReferralNoDeeplinkShareApp() {
        return noReferralNoDeeplinkShareApp;
    }

    public static void setnoReferralNoDeeplinkShareApp(boolean noReferralNoDeeplinkShareApp) {
        FeatureUtil.noReferralNoDeeplinkShareApp = noReferralNoDeeplinkShareApp;
    }

}
