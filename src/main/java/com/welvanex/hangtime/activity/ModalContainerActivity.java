/*
 * Hosts a stack of screens in one modal container and chooses the first one from a mode string in
 * the launching intent. The static factories each build an intent carrying that mode. onCreate and
 * onNewIntent both pass the intent to processStartActivityIntent, which calls the matching setup
 * method to add the first fragment. Callbacks from the hosted fragments push more fragments
 * through addFragment, and the counter mNumberOfFragments decides whether back pops the top
 * fragment or closes the activity. Hang and channel selections are passed to HangManager, after
 * which the activity sets RESULT_OK and finishes; a room change reported by HangManager also
 * closes it.
 */
package com.welvanex.hangtime.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragment;
import com.welvanex.hangtime.fragment.hang.CreateEditHangFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.list.LeaderboardFragment;
import com.welvanex.hangtime.fragment.list.PlaylistFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.main.NotificationsFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.misc.ReferAFriendFragment;
import com.welvanex.hangtime.fragment.redeem.PointsHistoryFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;
import com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment;
import com.welvanex.hangtime.fragment.socialpanel.SocialPanelFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.provider.ChannelGuideProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements one listener or callback interface per hosted fragment type, so each fragment can
 * call back into this activity to push further screens, switch channel or hang, or close the
 * modal.
 */
public class ModalContainerActivity extends AppCompatActivity implements
        UserFragment.UserFragmentListener,
        HangManager.OnNewRoomListener,
        AchievementFragment.AchievementFragmentListener,
        SocialPanelFragment.SocialPanelListener,
        RedeemPointsFragment.RedeemPointsListener,
        InAppLeaderboardFragment.InAppLeaderboardFragmentListener,
        NotificationsFragment.NotificationsFragmentListener,
        ReferAFriendFragment.ReferAFriendFragmentListener,
        ProfileFragment.ProfileFragmentListener,
        FriendsFragment.FriendsFragmentListener,
        NowPlayingFragment.Callbacks,
        LeaderboardFragment.Callbacks,
        GuideFragment.Callbacks {

    private static final String TAG = "ModalContainerActivity";

    /**
     * Upper bound used when building a default hang name in showNewHangFragment: the username is
     * cut to this length minus the suffix length, so a 7-character suffix leaves a count of 11 for
     * the username.
     */
    public static final int MAX_HANG_NAME_LEN = 18;

    /**
     * Keys under which the factories store their arguments; processStartActivityIntent reads the
     * user id and the mode, and reads the current channel only in guide mode.
     */
    private static final String EXTRA_INITIAL_USER = "extra_initial_user";
    private static final String EXTRA_INITIAL_STATE = "extra_initial_state";
    private static final String EXTRA_MYHANG = "extra_myhang";
    /**
     * Holds a channel number as text; guide mode parses it with Integer.valueOf, so it must be
     * decimal digits.
     */
    private static final String EXTRA_CURRENT_CHANNEL = "extra_current_channel";

    /**
     * Mode values written by the factories and matched by equals() in processStartActivityIntent;
     * a missing or unknown mode matches no branch and adds no fragment.
     */
    private static final String MODE_USER = "user";
    private static final String MODE_SOCIAL_PANEL = "social_panel";
    private static final String MODE_REDEEM_POINTS = "redeem_points";
    private static final String MODE_LEADERBOARD = "leaderboard";
    private static final String MODE_NOTIFICATIONS="notifications";
    private static final String MODE_TVREMOTE = "tvremote";
    private static final String MODE_REFERAFRIEND = "referAFriend";
    private static final String MODE_PROFILE = "profile";
    private static final String MODE_HANGS = "hangs";
    private static final String MODE_FRIENDS = "friends";
    private static final String MODE_GUIDE = "select_video";
    private static final String MODE_MYHANGSETTINGS = "myHangSettings";

    /**
     * Key in mFragmentParams for the channel number saved by onCreateNewHang and read back by
     * getSwitchToChannel.
     */
    private static final String FP_SWITCH_CHANNEL_ID = "fp_switch_channel_id";

    /**
     * Replaced each time an intent is processed, so after onNewIntent it reflects the latest
     * intent rather than the first one.
     */
    private String mMode;
    /**
     * Counts fragments added through addFragment, addFragmentHalfScreen and addWithRemove, minus
     * those removed by removeLastFragment; it is kept separately from the FragmentManager and
     * drives both back behaviour and the back button icon.
     */
    private short mNumberOfFragments = 0;
    /**
     * Extra values kept for the lifetime of this activity instance; at present only the pending
     * channel number for a new hang is stored here.
     */
    private Map<String, Object> mFragmentParams = new HashMap<>();

    /**
     * Bound by ButterKnife.bind in onCreate; a tap calls onBackPressed, and checkBackButton
     * switches its icon between arrow and close.
     */
    @BindView(R.id.modal_container_back_button)
    ImageView mBackButton;

    /**
     * an intent that points to the newly generated Activity
     * will start when initialized with this method
     * @param userId The id of the user we want to display in this fragment.
     * @return new Intent.
     */
    public static Intent newUserInstance(Context context, String userId) {
        // In user mode processStartActivityIntent requires this id; an empty or null id shows an
        // error toast and finishes the activity.
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_USER, userId);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_USER);
        return intent;
    }

    /**
     * an intent that points to the newly generated Activity
     * will start when initialized with this method
     * @param context The context of this action
     * @return new Intent.
     */
    public static Intent newSocialPanelInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_SOCIAL_PANEL);
        return intent;
    }

    /**
     * an intent that points to the newly generated Activity
     * will start when initialized with this method
     * @param context The context of this action
     * @return new Intent.
     */
    public static Intent newRedeemPointsInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_REDEEM_POINTS);
        return intent;
    }

    /**
     * an intent that points to the newly generated Activity
     * will start when initialized with this method
     * @param context The context of this action
     * @return new Intent.
     */
    public static Intent newLeaderboardInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_LEADERBOARD);
        return intent;
    }

    public static Intent newNotificationsInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_NOTIFICATIONS);
        // With FLAG_ACTIVITY_REORDER_TO_FRONT an existing instance is brought forward and receives
        // the intent in onNewIntent; setupNotificationsFragment then uses addWithRemove, so a
        // NotificationsFragment already on top is replaced instead of stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    public static Intent newReferAFriendInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_REFERAFRIEND);
        return intent;
    }

    public static Intent newTVRemoteInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_TVREMOTE);
        return intent;
    }

    public static Intent newProfileInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_PROFILE);
        return intent;
    }

    public static Intent newHangsInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_HANGS);
        return intent;
    }

    public static Intent newFriendsInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_FRIENDS);
        return intent;
    }

    /**
     * The channel is passed as a string and later parsed to an int; an empty value is treated as
     * if no channel had been given.
     */
    public static Intent newGuideInstance(Context context, String currentChannel) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_GUIDE);
        intent.putExtra(EXTRA_CURRENT_CHANNEL, currentChannel);
        return intent;
    }

    /**
     * Opens the guide without a current channel, which selects the GuideFragment factory that
     * takes only the guide type.
     */
    public static Intent newGuideInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_GUIDE);
        return intent;
    }


    /**
     * Opens the settings of the user's own hang, or the new-hang form when the user has none, as
     * decided in setupMyHangSettings.
     */
    public static Intent newMyHangSettingsInstance(Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_MYHANGSETTINGS);
        return intent;
    }

    //----------------------------------------------------------------------------------------------
    //lifecycle
    //----------------------------------------------------------------------------------------------

    private static boolean startingExternalApp;
    /**
     * This flag and startingExternalApp above are static, so they are shared by every instance of
     * this activity and persist across recreation; onStop checks both before finishing itself.
     * This one is set in onFriendInvite when a result with data has been set.
     */
    private static boolean resultHasBeenSet;

    /**
     * initialize fragment
     * @param savedInstanceState bundle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d("touchedactivity", "ModalContainerActivity - oncreate");
        Crashlytics.log("ModalContainerActivity - oncreate");

        // Lets AppCompat inflate vector drawables referenced from resources, such as the back and
        // close icons, on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //make status bar darker
        setStatusBarDim(true);

        // setContentView must come before ButterKnife.bind, because binding looks up mBackButton
        // in the inflated layout.
        setContentView(R.layout.activity_modal_container);
        ButterKnife.bind(this);

        // Registers with the HangManager singleton so a room change closes this modal; the
        // matching removal is in onDestroy.
        HangManager.getInstance().addOnNewRoomListener(this);

        // Guards against a null intent; an empty intent has no mode, so no branch matches and the
        // container stays empty.
        Intent intent = getIntent() != null ? getIntent() : new Intent();
        processStartActivityIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handles a repeated launch of an existing instance; the new fragment is added on top of
        // whatever is already shown. getIntent() still returns the original intent, because
        // setIntent is not called.
        processStartActivityIntent(intent);
    }

    @Override
    protected void onStop() {
        // The resultHasBeenSet check keeps this branch from calling setResult(RESULT_OK) without
        // data after onFriendInvite has set a result that carries an extra.
        super.onStop();

        // finish this activity when it is in the background
        // unless we are starting a third party app on top of the Hang Time app
        if (!AppLifecycleTracker.isBackgroundingButStillInApp() && !startingExternalApp && !resultHasBeenSet) {
            AppLog.d("lifecycle", "setting mca result as ok and finishing mca");
            setResult(RESULT_OK);
            finish();
        } else {
            AppLog.d("lifecycle", "NOT finishing mca. externalApp true");
        }
    }

    /**
     * remove associations
     */
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the singleton no longer holds or calls back into
        // this destroyed activity.
        HangManager.getInstance().removeOnNewRoomListener(this);
        AppLog.d("touchedactivity", "ModalContainerActivity - ondestroy");
        Crashlytics.log("ModalContainerActivity - ondestroy");
        super.onDestroy();
    }


    //----------------------------------------------------------------------------------------------
    // navigation
    //----------------------------------------------------------------------------------------------

    @Override
    @OnClick(R.id.modal_container_back_button)
    public void onBackPressed() {
        // Serves both the system back key and the on-screen back button. For example, with a panel
        // and a user screen stacked the count is 2, so the top is removed and the count drops to
        // 1; the next press finishes the activity.
        if (hasFragmentsToBackTo()) {
            removeLastFragment();
        } else {
            finish();
        }
    }

    /**
     * close activity with transition
     */
    @Override
    @OnClick(R.id.modal_container_close_button)
    public void finish() {
        // Every exit path, including the close button bound here, goes through this override, so
        // the slide-down transition always applies. overridePendingTransition is called right
        // after super.finish so it takes effect for this exit.
        super.finish();

        AppLog.d("touchedactivity", "ModalContainerActivity - finish()");
        Crashlytics.log("ModalContainerActivity - finish()");
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    /**
     * when leaving hang, close the modal fragment
     * @param hang the new room.
     */
    @Override
    public void onNewRoom(@Nullable Hang hang) {
        // The isFinishing check stops a second finish when the activity is already closing, for
        // example after a channel switch that also triggers a room change.
        if (!isFinishing()) {
            AppLog.d("touchedactivity", "modalcontaineractivity.onnewroom. modalcontainerActivity.finish()");
            finish();
        }
    }


    /**
     * when moving to another room, close the modal fragment
     * @param hangId the new room.
     */
    @Override
    public void onNewRoomWithId(@Nullable String hangId) {
        if (!isFinishing()) {
            AppLog.d("touchedactivity", "modalcontaineractivity.onnewroomwithId. modalcontainerActivity.finish()");
            finish();
        }
    }


    //----------------------------------------------------------------------------------------------
    // events
    //----------------------------------------------------------------------------------------------

    /**
     * user selected achievement that needs to be shown
     * @param achievement a badge that the user received
     */
    @Override
    public void onAchievementSelected(Achievement achievement, boolean showOwners) {
        // A null achievement is ignored, so nothing is pushed.
        if (achievement == null) {
            return;
        }

        AchievementFragment fragment = AchievementFragment.newInstance(achievement, showOwners);
        // Sets this activity as the listener so selections inside the new fragment, such as an
        // owner's user, are handled here and can push further screens.
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    /**
     * user picked
     * @param user the selected user
     */
    @Override
    public void onUserSelected(User user) {
        if (user != null) {
            // Passes the id to the String overload, which applies the empty-id check and the
            // feature flag; a null user is ignored.
            onUserSelected(user.id);
        }
    }

    /**
     * user picked from list
     * @param userId the user id
     */
    @Override
    public void onUserSelected(String userId) {
        // A null or empty id is ignored.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The bottom sheet is shown as a dialog rather than through addFragment, so it does not
        // change mNumberOfFragments or the back button icon.
        if (FeatureUtil.getInstance().isShowUserDetailsInProfile()) {
            UserBottomSheetFragment.newInstance(userId).show(
                    getSupportFragmentManager(),
                    UserBottomSheetFragment.TAG);
        } else {
            UserFragment fragment = UserFragment.newInstance(userId);
            fragment.setListener(this);
            addFragment(fragment, true);
        }
    }

    /**
     * History button clicked. Show history.
     */
    @Override
    public void onHistorySelected() {
        addFragment(PointsHistoryFragment.newInstance(), true);
    }

    /**
     * Redeem points clicked. Show redeem points fragment.
     */
    @Override
    public void onRedemptionClicked() {
        RedeemPointsFragment fragment = RedeemPointsFragment.newInstance();
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    @Override
    public void onGoToHangSettingsClicked() {
        // Opens the settings of the user's own hang when one exists; otherwise it opens the form
        // for creating one.
        Hang hang = HangsProvider.getProvider().getMyHang();
        if (hang != null) {
            showHangSettingsFragment(hang);
        }else{

            showNewHangFragment();
        }
    }

    /**
     * Push fragment which manages hangs.
     */
    public void showHangSettingsFragment(Hang hang) {
        // A hang with a null or empty id is ignored silently, so nothing is pushed.
        if (hang != null && !TextUtils.isEmpty(hang.id)) {
            addFragment(HangSettingsFragment.newInstance(hang, HangSettingsFragment.MODE_SETTINGS),
                    true);
        }
    }

    /**
     * Push new hang fragment.
     */
    public void showNewHangFragment() {
        // Without a signed-in user nothing is pushed; the check is needed because the username is
        // read below.
        if( AccountManager.getInstance().getCurrentUser() == null ) return;

        //build new hang
        Hang hang = new Hang(new ThorChannel());
        //save default name
        String suffix = AndroidUtils.getStringResources(this, R.string.hang_default_name_suffix);
        // Fills the format resource with the username shortened by StringUtil.left and with the
        // suffix. The count given to StringUtil.left is MAX_HANG_NAME_LEN minus the suffix length,
        // so the username and suffix are kept within 18 characters, plus any literal text in the
        // format.
        hang.name = String.format(AndroidUtils.getStringResources(this, R.string.hang_default_name_format),
                StringUtil.left(AccountManager.getInstance().getCurrentUser().username, MAX_HANG_NAME_LEN - suffix.length()),
                suffix);

        // The same fragment type as the settings screen, opened in MODE_NEW with the unsaved hang
        // built above.
        addFragment(HangSettingsFragment.newInstance(hang, HangSettingsFragment.MODE_NEW), true);
    }

    /**
     * update existing hang info
     * @param hang the hang we're opening
     * @param targetFragment - the target fragment
     * @param targetCode - the target code
     */
    public void showUpdateHangFragment(@Nullable Hang hang, Fragment targetFragment, int targetCode) {
        // Needs both a hang and its channel; otherwise nothing is pushed.
        if (hang != null && hang.channel != null) {
            ThorChannel channel = hang.channel;

            CreateEditHangFragment fragment = CreateEditHangFragment.newInstance(hang, CreateEditHangFragment.NEXT_STEP_CLOSE_RETURN);
            // Links the new fragment back to the calling fragment with targetCode, so that
            // fragment can be handed the outcome when this one returns.
            fragment.setTargetFragment(targetFragment, targetCode);
            addFragment(fragment, true);
        }
    }

    /**
     * Display add friends fragment
     * @param hang the hang we're opening
     */
    public void showAddFriendsFragment(Hang hang) {
        // Opens the same settings fragment and mode as showHangSettingsFragment, under the same
        // non-empty id check.
        if (hang != null && !TextUtils.isEmpty(hang.id)) {
            addFragment(HangSettingsFragment.newInstance(hang, HangSettingsFragment.MODE_SETTINGS),
                    true);
        }
    }

    /**
     * Dismiss fragment.
     */
    @Override
    public void onDismiss() {
        // Routes dismissal through back handling, so a dismissed fragment is popped, or the
        // activity closes when it was the last one.
        onBackPressed();
    }

    /**
     * the activity is starting a third party app on top of the hang time app
     */
    @Override
    public void onStartingExternalApp() {
        // Read in onStop, where it keeps the activity alive while the external app covers it.
        startingExternalApp = true;
    }

    /**
     * the activity has ended a third party app on top of the hang time app
     */
    @Override
    public void onEndingExternalApp() {
        startingExternalApp = false;
    }

    //----------------------------------------------------------------------------------------------
    // activity starters
    //----------------------------------------------------------------------------------------------

    /*
     * process intent for each mode
     */
    private void processStartActivityIntent(Intent intent) {
        //get extras
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // A missing extras bundle is replaced by an empty one, so both userId and the mode read
        // below come back null rather than failing.
        String userId = extras.getString(EXTRA_INITIAL_USER);

        //what mode??
        mMode = extras.getString(EXTRA_INITIAL_STATE);

        // Each mode selects one setup method below; a null or unrecognised mode matches no branch
        // and leaves the container empty.
        AppLog.d(TAG, String.format("(processStartActivityIntent) -  mode = %1$s", mMode));

        //all modes
        if (MODE_USER.equals(mMode)) {
            // User mode cannot start without an id, so an empty one ends in closeWithError.
            if (TextUtils.isEmpty(userId)) {
                closeWithError();
            } else {
                setupInitialUserFragment(userId);
            }
        } else if (MODE_SOCIAL_PANEL.equals(mMode)) {
            setupInitialPanelFragment();
        } else if (MODE_REDEEM_POINTS.equals(mMode)) {
            setupRedeemPointsFragment();
        } else if (MODE_LEADERBOARD.equals(mMode)) {
            setupLeaderboardFragment();
        } else if (MODE_NOTIFICATIONS.equals(mMode)) {
            setupNotificationsFragment();
        } else if (MODE_TVREMOTE.equals(mMode)) {
            setupTVRemoteFragment();
        } else if (MODE_REFERAFRIEND.equals(mMode)) {
            setupReferAFriendFragment();
        } else if (MODE_PROFILE.equals(mMode)) {
            setupProfileFragment();
        }  else if (MODE_HANGS.equals(mMode)) {
            setupHangsFragment();
        } else if (MODE_FRIENDS.equals(mMode)) {
            setupFriendsFragment();
        } else if (MODE_GUIDE.equals(mMode)) {
            String currentChannel = extras.getString(EXTRA_CURRENT_CHANNEL);
            if (!TextUtils.isEmpty(currentChannel)) {
                // Integer.valueOf parses the decimal text, so "7" becomes 7; text that is not a
                // number throws NumberFormatException, which is not caught here.
                setupGuideFragment(Integer.valueOf(currentChannel));
            } else {
                setupGuideFragment();
            }
        }else if( MODE_MYHANGSETTINGS.equals(mMode)) {
            setupMyHangSettings();
        }
    }

    //----------------------------------------------------------------------------------------------
    // helpers
    //----------------------------------------------------------------------------------------------

    /*
     * setup fragment from external invokes
     * @param userId the user id of this user
     */
    private void setupInitialUserFragment(@Nullable String userId) {
        // Uses the half-screen variant without animation; with a count of 1 the button shows the
        // close icon.
        UserFragment fragment = UserFragment.newInstance(userId);
        fragment.setListener(this);
        addFragmentHalfScreen(fragment, false);
    }

     /*
     * setup panel if mode is set
     */
    private void setupInitialPanelFragment() {
        // The first screen is added without a slide animation, and the count becomes 1.
        SocialPanelFragment fragment = SocialPanelFragment.newInstance();
        fragment.setListener(this);
        addFragment(fragment, false);
    }

    public void setupRedeemPointsFragment() {
        // Unlike the other first-screen setups, this one slides in, because the same method is
        // also usable after other fragments are shown.
        RedeemPointsFragment fragment = RedeemPointsFragment.newInstance();
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    /**
     * setup hang management fragment
     */
    public void setupHangsFragment() {
        addFragment(HangManagementTabsFragment.newInstance(), true);
    }
    /**
     * setup friends fragment
     */
    public void setupFriendsFragment() {
        addFragment(FriendsFragment.newInstance(true), true);
    }
    /**
     * setup guide fragment
     */
    public void setupGuideFragment(int currentChannelNumber) {
        Fragment fragment;
        // The feature flag picks the guide type passed to the fragment: the playlist constant from
        // ChannelGuideProvider or the schedule constant from PlaylistFragment.
        if (FeatureUtil.isShowGuideAsPlaylist()) {
            fragment = GuideFragment.newInstance(currentChannelNumber, ChannelGuideProvider.GUIDE_TYPE_PLAYLIST);
        } else {
            fragment = GuideFragment.newInstance(currentChannelNumber, PlaylistFragment.GUIDE_TYPE_SCHEDULE);
        }
        addFragment(fragment, true);
    }

    public void setupGuideFragment() {
        Fragment fragment;
        // Same choice of guide type as the overload above, without a current channel number.
        if (FeatureUtil.isShowGuideAsPlaylist()) {
            fragment = GuideFragment.newInstance(ChannelGuideProvider.GUIDE_TYPE_PLAYLIST);
        } else {
            fragment = GuideFragment.newInstance(PlaylistFragment.GUIDE_TYPE_SCHEDULE);
        }
        addFragment(fragment, true);
    }

    public void setupMyHangSettings() {
        // Same decision as onGoToHangSettingsClicked: the user's own hang settings if it exists,
        // otherwise the new-hang form.
        if( HangsProvider.getProvider().getMyHang() != null) {
            showHangSettingsFragment(HangsProvider.getProvider().getMyHang());
        }else{
            showNewHangFragment();
        }
    }


    @Override
    public void onOnlineFriendCountUpdate(int onlineFriendCount) {
        // Do nothing.
    }

    @Override
    public void onFriendClicked(final User user) {
        // Delegates to onUserSelected, which ignores a null user.
        onUserSelected(user);
    }

    @Override
    public void onFriendInvite() {
        // Three branches are tried in order: the refer-a-friend screen when referral freebies are
        // enabled; otherwise a plain-text share sheet when that flag is set; otherwise a result
        // with extra_shareapp set to true is returned to the caller and the activity finishes.
        if (FeatureUtil.getInstance().gethasFreebiesForFriendReferral()) {
            ReferAFriendFragment fragment = ReferAFriendFragment.newInstance();
            fragment.setListener(this);
            addFragment(fragment, true);
        }
        else if (FeatureUtil.getInstance().isnoReferralNoDeeplinkShareApp()) {
            // Returns without sharing or logging when there is no user, the username is empty, or
            // the share URL string is empty.
            if (AccountManager.getInstance().getCurrentUser() == null
                    || TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().username)
                    || TextUtils.isEmpty(getString(R.string.share_link_url))) {
                return;
            }

            // The share text is built from the app name and the share URL resource, passed to the
            // share sheet text format.
            Intent shareIntent = IntentUtil.createSharePlainTextIntent(
                    getString(R.string.deeplink_share_title),
                    "",
                    getString(R.string.hangtime_share_sheet_text,
                            getString(R.string.app_name),
                            getString(R.string.share_link_url)));

            // resolveActivity returns null when no app can handle the share intent; starting it
            // anyway would throw ActivityNotFoundException, so a toast is shown instead. The local
            // broadcast is sent before the share sheet opens.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(new Intent("broadcast_implicitIntentStarted"));

                startActivityForResult(shareIntent, FreebiesInfoActivity.REQUEST_SHARE_APP_LINK);
            } else {
                AppLog.e(TAG, "(onClick) Share client not found!");
                AndroidUtils.makeAndShowToast(this, getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT);
            }
            // Logged whether or not a share app was found.
            AnalyticsManager.log("freebie_info_share_app");
        }
        else {
            // resultHasBeenSet is raised here so the onStop that follows this finish does not
            // replace the result, and its extra, with a plain RESULT_OK.
            Intent data = new Intent();
            data.putExtra("extra_shareapp", true);
            setResult(RESULT_OK, data);
            resultHasBeenSet = true;
            finish();
        }
    }

    @Override
    public void onChannelSelected(final int number) {
        // Channel numbers of zero or below are ignored, and the activity stays open.
        if( number <= 0) return;

        // Uses the current hang's id, or "0" when there is no current hang or its id is empty.
        String hangId =
                (HangManager.getInstance() != null &&
                        HangManager.getInstance().currentHang() != null &&
                        !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) ?
                        HangManager.getInstance().currentHang().id
                        : "0");

        // With no current hang, a home-screen state of not hanging and an own hang with an id, the
        // channel and the own hang are switched together. For example, number 5 and own hang "abc"
        // call switchChannelAndHang("5", "abc") and finish. Otherwise only the channel switches,
        // within hangId.
        if( HangManager.getInstance().currentHang() == null ) {
            HangManager.getInstance();
            if( HangManager.getHangState().equals("home_screen_not_hanging")
                    && HangsProvider.getProvider().getMyHang() != null
                    && !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id) ){
                String myHangId = HangsProvider.getProvider().getMyHang().id;
                HangManager.getInstance().switchChannelAndHang(String.valueOf(number), myHangId);

                AnalyticsManager.log("hang_first_owner_channel_switch");
                //done
                setResult(RESULT_OK);
                finish();
                return;
            }
        }
        // The channel number is passed as decimal text, for example 12 becomes "12".
        HangManager.getInstance().switchChannel(String.valueOf(number), hangId);
        AnalyticsManager.log("hang_first_owner_channel_switch");
        //done
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChangeHang(String hangId) {

        // An empty hangId switches nothing, but the activity still returns RESULT_OK and closes.
        if (!TextUtils.isEmpty(hangId)) {
            HangManager.getInstance().switchHang(hangId);
            AnalyticsManager.log("hang_first_hang_switch");
        }
        //done
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChangeHangAndChannel(String hangId, String channelDbId) {
        if (!TextUtils.isEmpty(hangId)) {
            // Arguments go channel first, then hang, the same order as the call in
            // onChannelSelected.
            HangManager.getInstance().switchChannelAndHang(channelDbId, hangId);
            AnalyticsManager.log("hang_first_hang_switch");
        }
        //done
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onCreateNewHang(int switchToChannelNumber) {
        // Removes the current top fragment before pushing the new-hang form, so the count drops by
        // one and then rises by one.
        removeLastFragment();
        //remember the channel to switch to once the new hang exists
        mFragmentParams.put(FP_SWITCH_CHANNEL_ID, switchToChannelNumber);

        showNewHangFragment();
    }

    public int getSwitchToChannel() {
        // Unboxes the stored Integer; if onCreateNewHang has not stored a value, get returns null
        // and unboxing throws NullPointerException, so callers must only ask after that call.
        return (Integer) mFragmentParams.get(FP_SWITCH_CHANNEL_ID);
    }

    @Override
    public void onCurrentChannelSelected() {
        // The current channel needs no switch, so the activity only returns RESULT_OK and closes.
        setResult(RESULT_OK);
        finish();
    }

    /*
     * setup leaderboard fragment if mode is set
     */
    private void setupLeaderboardFragment() {
        InAppLeaderboardFragment fragment = InAppLeaderboardFragment.newInstance();
        fragment.setListener(this);
        addFragment(fragment, false);
    }

    /*
     * setup notifications fragment if mode is set
     */
    private void setupNotificationsFragment() {
        NotificationsFragment fragment = NotificationsFragment.newInstance();
        fragment.setListener(this);
        // addWithRemove replaces a NotificationsFragment already on top, which matters when a
        // reordered launch delivers another notifications intent.
        addWithRemove(fragment, false);
    }

    private void setupTVRemoteFragment() {
    }

    private void setupReferAFriendFragment() {
        // Added without animation as the first screen of refer-a-friend mode; the listener
        // receives its callbacks, such as onDismiss.
        ReferAFriendFragment fragment = ReferAFriendFragment.newInstance();
        fragment.setListener(this);
        addFragment(fragment, false);
    }

    public void setupProfileFragment() {
        // First screen of profile mode; the listener lets profile actions push further screens
        // through this activity.
        ProfileFragment fragment = ProfileFragment.newInstance();
        fragment.setListener(this);
        addFragment(fragment, false);
    }

    /*
     * add a fragment to the view
     */
    private void addFragment(Fragment frag, boolean slideAnim) {
        // Hides the keyboard before adding. add keeps earlier fragments in the container beneath
        // the new one, and commit runs later, while the counter and icon update at once.
        LayoutUtil.hideKeyboard(this);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (slideAnim) {
            // Only enter and exit animations are set, because nothing goes on the FragmentManager
            // back stack; removal is done by hand in removeLastFragment.
            trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        trans.add(R.id.modal_container_container, frag).commit();

        //setup back button
        mNumberOfFragments++;
        checkBackButton();
    }

    /**
     * Same as addFragment, but it also resizes the fragment's view once it exists.
     */
    private void addFragmentHalfScreen(Fragment frag, boolean slideAnim) {
        LayoutUtil.hideKeyboard(this);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (slideAnim) {
            trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        trans.add(R.id.modal_container_container, frag).commit();

        // set half screen height, once the commit has run and the fragment has its view
        findViewById(R.id.modal_container_container).post(new Runnable() {
            @Override
            public void run() {
                // The fragment's view may not exist yet or may already be gone when the posted
                // task runs; in that case the height is left as the layout set it.
                if (frag != null && frag.getView() != null) {
                    // The height is half the display height; for example, a 1920-pixel-tall
                    // display gives 960.
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int height = size.y;

                    ViewGroup.LayoutParams layoutParams = frag.getView().getLayoutParams();
                    // Integer division rounds down, so a 1081-pixel-tall display gives 540.
                    layoutParams.height = height / 2;
                    frag.getView().setLayoutParams(layoutParams);
                }
            }
        });

        //setup back button
        mNumberOfFragments++;
        checkBackButton();
    }

    private void removeLastFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skips the removal while the activity is finishing, and leaves the counter unchanged.
        if (isFinishing() || fragmentManager == null) return;

        List<Fragment> fragmentList = fragmentManager.getFragments();
        // With no fragments left there is nothing to remove, and the counter is not decremented.
        if (fragmentList.size() == 0) return;

        //hide keyboard, if any
        LayoutUtil.hideKeyboard(this);
        //remove
        Fragment dyingFragment = fragmentList.get(fragmentList.size() - 1);
        // Treats the last entry of getFragments() as the top screen and removes it with the same
        // slide animations used when adding.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .remove(dyingFragment)
                .commit();

        // Decremented immediately, before the asynchronous commit runs, so the icon matches the
        // stack the user will see.
        mNumberOfFragments--;
        checkBackButton();
    }

    /*
     * when adding notification, if there's already a notification, take it out first
     */
    private void addWithRemove(Fragment frag, boolean slideAnim) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isFinishing() || fragmentManager == null) return;

        List<Fragment> fragmentList = fragmentManager.getFragments();
        // Only the top fragment is checked, and only an exact class match counts, so a subclass or
        // a lower duplicate is left in place.
        if (fragmentList.size() > 0) {
            Fragment dyingFragment = fragmentList.get(fragmentList.size() - 1);
            if (frag.getClass().equals(dyingFragment.getClass())) {
                AppLog.d(TAG, "(addWithRemove) - Removed");
                // The removal lowers the count and addFragment raises it again, so the net count
                // is unchanged; for example 1 goes to 0 and back to 1, and the close icon stays.
                removeLastFragment();
            }
        }
        addFragment(frag, slideAnim);
    }

    private void checkBackButton() {
        if (hasFragmentsToBackTo()) {
            // The arrow icon shows while more than one counted fragment is stacked; otherwise the
            // close icon shows, matching what onBackPressed will do.
            mBackButton.setImageResource(R.drawable.ic_arrow_back_white);
        } else {
            mBackButton.setImageResource(R.drawable.ic_close_white);
        }
    }

    private boolean hasFragmentsToBackTo() {
        // Uses this activity's own counter rather than the FragmentManager, so bottom sheets shown
        // with show() are never counted.
        return mNumberOfFragments > 1;
    }

    /*
     * error loading fragment
     */
    private void closeWithError() {
        // Reached only from user mode when no user id was supplied.
        Toast.makeText(this, R.string.error_user_load, Toast.LENGTH_SHORT).show();
        finish();
    }

    /*
     * dim status bar
     */
    private void setStatusBarDim(boolean dim) {
        // setStatusBarColor exists only from API 21; below that the status bar is left unchanged.
        // With dim true the colour is 0, which as ARGB is fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(dim ?
                    0 :
                    ContextCompat.getColor(this, getThemedResId(R.attr.colorPrimaryDark)));
        }
    }

    /*
     * resolve a theme attribute to its resource id
     */
    private int getThemedResId(@AttrRes int resId) {
        // Resolves one theme attribute. getResourceId returns the default 0 when the attribute has
        // no resource, and recycle returns the TypedArray to its pool after the id is read.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{resId});
        int primaryColor = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return primaryColor;
    }
}
