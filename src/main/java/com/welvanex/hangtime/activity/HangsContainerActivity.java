/*
 * Runs the hang screen, where the user watches a synced video and chats in a "hang", and the home
 * screen that selects one. Portrait adds a toolbar, two slide-in drawers, a bottom nav bar, a
 * selection view pager and an action palette; landscape has none of these. Requests go through the
 * HangManager singleton (switchHang, getHangInfo, loadEvent), and their outcomes come back as
 * local broadcasts. The receivers declared below handle those broadcasts: they swap the
 * HangFragment and the player fragments in their frames, show or hide the selection screen, and
 * toast errors. Most receivers first read HangManager's hang-state string and return when it is
 * "home_screen_not_hanging", so a response that arrives after the user left is dropped.
 * SyncMediaPlayer listener callbacks drive the unavailable and geo slates, the live indicator and
 * the sync chip, while onStart re-attaches the player and hang fragment after a rotation.
 */
package com.welvanex.hangtime.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.auth.onboarding_0chooseyourlogin;
import com.welvanex.hangtime.adapter.SelectionScreenFragmentPagerAdapter;
import com.welvanex.hangtime.databinding.ActivityHangsContainerBinding;
import com.welvanex.hangtime.databinding.MenuSlideinHeaderBinding;
import com.welvanex.hangtime.databinding.MenuitemHangiconBinding;
import com.welvanex.hangtime.dialog.AnnounceRallyTimeDialog;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.dialog.exitAppDialog;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragmentGamified;
import com.welvanex.hangtime.fragment.hang.HangFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.list.PlaylistFragment;
import com.welvanex.hangtime.fragment.main.AvatarsFragment;
import com.welvanex.hangtime.framework.fragments.ActionPaletteFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.AppInfo;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.HangManagementSelectionViewModel;
import com.welvanex.hangtime.model.LinkMenuItem;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.RemoteHolder;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.videoToSwitch;
import com.welvanex.hangtime.player.SyncMediaPlayer;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.provider.ChannelGuideProvider;
import com.welvanex.hangtime.provider.HangStyleProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.MonikerProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.AppUtil;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.EmoteCanvasView;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.hangtime.ytplayer.fragment.YouTubePlaylistFragment;
import com.welvanex.kmsdkcorekit.sdkinternal.activity.WelvanexWebBrowserActivity;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The activity is itself the listener for every interface below. onCreate registers it with
 * AccountManager, VideoViewManager, HangsProvider and HangContext, setupBottomNavBar adds it to
 * HangManager as the remote listener, and onStart sets it on the media player. onDestroy removes
 * the account, remote, provider and video-view listeners, so each registration has a matching
 * removal to keep in step when a new one is added.
 */
public class HangsContainerActivity extends AppCompatActivity implements
        AccountManager.OnSessionChangedListener,
        SyncMediaPlayer.SyncMediaPlayerListener,
        ChannelPresence.OnChannelUpdateListener,
        EmoteCanvasView.DrawingViewListener,
        HangsContainerViewModel.Callbacks,
        AvatarsFragment.Callbacks,
        AccountManager.OnCurrentUserChangedListener,
        HangManager.OnRemoteChangeListener,
        SelectYoutube.Callbacks,
        ColoredBorderBaseDialogFragment.Callbacks,
        HangManager.VideoViewChangeListener,
        HangsProvider.HangConsumer,
        HangManagementPageFragment.Callbacks,
        HangContextActivity,
JumbotronFragment.Callbacks{
    private static final String TAG = HangsContainerActivity.class.getSimpleName();
    /**
     * ARG_PLUGIN_ID and ARG_PLUGIN_REQUEST_CODE are the keys showDialog writes into a plugin
     * dialog's argument bundle. onDialogDismissed reads them back to find the plugin and hand it
     * its own request code.
     */
    public static final String ARG_PLUGIN_ID = "plugin_id";
    public static final String ARG_PLUGIN_REQUEST_CODE = "plugin_request_code";
    /**
     * A Parcelable Hang extra, set by the newIntent overload that takes a Hang. updateIntentBundle
     * rewrites its channel or player sync in the activity's current intent.
     */
    public static final String EXTRA_INITIAL_HANG = "extra_container_initial_hang";
    /**
     * Read once per launch by onStartHang. When EXTRA_INITIAL_CHANNEL_ID is also set, it asks for
     * hang and channel info together; otherwise for hang info alone.
     */
    public static final String EXTRA_INITIAL_HANG_ID = "extra_container_initial_hang_id";
    public static final String EXTRA_INITIAL_CHANNEL_ID = "extra_container_initial_channel_id";
    public static final String EXTRA_PRIVATE_OWNER = "extra_container_private_owner";
    /**
     * onCreate compares this value to "friend_accepted" and "friend_request". Either value opens
     * the notifications modal on a first portrait creation.
     */
    public static final String EXTRA_POSTJOIN_ACTION = "extra_postjoin_action";
    /**
     * Both flags are put on the in-app browser intent by the fan video challenge receiver, so
     * their meaning lies with the browser activity that reads them.
     */
    public static final String EXTRA_INJECT_JS = "extra_inject_js";
    public static final String EXTRA_REQUEST_FULLSCREEN = "extra_request_fullscreen";
    /**
     * A boolean in a REQUEST_MODAL result. When true, onActivityResult starts the deep-link share
     * flow.
     */
    public static final String EXTRA_SHAREAPP = "extra_shareapp";
    public static final String OPEN_FANVIDEOCHALLENGE = "openfanvideochallenge";
    public static final String BUNDLE_LOKI_STATE = "loki_state";
    /**
     * Saved-state keys written by onSaveInstanceState and read back in onCreate. The first marks a
     * configuration change; the second marks any recreation from saved state.
     */
    public static final String FROM_ORIENTATION_CHANGE = "fromOrientationChange";
    public static final String ENTERING_ACTIVITY_AGAIN = "enteringActivityAgain";
    /**
     * Activity request codes matched in onActivityResult. Ticket validation retries the pending
     * switch on success, and a guide result switches the hang fragment to chat.
     */
    public static final int REQUEST_VALIDATE_TICKET = 1739;
    public static final int REQUEST_MODAL = 1839;
    public static final int REQUEST_GUIDE = 1840;
    /**
     * These three are dialog request codes handed to
     * ColoredBorderBaseDialogFragment.setRequestCode and matched in onDialogDismissed, not in
     * onActivityResult. They can therefore share small values with activity request codes.
     */
    private static final int REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE = 1;
    private static final int REQUEST_CREATE_PRIVATE_HANG = 2;
    /**
     * Page indices of the selection-screen view pager. Only TAB_PUBLIC_HANG is handled by
     * showSelectionScreen and onRefresh.
     */
    private static final int TAB_PUBLIC_HANG = 0;
    private static final int TAB_PRIVATE_HANG = 1;
    private static final int REQUEST_ACTION_DIALOG = 3;

    public static final int REQUEST_SHARE_HANG_LINK = 1042;
    public static final int REQUEST_PERMISSION_UGC_READ_EXTERNAL_STORAGE = 2000;
    public static final int REQUEST_PLUGIN_UGC_PICK_IMAGE = 2000;
    public static final int REQUEST_PLUGIN_UGC_CROP_IMAGE = 2001;
    /**
     * Private and static, so it outlives a rotation. onStartHang sets it to true, and onCreate
     * clears it on a fresh launch, so the launch extras (initial hang and channel ids) are acted
     * on once per launch.
     */
    private static boolean intentExtrasProcessed = false;
    /**
     * 2 * 60 * 1000 = 120000 ms, or two minutes. onShowMenu fetches the user from the API only
     * when more than this has passed since mLastUserUpdate, which onCurrentUserUpdate stamps.
     */
    public static final long USER_UPDATE_TIMEOUT = 2 * 60 * 1000L;

    /**
     * Static, so it holds the view found by the latest portrait onCreate until that instance is
     * destroyed. Landscape does not assign it. showLiveIndicatorIfVideoIsLive checks only for null.
     */
    static volatile LinearLayout mLiveIndicator;

    @BindView(R.id.hangs_container_layout) ViewGroup mRootLayout;
    @BindView(R.id.hang_notif_chip) TextView mVideoChip;
    @BindView(R.id.hang_video) FrameLayout mVideoFrame;
    @BindView(R.id.hang_emotes_view) EmoteCanvasView mEmotesView;
    @BindView(R.id.hang_video_slate) RelativeLayout mVideoSlate;
    @BindView(R.id.hang_video_slate_image) ImageView mVideoSlateGeoblockedImage;
    @BindView(R.id.hang_playlist) @Nullable View mChannelPlaylistbutton;
    @BindView(R.id.hang_loadingPlaceholderView) PercentRelativeLayout mLoadingView;
    @BindView(R.id.hang_member_count) @Nullable TextView hang_member_count;
    @BindView(R.id.frame_for_hangfragment) FrameLayout frame_for_hangfragment;
    @BindView(R.id.playlistOrSettings) @Nullable ImageView playlistOrSettings;


    /**
     * The data-binding object for activity_hangs_container. It is the route to drawers, nav bars,
     * FABs, the pager and the palette container.
     */
    private ActivityHangsContainerBinding mActivityHangsContainerBinding;
    /**
     * The header of the slide-in nav drawer, bound only in portrait. setHangContainerViewModel
     * requires it, so that method does nothing in landscape.
     */
    private MenuSlideinHeaderBinding mMenuSlideinHeaderBinding;
    private MenuitemHangiconBinding mMenuitemHangiconBinding;
    /**
     * The view model shared by the activity, drawer header and profile menu item. It holds the
     * current hang and user and the visibility flags for the FABs, playlist, live indicator and
     * selection screen.
     */
    private HangsContainerViewModel mHangsContainerViewModel;
    private SelectionScreenFragmentPagerAdapter mSelectionScreenFragmentPagerAdapter;
    private HangManagementSelectionViewModel mHangManagementSelectionViewModel;
    /**
     * Starts true. The sync-chip callbacks (onPlayerSyncing, onPlayerWontSync, onStreamChanging,
     * onIsPlayingChanged) skip one message while it is true and then clear it. onStop sets it true
     * on rotation, so the first chip after rotating is suppressed, and false otherwise.
     */
    private boolean mShouldNotShowToast = true;
    /**
     * True from onStart to onStop. It gates the cellular and no-network dialogs, the ticket toast,
     * and the fragment removals in stopPlayer and restoreWelvanexPlayer, so none of them run while
     * the activity is in the background.
     */
    private boolean mIsCurrentActivity = false;
    /**
     * Kept by the global-layout keyboard watcher. Only changes of state fire onKeyboardShown and
     * onKeyboardHidden, and onNewCurrentVideo uses it to refocus chat input.
     */
    private boolean mIsKeyboardShown = false;
    private boolean mIsLoki = false;
    /**
     * Restored from saved state in onCreate. onStart uses it to re-attach the existing
     * "hang_fragment" instead of building a new one. onStop, onDestroy and restoreWelvanexPlayer
     * clear it.
     */
    private boolean fromOrientationChange = false;

    private boolean mAddedUpdateListener = false;

    /**
     * Created or found only in portrait by initializeHangPlugins. The left FAB and
     * openReplyActionPalette dereference it.
     */
    private ActionPaletteFragment mActionPaletteFragment;

    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Drawer open flags. onShowMenu, onShowAvatars and the drawer listener each set a flag before
     * opening or closing, so a listener callback that calls back into them finds the flag set and
     * does not open or close the drawer a second time.
     */
    private boolean isSlideInMenuOpen = false;
    private boolean isSlideInAvatarViewOpen = false;
    /**
     * Set while the avatar drawer is being forced shut from onDrawerSlide, so the close and its
     * toast run once per slide rather than on every slide event.
     */
    private boolean isSlideInAvatarViewClosing = false;
    /**
     * Computed once in onCreate. onKeyboardHidden reads the current configuration on its own
     * instead of using this field.
     */
    private boolean isLandscape;
    private DisplayMetrics mDisplayMetrics;
    /**
     * True after any recreation from saved state, since onSaveInstanceState writes
     * ENTERING_ACTIVITY_AGAIN = true each time. onCreate uses it so the postjoin notifications
     * modal opens only on the first creation.
     */
    private boolean entering_activity_again = false;


    /**
     * The HangFragment in frame_for_hangfragment. Its reference is kept after
     * showHangManagementPanel removes it, so isAdded() checks guard every forwarded call.
     */
    private HangFragment mPublicHangFragment;
    private AvatarsFragment mHangAvatarsFragment;
    private YouTubePlaylistFragment mYouTubePlaylistFragment;

    // hang ID retrieved from intent extras
    private String mInitialHangId;
    /**
     * Set by registerBroadcastReceivers and cleared by unregisterBroadcastReceivers. onStart
     * registers again only when it is false, which prevents a double registration after onCreate.
     */
    private boolean areBroadcastReceiversRegistered = false;

    /**
     * Milliseconds time of the last user update pushed to the view model. 0 makes the first
     * onShowMenu(true) refresh the user.
     */
    private long mLastUserUpdate = 0L;

    /**
     * Always this activity. It is cast to SyncMediaPlayerListener when a new player is built
     * inside a receiver or runnable.
     */
    private Context activityContext;
    /**
     * While true, processVideoChanged ignores incoming video changes. onStreamChanged clears it
     * once the new stream is playing.
     */
    private volatile boolean callingNetworkForVideo;
    /**
     * Time the cellular warning was last shown, in milliseconds. 0 means never, which
     * hasOneHourElapsedSinceLastCellularPopupShown treats as elapsed.
     */
    private long timeWhenLastCellularPopupShown = 0L;

    /**
     * Weak references, so the list does not keep detached fragments alive. It only grows;
     * getActiveFragments skips cleared and invisible entries when reading it.
     */
    private List<WeakReference<Fragment>> fragList = new ArrayList<WeakReference<Fragment>>();
    /**
     * Every factory sets NEW_TASK | CLEAR_TASK, which clears the existing task so this activity
     * becomes its root and any earlier instance is finished.
     */
    public static Intent newIntent(Context packageContext) {
        AppLog.d("pathtohca", "hca newintent(context)");
        Intent intent = new Intent(packageContext, HangsContainerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * The cast selects the putExtra(String, Parcelable) overload. updateIntentBundle later reads
     * this extra back with getParcelable.
     */
    public static Intent newIntent(Context packageContext, Hang initialHang) {
        AppLog.d("pathtohca", "hca newintent(context, initialHang)");
        Intent intent = new Intent(packageContext, HangsContainerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_INITIAL_HANG, (Parcelable) initialHang);
        return intent;
    }

    public static Intent newIntent(Context packageContext, String initialHangId) {
        AppLog.d("pathtohca", "hca newintent(context, initialHangId)");
        Intent intent = new Intent(packageContext, HangsContainerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_INITIAL_HANG_ID, initialHangId);
        return intent;
    }

    /**
     * Carrying both ids makes onStartHang call getHangAndChannelInfo instead of getHangInfo.
     */
    public static Intent newIntent(Context packageContext, String initialHangId, String initialChannelId) {
        AppLog.d("pathtohca", "hca newintent(context, initialHangId, initialChannelId)");
        Intent intent = new Intent(packageContext, HangsContainerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_INITIAL_HANG_ID, initialHangId);
        intent.putExtra(EXTRA_INITIAL_CHANNEL_ID, initialChannelId);
        return intent;
    }

    /**
     * postjoinAction must be non-null, since calling toString on it throws a NullPointerException
     * otherwise.
     */
    public static Intent newIntentWithFutureAction(Context packageContext, String initialHangId, String postjoinAction) {
        AppLog.d("pathtohca", "hca newintent(context, initialHangId, notificationType)");
        Intent intent = new Intent(packageContext, HangsContainerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_INITIAL_HANG_ID, initialHangId);
        intent.putExtra(EXTRA_POSTJOIN_ACTION, postjoinAction.toString());
        return intent;
    }

    /**
     * Each receiver gets an IntentFilter with one action string, and the same string is compared
     * inside the receiver, so renaming an action means changing both. LocalBroadcastManager
     * delivers only in-process broadcasts sent through it, on the main thread, so the receivers
     * may touch views directly.
     */
    private void registerBroadcastReceivers() {
        // register local broadcast receivers
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_ForceFinishHang, new IntentFilter("forceFinishHang"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_VideoNotLoaded, new IntentFilter("broadcast_videonotloaded"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_invitefriends_shareapp, new IntentFilter("invitefriends_shareapp"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_hangDataResponse, new IntentFilter("joinHangDataResponse"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_hangDataFailed, new IntentFilter("joinHangDataFailed"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_ticketRequired, new IntentFilter("joinTicketRequired"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_hang_geoblocked_DataResponse, new IntentFilter("broadcast_join_geoblocked"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_status_updateOccupancy, new IntentFilter("statusUpdateOccupancy"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_status_hangDeleted, new IntentFilter("statusHangDeleted"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_status_202_videochanged, new IntentFilter("statusVideoChanged"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_409_appCannotViewChannel, new IntentFilter("join409AppCannotViewChannel"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_412_userCantChangeChannel, new IntentFilter("join412UserCantChangeChannel"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_424_forcedUpgrade, new IntentFilter("join424ForcedUpgrade"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_428_userNotPhoneVerified, new IntentFilter("join428UserNotPhoneVerified"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_status_kickedOutOfHang, new IntentFilter("statusKickedOutOfHang"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_status_badRequest, new IntentFilter("statusBadRequest"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_switchchannel_success, new IntentFilter("switchChannel_Success"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_channelpresence_videochanged, new IntentFilter("channel_videochanged"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_checkplayersync_videochanged, new IntentFilter("broadcast_checkplayersync_videochanged"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_hang_presence_player_sync, new IntentFilter("hang_player_sync"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_hang_status_player_sync, new IntentFilter("hang_status_player_sync"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_switchhang_success, new IntentFilter("switchHang_Success"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_fromsysnotification_opennotificationpanel, new IntentFilter("broadcast_fromsysnotification_opennotificationpanel"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_retryingHang0InXSecs, new IntentFilter("broadcast_retryingHang0InXSecs"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_hangStatusFailure, new IntentFilter("broadcast_hangstatusfailure"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_implicitIntentStarted, new IntentFilter("broadcast_implicitIntentStarted"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_implicitIntentEnded, new IntentFilter("broadcast_implicitIntentEnded"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_hangListUpdated, new IntentFilter("broadcast_hanglistupdated"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_openfanvideochallenge, new IntentFilter("openfanvideochallenge"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_youtube_video_selected, new IntentFilter("broadcast_youtube_video_selected"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_eventObtained, new IntentFilter("broadcast_eventObtained"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_switch_to_youtube_layout, new IntentFilter("broadcast_switch_to_youtube_layout"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_appmodelobtained, new IntentFilter("broadcast_appmodelobtained"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_rallytime, new IntentFilter("broadcast_rallytime"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_rallytime_announced, new IntentFilter("broadcast_rallytime_announced"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_rallytime_failuretoannounce, new IntentFilter("broadcast_rallytime_failuretoannounce"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_rallytime_failuremoderated, new IntentFilter("broadcast_rallytime_failuremoderated"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_profile_picture_updated, new IntentFilter("broadcast_profile_picture_updated"));
        // onCreate sets this, so the onStart that follows skips registration. Later onStarts
        // register again only after a stop or save has unregistered.
        areBroadcastReceiversRegistered = true;
        AppLog.d("hcaflow", "registered broadcast receivers");
    }

    /**
     * Called from onStop on rotation, from onSaveInstanceState otherwise, and from onDestroy. LocalBroadcastManager
     * ignores a receiver that is not registered, so both calls in one cycle do no harm. The flag
     * tells onStart to register again.
     */
    private void unregisterBroadcastReceivers() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_ForceFinishHang);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_VideoNotLoaded);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_invitefriends_shareapp);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_hangDataResponse);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_hangDataFailed);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_ticketRequired);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_hang_geoblocked_DataResponse);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_409_appCannotViewChannel);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_412_userCantChangeChannel);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_424_forcedUpgrade);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_428_userNotPhoneVerified);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_status_updateOccupancy);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_status_hangDeleted);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_status_202_videochanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_status_kickedOutOfHang);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_status_badRequest);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_switchchannel_success);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_channelpresence_videochanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_checkplayersync_videochanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_hang_presence_player_sync);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_hang_status_player_sync);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_switchhang_success);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_fromsysnotification_opennotificationpanel);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_retryingHang0InXSecs);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_hangStatusFailure);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_implicitIntentStarted);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_hangListUpdated);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_implicitIntentEnded);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_openfanvideochallenge);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_youtube_video_selected);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_eventObtained);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_switch_to_youtube_layout);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_appmodelobtained);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_rallytime);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_rallytime_announced);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_rallytime_failuretoannounce);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_rallytime_failuremoderated);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_profile_picture_updated);
        areBroadcastReceiversRegistered = false;
        AppLog.d("hcaflow", "unregistered broadcast receivers");
    }

    /**
     * Sends a logged-in user back to the home selection screen. When logged out it does nothing,
     * since onSessionChanged finishes the activity in that case.
     */
    public BroadcastReceiver broadcast_ForceFinishHang = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver's filter holds only this action, so the equals check passes for every
            // delivered broadcast. getAction() is assumed non-null.
            if (intent.getAction().equals("forceFinishHang")) {
                if (AccountManager.getInstance().isLoggedIn()) {
                    showHangManagementPanel();
                }
            }
        }
    };

    /**
     * The video could not load. It toasts and returns to the home screen, which removes the hang
     * and player fragments.
     */
    public BroadcastReceiver broadcast_VideoNotLoaded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_videonotloaded")) {
                AppLog.d("hcaflow", "---------- broadcast_VideoNotLoaded ------>");
                AndroidUtils.makeAndShowToast(getContext(), R.string.hang_join_videoNotLoaded_message, Toast.LENGTH_LONG);
                showHangManagementPanel();
            }
        }
    };

    public BroadcastReceiver broadcast_invitefriends_shareapp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("invitefriends_shareapp")) {
                inviteFriend_shareApp();
            }
        }
    };

    /**
     * The success path of a join. It logs the target hang and channel, drops the result if the
     * user is already home, and otherwise leaves the selection screen and starts the hang.
     */
    public BroadcastReceiver broadcast_join_hangDataResponse = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("joinHangDataResponse")) {
                if (HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
                    AppLog.d("hcaflow", "---------- broadcast_join_hangDataResponse ------> to hang: " + HangManager.getInstance().currentHang().id + " and channel is: " + HangManager.getInstance().currentHang().channel.id);
                }

                // The static state check stops a late join response from pulling the user back
                // into a hang they have left.
                if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                    AppLog.e("hcaflow", "not processing join hang bc user is on home screen");
                    return;
                }

                // Order matters: the selection screen closes and the occupancy shows before
                // onStartHang attaches or restores the player, and showPlaylistOrGear runs last
                // because it needs isHanging() to be true. Any exception ends the hang and resets
                // the state to home.
                try {
                    dontshowHangManagementPanel();
                    // currentHang() must be non-null here; a null hang throws, and the catch below
                    // ends the hang.
                    updateOccupancy(HangManager.getInstance().currentHang().activeCount);
                    mLoadingView.setVisibility(View.GONE);
                    onStartHang();
                    showPlaylistOrGear();
                } catch (Exception e) {
                    e.printStackTrace();
                    HangManager.getInstance().finishHang();
                    HangManager.getInstance().setHangState("home_screen_not_hanging", false);
                }
            }
        }
    };

    /**
     * The join succeeded but the channel is geo-blocked. showSlates(true) stops the player and
     * shows the channel's geo-block image.
     */
    public BroadcastReceiver broadcast_join_hang_geoblocked_DataResponse = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_join_geoblocked")) {
                AppLog.d("hcaflow", "---------- broadcast_join_hang_geoblocked_DataResponse ------> to hang: " + HangManager.getInstance().currentHang().id + " and channel is: " + HangManager.getInstance().currentHang().channel.id);
                if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                    AppLog.e("hcaflow", "not processing join hang bc user is on home screen");
                    return;
                }

                try {
                    showSlates(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    HangManager.getInstance().finishHang();
                    HangManager.getInstance().setHangState("home_screen_not_hanging", false);
                }
            }
        }
    };

    /**
     * Returns home first, then opens the digital-ticket screen for REQUEST_VALIDATE_TICKET.
     * channel_id defaults to 0 when absent. onActivityResult retries the switch from ids that
     * HangManager keeps.
     */
    public BroadcastReceiver broadcast_join_ticketRequired = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.d("hcaflow", "---------- broadcast_join_ticketRequired ------>");
            if (intent.getAction().equals("joinTicketRequired")) {
                showHangManagementPanel();
                int channelId = intent.getIntExtra("channel_id", 0);
                String moreinfoUrl = intent.getStringExtra("moreInfoUrl");
                startActivityForResult(DigitalTicketActivity.newInstance(getContext(), channelId, moreinfoUrl), REQUEST_VALIDATE_TICKET);
            }
        }
    };

    public BroadcastReceiver broadcast_join_409_appCannotViewChannel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.d("hcaflow", "---------- broadcast_join_409_appCannotViewChannel ------>");
            if (intent.getAction().equals("join409AppCannotViewChannel")) {
                showHangManagementPanel();
                AndroidUtils.makeAndShowToast(getContext(), R.string.hang_join_409_appCannotViewChannel_message, Toast.LENGTH_LONG);
            }
        }
    };

    /**
     * Only toasts; the user stays in the current hang and channel.
     */
    public BroadcastReceiver broadcast_join_412_userCantChangeChannel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.d("hcaflow", "---------- broadcast_join_412_userCantChangeChannel ------>");
            if (intent.getAction().equals("join412UserCantChangeChannel")) {
                AndroidUtils.makeAndShowToast(getContext(), R.string.hang_join_412_userCantChangeChannel_message, Toast.LENGTH_LONG);
            }
        }
    };

    // user must verify a phone number before joining
    public BroadcastReceiver broadcast_join_428_userNotPhoneVerified = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.d("hcaflow", "---------- broadcast_join_428_userNotPhoneVerified ------>");
            // Ends the hang and starts onboarding with NEW_TASK | CLEAR_TASK, which clears this
            // task and finishes this activity.
            if (intent.getAction().equals("join428UserNotPhoneVerified")) {
                HangManager.getInstance().finishHang();
                AppLog.d(TAG, "startupActivity - getUsers() - onboarding_1enterNumberActivity. they aren't facebook user. they need to do phone verification");
                AnalyticsManager.log("app_open_user_logged_in");
                Crashlytics.log("status: 200. they need to do phone verification. going to enter phone number");
                Intent enterphonenumberintent = onboarding_0chooseyourlogin.newIntent(getApplicationContext());
                enterphonenumberintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(enterphonenumberintent);
            }
        }
    };

    /**
     * Goes home and ends the hang before the action check, then shows the upgrade dialog for this
     * action.
     */
    public BroadcastReceiver broadcast_join_424_forcedUpgrade = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.d("hcaflow", "---------- broadcast_join_424_forcedUpgrade ------>");
            showHangManagementPanel();
            HangManager.getInstance().finishHang();
            if (intent.getAction().equals("join424ForcedUpgrade")) {
                UpgradeUtil.showUpgradeDialog(HangsContainerActivity.this);
            }
        }
    };

    /**
     * A generic join failure returns home with an error toast.
     */
    public BroadcastReceiver broadcast_join_hangDataFailed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.d("hcaflow", "---------- broadcast_join_hangDataFailed ------>");
            if (intent.getAction().equals("joinHangDataFailed")) {
                showHangManagementPanel();
                AndroidUtils.makeAndShowToast(getContext(), R.string.hang_open_error, Toast.LENGTH_LONG);
            }
        }
    };

    // occupancy update for the current hang
    public BroadcastReceiver broadcast_status_updateOccupancy = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("statusUpdateOccupancy")) {

                // Occupancy updates apply only while the state is "hanging". A missing "occupancy"
                // extra shows 0.
                if (HangManager.getInstance().getHangState().equals("hanging")) {
                    int occupancy = intent.getIntExtra("occupancy", 0);
                    updateOccupancy(occupancy);
                }

            }
        }
    };

    // the hang got deleted by the owner
    public BroadcastReceiver broadcast_status_hangDeleted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.d("hcaflow", "---------- broadcast_status_hangDeleted ------>");
            // Loss of the hang returns the user home with the lost-membership toast, like the
            // kicked-out and bad-request cases below.
            if (intent.getAction().equals("statusHangDeleted")) {
                showHangManagementPanel();
                AndroidUtils.makeAndShowToast(getContext(), R.string.hang_error_lost_membership_connection, Toast.LENGTH_LONG);
            }
        }
    };

    public void updateOccupancy(int occupancy) {
        if (!isLandscape) {
            hang_member_count.setText(String.valueOf(occupancy));
        }
    }

    // the video of the current hang was changed
    public BroadcastReceiver broadcast_status_202_videochanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("statusVideoChanged")) {

                AppLog.d("hcaflow", "---------- broadcast_status_202_videochanged ------>");
                // Re-switches into the current hang id so HangManager reloads it. It then toasts
                // who changed the video: the remote holder's userName when it has a non-empty
                // userId, otherwise the generic owner string.
                if (HangManager.getInstance() != null && HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id)) {

                    HangManager.getInstance().switchHang(HangManager.getInstance().currentHang().id);
                    String currentVideoUserDisplayName;
                    RemoteHolder currentRemoteHolder = HangManager.getInstance().getCurrentRemoteHolder();
                    if (currentRemoteHolder != null && !TextUtils.isEmpty(currentRemoteHolder.userId)) {
                        currentVideoUserDisplayName = currentRemoteHolder.userName;
                    } else {
                        currentVideoUserDisplayName = getString(R.string.hang_generic_hang_owner);
                    }
                    AndroidUtils.makeAndShowToast(getContext(), getString(R.string.hang_status_202_videochanged_message, new Object[]{currentVideoUserDisplayName}), Toast.LENGTH_SHORT);

                }
            }
        }
    };

    /**
     * Shared by both presence video-change receivers and onStart's pending switch. Receivers run
     * on the main thread, so onNewCurrentVideo's runnable runs at once there, which gives the
     * player the new sync before loadEvent fetches the event for it.
     */
    private void processVideoChanged(PlayerSync playerSync) {
        if (playerSync == null) {
            return;
        }
        // Ignored while a video request is in flight; onStreamChanged clears the flag afterwards.
        if (callingNetworkForVideo) {
            return;
        }
        if (HangManager.getInstance().currentHang() != null) {
            onNewCurrentVideo(playerSync);
            HangManager.getInstance().loadEvent();
        }
    }

    //you got kicked out of hang
    public BroadcastReceiver broadcast_status_kickedOutOfHang = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("statusKickedOutOfHang")) {

                AppLog.d("hcaflow", "---------- broadcast_status_kickedOutOfHang ------>");

                // LocalBroadcastManager already delivers on the main thread, so runOnUiThread runs
                // this runnable immediately, before onReceive returns.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showHangManagementPanel();
                        AndroidUtils.makeAndShowToast(getContext(), R.string.hang_error_lost_membership_connection, Toast.LENGTH_LONG);
                    }


                });
            }
        }
    };

    //bad request error
    public BroadcastReceiver broadcast_status_badRequest = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("statusBadRequest")) {

                AppLog.d("hcaflow", "---------- broadcast_status_badRequest ------>");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showHangManagementPanel();
                        AndroidUtils.makeAndShowToast(getContext(), R.string.hang_error_lost_membership_connection, Toast.LENGTH_LONG);
                    }


                });
            }
        }
    };

    //switched channel
    public BroadcastReceiver broadcast_switchchannel_success = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("switchChannel_Success")) {

                // Logs the new channel id. currentHang() and its channel must be non-null at this
                // point.
                AppLog.d("hcaflow", "---------- broadcast_switchchannel_success ------> to channel: " + HangManager.getInstance().currentHang().channel.id);

                if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                    return;
                }
                // A channel switch replaces the media player with a new SyncMediaPlayer built from
                // the switch's PlayerSync, with this activity as its listener.
                PlayerSync playerSync = intent.getExtras().getParcelable("switchChannel_playerSync");
                // True only when the remote holder has a non-empty userId that matches the current
                // user; an empty holder counts as not owner.
                boolean isCurrentUserOwner = HangManager.getInstance().getCurrentRemoteHolder() != null && !TextUtils.isEmpty(HangManager.getInstance().getCurrentRemoteHolder().userId) ? AccountManager.getInstance().isCurrentUserId(HangManager.getInstance().getCurrentRemoteHolder().userId) : false;
                HangManager.getInstance().setMediaPlayer(new SyncMediaPlayer(isCurrentUserOwner, playerSync, (SyncMediaPlayer.SyncMediaPlayerListener) activityContext));

            }
        }
    };

    //video changed in hang in channel presence
    public BroadcastReceiver broadcast_channelpresence_videochanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("channel_videochanged")) {

                if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                    return;
                }
                                if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
                                    AppLog.d("hcaflow", "---------- broadcast_channelpresence_videochanged ------> to channel: " + HangManager.getInstance().currentHang().channel.id);
                                }

                // Both video-change receivers read the sync under the same
                // "presencevideochange_playerSync" key and hand it to processVideoChanged, which
                // ignores null.
                PlayerSync playerSync = intent.getExtras().getParcelable("presencevideochange_playerSync");
                processVideoChanged(playerSync);

            }
        }
    };

    //video changed found while checking player sync
    public BroadcastReceiver broadcast_checkplayersync_videochanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_checkplayersync_videochanged")) {

                if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                    return;
                }

                                                if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
                                                    AppLog.d("hcaflow", "---------- broadcast_checkplayersync_videochanged ------- ");
                                                }

                PlayerSync playerSync = intent.getExtras().getParcelable("presencevideochange_playerSync");
                processVideoChanged(playerSync);

            }
        }
    };

    //player sync for current hang and channel
    public BroadcastReceiver broadcast_hang_presence_player_sync = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("hang_player_sync")) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                            return;
                        }
                        // Sync is checked only with a sync payload, a player, a current hang and a
                        // channel all present. Exceptions are logged so one bad message does not
                        // crash the receiver.
                        try {
                            PlayerSync playerSync = intent.getExtras().getParcelable("player_sync");
                            if (playerSync != null && HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null) {
                                HangManager.getInstance().checkPlayerSync(playerSync);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    };

    //player sync for current hang and channel from message
    public BroadcastReceiver broadcast_hang_status_player_sync = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike hang_player_sync, this receiver does not check the hang state. It passes the
            // sync straight to the existing player, and does nothing when the sync or the player
            // is null.
            if (intent.getAction().equals("hang_status_player_sync")) {

                PlayerSync playerSync = intent.getExtras().getParcelable("player_sync");
                if (playerSync != null) {
                    if (HangManager.getInstance().getMediaPlayer() != null) {

                        AppLog.d("hcaflow", "---------- broadcast_hang_status_player_sync ------> to hang: " + playerSync.contentType);

                        HangManager.getInstance().getMediaPlayer().processPlayerSync(playerSync);
                    }
                }

            }
        }
    };

    //switched hang
    public BroadcastReceiver broadcast_switchhang_success = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("switchHang_Success")) {
                if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                    return;
                }

                                if (HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
                                    AppLog.d("hcaflow", "---------- broadcast_switchhang_success ------> to hang: " + HangManager.getInstance().currentHang().id + " and channel is: " + HangManager.getInstance().currentHang().channel.id);
                                }

                // Leaves the selection screen and removes the old HangFragment. onCreateHang then
                // builds a fresh one for the new current hang under the "hang_fragment" tag.
                dontshowHangManagementPanel();
                mLoadingView.setVisibility(View.GONE);
                if (mPublicHangFragment != null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(mPublicHangFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                onCreateHang();

                // Starts playback only when the new channel already carries a PlayerSync.
                // onCreateHang has just set mPublicHangFragment, so onStartHang takes its restore
                // branch: playYouTube sets the video for YouTube, while restoreWelvanexPlayer does
                // not, so onNewCurrentVideo hands the sync to the player here.
                if (HangManager.getInstance() != null && HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && HangManager.getInstance().currentHang().channel.playerSync != null) {
                    PlayerSync playerSyncVideo = HangManager.getInstance().currentHang().channel.playerSync;
                    onStartHang();
                    showPlaylistOrGear();
                    if (!HangManager.getInstance().isYouTubeVideo()) {
                        onNewCurrentVideo(playerSyncVideo);
                    }
                }
            }
        }
    };

    /**
     * Has no action check; any broadcast reaching it opens the notifications modal for
     * REQUEST_MODAL.
     */
    public BroadcastReceiver broadcast_fromsysnotification_opennotificationpanel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.d(TAG, "(onReceive) - broadcast_fromsysnotification_opennotificationpanel");
            startActivityForResult(ModalContainerActivity.newNotificationsInstance(getContext()), REQUEST_MODAL);
        }
    };

    public BroadcastReceiver broadcast_retryingHang0InXSecs = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_retryingHang0InXSecs")) {

                AppLog.d("hcaflow", "---------- broadcast_retryingHang0InXSecs ------>");
                // Seconds until the retry; it defaults to 0 and is formatted as a string into the
                // toast text.
                int delay = intent.getIntExtra("delayinsecs", 0);
                AndroidUtils.makeAndShowToast(getContext(), getContext().getString(R.string.hang_error_retryinginxsecs, String.valueOf(delay)), Toast.LENGTH_SHORT);

            }
        }
    };

    public BroadcastReceiver broadcast_hangStatusFailure = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_hangstatusfailure")) {
                AppLog.d("hcaflow", "---------- broadcast_hangStatusFailure ------>");

                showHangManagementPanel();
                AndroidUtils.makeAndShowToast(getContext(), R.string.hang_status_failure, Toast.LENGTH_SHORT);

            }
        }
    };

    public BroadcastReceiver broadcast_implicitIntentStarted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_implicitIntentStarted")) {
                AppLog.d("hcaflow", "---------- broadcast_implicitIntentStarted ------>");
                // inviteFriend_shareApp sends this broadcast before opening the share sheet. The
                // REQUEST_SHARE_APP_LINK branch of onActivityResult sends
                // "broadcast_implicitIntentEnded", which clears the same AppLifecycleTracker flag.
                AppLifecycleTracker.setBackgroundingButStillInApp(true);

            }
        }
    };

    public BroadcastReceiver broadcast_hangListUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_hanglistupdated")) {
                AppLog.d("hcaflow", "---------- broadcast_hangListUpdated ------>");
                // A refreshed hang list can add or remove the user's own hang, so the drawer items
                // are recomputed.
                setVisibilityOfLeftMenuItems();

            }
        }
    };

    public BroadcastReceiver broadcast_implicitIntentEnded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_implicitIntentEnded")) {
                AppLog.d("hcaflow", "---------- broadcast_implicitIntentEnded ------>");
                AppLifecycleTracker.setBackgroundingButStillInApp(false);

            }
        }
    };

    public BroadcastReceiver broadcast_openfanvideochallenge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("openfanvideochallenge")) {
                AppLog.d("hcaflow", "---------- broadcast_openfanvideochallenge ------>");
                // The web page's query string is built from the current user's id, the session
                // auth token, the FVC server and the FVC video id. It needs a current user and a
                // session.
                String fvcurl = "https://web-app.example/?userId=" + AccountManager.getInstance().getCurrentUser().id + "&userToken=" + AccountManager.getInstance().getSession().getAuthToken() + "&server=" + AppUtil.getFVCServer() + "&video_id=" + HangManager.getInstance().getFVCVideoId();

                Intent browserIntent = WelvanexWebBrowserActivity.newIntent(getContext(), fvcurl, 0);
                // add extra to request fullscreen mode
                browserIntent.putExtra(EXTRA_REQUEST_FULLSCREEN, true);
                // add extra to inject Javascript code
                browserIntent.putExtra(EXTRA_INJECT_JS, true);
                // Request code 1 has no case in onActivityResult, so the browser's result falls to
                // default and reaches super.onActivityResult.
                startActivityForResult(browserIntent, 1);
            }
        }
    };

    public BroadcastReceiver broadcast_youtube_video_selected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The hang state is checked before the action. The selected video then plays as a new
            // YouTube sync in which this user is the owner.
            if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                return;
            }
            if (intent.getAction().equals("broadcast_youtube_video_selected")) {
                AppLog.d("hcaflow", "---------- broadcast_youtube_video_selected ------>");
                String contentId = intent.getStringExtra("content_id");
                String deliveryType = intent.getStringExtra("delivery_type");
                String contentTitle = intent.getStringExtra("content_title");
                playYouTube(contentId, deliveryType, contentTitle);
            }
        }
    };

    public BroadcastReceiver broadcast_eventObtained = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                return;
            }
            // Closes the selection screen even before the action check.
            // startWelvanexPlayerFragment adds the player only if an event is loaded, and
            // hideSlates removes any unavailable or geo slate.
            dontshowHangManagementPanel();
            if (intent.getAction().equals("broadcast_eventObtained")) {
                AppLog.d("hcaflow", "---------- broadcast_eventObtained ------>");

                startWelvanexPlayerFragment();
                hideSlates();
            }
        }
    };

    public BroadcastReceiver broadcast_switch_to_youtube_layout = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (HangManager.getHangState().equals("home_screen_not_hanging")) {
                return;
            }
            dontshowHangManagementPanel();
            if (intent.getAction().equals("broadcast_switch_to_youtube_layout")) {
                AppLog.d("hcaflow", "---------- broadcast_eventObtained ------>");

                // Makes sure a SyncYouTubeMediaPlayer and its fragment are in the video frame,
                // then hides the slates, as the event receiver above does for the other player.
                startYoutubeFragment();
                hideSlates();
            }
        }
    };

    public BroadcastReceiver broadcast_appmodelobtained = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_appmodelobtained")) {
                AppLog.d("hcaflow", "---------- broadcast_appmodelobtained ------>");
                // App info has arrived. Link items are added to the drawer, skipping labels
                // already present, and plugins are configured from the new plugin list.
                addMenuItemsIfInAppModel();
                configureHangPlugins();

            }
        }
    };

    public BroadcastReceiver broadcast_rallytime = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_rallytime")) {
                AppLog.d("hcaflow", "---------- broadcast_rallytime ------>");
                // The dialog is shown only while not finishing. show can throw once state is
                // saved, and the catch logs that instead of crashing.
                if (!HangsContainerActivity.this.isFinishing()) {
                    try {
                        AnnounceRallyTimeDialog.newInstance(getResources().getString(R.string.rallytime_notifyHangMembers), getResources().getString(R.string.rallytime_defaultmsg), getResources().getString(R.string.rallytime_send), null).show(getSupportFragmentManager(), "announcerallytimedialog");
                    } catch (Exception e) {
                        AppLog.e(TAG, "problem showing dialog for rally");
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public BroadcastReceiver broadcast_rallytime_announced = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_rallytime_announced")) {
                AppLog.d("hcaflow", "---------- broadcast_rallytime_announced ------>");
                AndroidUtils.makeAndShowToast(getContext(), R.string.rallytime_announced, Toast.LENGTH_SHORT);
            }
        }
    };

    public BroadcastReceiver broadcast_rallytime_failuretoannounce = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_rallytime_failuretoannounce")) {
                AppLog.d("hcaflow", "---------- broadcast_rallytime_failuretoannounce ------>");
                AndroidUtils.makeAndShowToast(getContext(), R.string.rallytime_failuretoannounce, Toast.LENGTH_SHORT);
            }
        }
    };

    public BroadcastReceiver broadcast_rallytime_failuremoderated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_rallytime_failuremoderated")) {
                AppLog.d("hcaflow", "---------- broadcast_rallytime_failuremoderated ------>");
                AndroidUtils.makeAndShowToast(getContext(), R.string.rallytime_failuremoderated, Toast.LENGTH_SHORT);
            }
        }
    };

    public BroadcastReceiver broadcast_profile_picture_updated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_profile_picture_updated")) {
                AppLog.d("hcaflow", "---------- broadcast_profile_picture_updated ------>");
                AppLog.d("profilepicture", "---------- broadcast_profile_picture_updated ------>");

                // notifyChange re-evaluates every bound expression, so the drawer header and the
                // menu avatar pick up the new picture.
                if (mActivityHangsContainerBinding != null) {
                    mActivityHangsContainerBinding.notifyChange();
                }

            }
        }
    };
/**
 * lifecycle
 */
@Override
protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate)");
        AppLog.d("touchedactivity", "hca - oncreate()");
        Crashlytics.log("hca - oncreate()");

        // Allows vector drawables to be inflated from resources through AppCompat on older
        // platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // HangManager keeps the current context for its own calls. onStart sets it again, so the
        // most recently started instance is the one it uses.
        HangManager.getInstance().setCurrentContext(this);
        activityContext = getContext();
        // Inflates the layout and returns its binding. ButterKnife.bind below must come after
        // this, since it looks views up in the content view.
        mActivityHangsContainerBinding = DataBindingUtil.setContentView(this, R.layout.activity_hangs_container);
        mHangsContainerViewModel = new HangsContainerViewModel();
        mHangsContainerViewModel.setUser(AccountManager.getInstance().getCurrentUser());
        mActivityHangsContainerBinding.setViewModel(mHangsContainerViewModel);
        mHangsContainerViewModel.setCallbacks(this);
        mHangsContainerViewModel.setMenuVisible(true);
        mHangsContainerViewModel.setRefreshVisible(false);
        mHangsContainerViewModel.setFabEnabled(true);

        AccountManager.getInstance().addOnCurrentUserChangedListener(this);

        ButterKnife.bind(this);
        // A restore carries the rotation flag and the re-entry flag. A fresh launch resets the
        // static intentExtrasProcessed, so this launch's initial hang extras are processed once in
        // onStartHang.
        if (savedInstanceState != null) {
        fromOrientationChange = savedInstanceState.getBoolean(FROM_ORIENTATION_CHANGE, false);
        AppLog.d("hcaflow", "fromOrientationChange set to: " + fromOrientationChange);
        entering_activity_again = savedInstanceState.getBoolean(ENTERING_ACTIVITY_AGAIN, false);
        } else {
        intentExtrasProcessed = false;
        }
        startTrackingPresence();
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The drawer header binding is made before setupSlideinDrawerMenu, which reads
        // mMenuSlideinHeaderBinding.userAvatar when the badge feature is on.
        if (!isLandscape) {
            mMenuSlideinHeaderBinding = MenuSlideinHeaderBinding.bind(mActivityHangsContainerBinding.slideinNavView.getHeaderView(0));
            mMenuSlideinHeaderBinding.setViewModel(mHangsContainerViewModel);
        }
        if (!isLandscape) {
            setSupportActionBar(mActivityHangsContainerBinding.homeToolbar);
            setTitle("");
            setupSlideinDrawerMenu();
            setupBottomNavBar();
            mLiveIndicator = findViewById(R.id.hang_video_live_indicator_hca);
            // Binds the action view of the "my profile" drawer item so it shows view-model data.
            mMenuitemHangiconBinding = MenuitemHangiconBinding.bind(mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_myprofile).getActionView());
            mMenuitemHangiconBinding.setViewModel(mHangsContainerViewModel);
            // The activity registers as a VideoViewManager listener before setVerticalView(false),
            // so it is already a listener when the initial horizontal state is set.
            HangManager.VideoViewManager.getInstance().addListener(this);
            AppLog.d(TAG, "Initial state of view is horizontal. Calling setVerticalView(false)");
            HangManager.VideoViewManager.getInstance().setVerticalView(false);
            // The pager starts hidden on the public tab; showHangManagementPanel reveals it.
            setupSelectionScreenContainer();
        }

        // Binds HangContext to this instance and adds the action palette. This must precede
        // configureHangPlugins, which enables plugins in that context.
        initializeHangPlugins();

        setupKeyboardWatcher(mRootLayout);

        // Landscape hides the navigation bar from the start; onKeyboardHidden reapplies fuller
        // immersive flags later.
        if (isLandscape) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // Both fallbacks make extras non-null, so only the postjoin action decides. The modal
        // opens on a first portrait creation for "friend_accepted" or "friend_request".
        Intent intent = getIntent() != null ? getIntent() : new Intent();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (extras != null) {

            if (!TextUtils.isEmpty(extras.getString(EXTRA_POSTJOIN_ACTION)) && ((extras.getString(EXTRA_POSTJOIN_ACTION).equals("friend_accepted") || extras.getString(EXTRA_POSTJOIN_ACTION).equals("friend_request"))) && !isLandscape && !entering_activity_again) {
                AppLog.d(TAG, "(onCreate) - starting notification");
                startActivityForResult(ModalContainerActivity.newNotificationsInstance(getContext()), REQUEST_MODAL);
            }
        }

        // Registered before the provider refreshes and data loads below, so any broadcasts they
        // trigger find the receivers in place.
        registerBroadcastReceivers();

        // Each provider refreshes only if its cached data is stale. When app info arrives,
        // broadcast_appmodelobtained reconfigures plugins and menu items.
        MonikerProvider.getMonikerProvider().refreshMonikerIfStale(getApplicationContext());
        AppInfoProvider.getsAppInfoProvider().refreshAppInfoIfStale();
        HangStyleProvider.getsHangStyleProvider().refreshHangStylesIfStale();

        AppLog.d("liveindicator", "onCreate() -> showLiveIndicatorIfVideoIsLive()");
        showLiveIndicatorIfVideoIsLive();
        showPlaylistOrGear();

        // disable the Playlist on Hang if feature.config is has showPlaylist == false
        if (!FeatureUtil.getInstance().isShowPlaylist() && mChannelPlaylistbutton != null) {
            mHangsContainerViewModel.setPlaylistVisible(false);
        } else if (FeatureUtil.getInstance().isShowPlaylist() && mChannelPlaylistbutton != null) {
            mHangsContainerViewModel.setPlaylistVisible(true);
        }

        // Configures plugins from whatever app info is cached now; the app-model broadcast runs
        // this again once fresh info arrives.
        configureHangPlugins();

        AppInfoProvider.getsAppInfoProvider().setYouTubeApiKey(
                getResources().getString(R.string.youtube_key));

        // listen for updates in the hangs service
        HangsProvider.getProvider().addHangConsumer(this);

        // start loading our hang data
        HangsProvider.getProvider().startDataLoad(-1, -1);
        }

@Override
public void onResume() {
        super.onResume();
}

@Override
public void onStart() {
        super.onStart();
        AppLog.d(TAG, "(onStart) called" + this.toString());

        AppLog.d("touchedactivity", "HangsContainerActivity - onstart");
        Crashlytics.log("HangsContainerActivity - onstart");

        // After a rotation while in a hang, the view model is refreshed, the geo slate is shown
        // again if needed, and the fragment manager's restored "hang_fragment" is re-attached to
        // the frame instead of building a new one.
        if (fromOrientationChange) {
        if (HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id)) {
        AppLog.d("hcaflow", "1. onConfigurationChanged : fromorientationchange ");

        setHangContainerViewModel();

        if (HangManager.getInstance().isHangGeoBlocked()) {
        showSlates(true);
        }
        AppLog.d("hcaflow", "onConfigurationChanged() - orientationChange is true, so reusing HangFragment");
        if (getSupportFragmentManager().findFragmentByTag("hang_fragment") != null) {
        mPublicHangFragment = (HangFragment) getSupportFragmentManager().findFragmentByTag("hang_fragment");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AppLog.d(TAG, "(onStart) - Replacing hang fragment");
        fragmentTransaction.replace(R.id.frame_for_hangfragment, mPublicHangFragment, "hang_fragment").commitAllowingStateLoss();
        }
        }
        }

        // After a stop or save unregistered the receivers, they are registered again here; the
        // first onStart finds them already registered by onCreate.
        if (!areBroadcastReceiversRegistered) {
        registerBroadcastReceivers();
        }

        AppLog.d("hcaflow", "2. onstart : calling onstarthang");
        setHangContainerViewModel();

        // The event is reloaded when the sync player's underlying media player has been released
        // while hanging with an event. It is skipped when a video switch is pending, because that
        // branch reaches loadEvent through processVideoChanged.
        if ((HangManager.getInstance().getMediaPlayer() != null) && (HangManager.getInstance().getMediaPlayer().isMediaPlayerNull()) && (HangManager.getInstance().getMediaPlayer() instanceof SyncMediaPlayer) && (HangManager.getInstance().isHanging()) && HangManager.getInstance().getEvent() != null && !HangManager.getInstance().isThereAPendingVideoToSwitch()) {
        // need to load event again
        HangManager.getInstance().loadEvent();
        }

        // A video switch recorded while this activity was away is applied once. HangManager gets
        // the new sync with its server switch time, the player changes video, and the pending
        // entry is cleared so the next onStart does not apply it again.
        if (HangManager.getInstance().isThereAPendingVideoToSwitch()) {
        AppLog.d("hcaflow", "there is a pending video to switch");
        AppLog.d("videoswitch", "hca - onstart() - there is a pending video to switch");
        videoToSwitch pendingVideoToSwitch = HangManager.getInstance().getPendingVideoToSwitch();

        if (pendingVideoToSwitch != null) {
        HangManager.getInstance().updateCurrentVideoFromChannelPresence(pendingVideoToSwitch.getPlayerSyncOfVideoToSwitch(), pendingVideoToSwitch.getServertimeWhenVideoSwitched());
        processVideoChanged(pendingVideoToSwitch.getPlayerSyncOfVideoToSwitch());
        HangManager.getInstance().clearPendingVideoToSwitch();
        }

        }

        // The hang state decides whether the home selection screen or the hang is shown.
        if (HangManager.getInstance().getHangState().equals("home_screen_not_hanging")) {
        showHangManagementPanel();
        } else {
        dontshowHangManagementPanel();
        }

        mIsCurrentActivity = true;
        HangManager.getInstance().setisHCARunning(true);

        HangManager.getInstance().setCurrentContext(this);
        activityContext = getContext();

        // After a rotation the player still points at the listener it was created with, so it is
        // re-pointed at this instance.
        if (HangManager.getInstance().getMediaPlayer() != null) {
        HangManager.getInstance().getMediaPlayer().setListener(this);
        }
        }

@Override
protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        AppLog.d(TAG, String.format("(onActivityResult) - requestCode: %1$d, resultCode: %2$d, data: %3$s", requestCode, resultCode, data));
        // Handled codes return before super.onActivityResult, so only the avatar crop and unknown
        // codes reach super.
        switch (requestCode) {

        // share sheet closed
        case FreebiesInfoActivity.REQUEST_SHARE_APP_LINK: {
        // The share sheet has closed. This sends the "ended" broadcast, which clears the
        // backgrounding flag set when the sheet opened.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));
        return;
        }
        case REQUEST_MODAL:
        // A modal can ask for the app-share flow by returning EXTRA_SHAREAPP = true with
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
        if (data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
        boolean shareapp = extras.getBoolean(EXTRA_SHAREAPP);
        if (shareapp) {
        shareAppClicked();
        }
        }
        }
        }
        return;

        case REQUEST_GUIDE:
        // After the guide returns OK, the hang fragment switches to chat if it is attached.
        if (resultCode == RESULT_OK) {
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.selectInteractionTypeChat();
        }
        }
        return;

        case REQUEST_VALIDATE_TICKET:
        // On a valid ticket the pending switch is retried from HangManager's stored ids. Both
        // flags, or neither, switch channel and hang; the hang flag alone switches the hang; the
        // channel flag alone switches the channel. The stored ids are reset afterwards in every
        // branch.
        if (resultCode == RESULT_OK) {
        if (HangManager.getInstance().getIsSwitchingHangForDigitalTicket() && HangManager.getInstance().getIsSwitchingChannelForDigitalTicket()) {
        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannelAndHang");
        String hangId = HangManager.getInstance().getHangIdForDigitalTicket();
        String channelId = HangManager.getInstance().getChannelIdForDigitalTicket();
        HangManager.getInstance().switchChannelAndHang(channelId, hangId);
        } else if (HangManager.getInstance().getIsSwitchingHangForDigitalTicket()) {
        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchHang");
        String hangId = HangManager.getInstance().getHangIdForDigitalTicket();
        HangManager.getInstance().switchHang(hangId);
        } else if (HangManager.getInstance().getIsSwitchingChannelForDigitalTicket()) {
        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannel");

        String hangId = HangManager.getInstance().getHangIdForDigitalTicket();
        String channelId = HangManager.getInstance().getChannelIdForDigitalTicket();
        HangManager.getInstance().switchChannel(channelId, hangId);
        } else {
        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannelAndHang");
        String hangId = HangManager.getInstance().getHangIdForDigitalTicket();
        String channelId = HangManager.getInstance().getChannelIdForDigitalTicket();
        HangManager.getInstance().switchChannelAndHang(channelId, hangId);
        }
        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - HIT NONE!!!");
        HangManager.getInstance().resetDigitalTicketHangIdChannelIdIsSwitchingChannel();
        } else {// person doesn't have a ticket / clicked cancel
        HangManager.getInstance().resetDigitalTicketHangIdChannelIdIsSwitchingChannel();
        if (mIsCurrentActivity) {
        try {
        Toast.makeText(getApplicationContext(), getString(R.string.ticket_modal_error_requires_ticket), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
        showHangManagementPanel();
        }


        return;

        // profile picture changed
        case UserBottomSheetFragmentGamified.REQUEST_CROP_AVATAR_IMAGE:
        // The crop result reloads the current user into the view model and re-sets it, so bound
        // avatars refresh, then falls through to super.
        AppLog.d("profilepicture", "in onactivityresult of hca");
        if (mHangsContainerViewModel != null) {
        mHangsContainerViewModel.setUser(AccountManager.getInstance().getCurrentUser());
        mActivityHangsContainerBinding.setViewModel(mHangsContainerViewModel);
        }
        break;

        default:
        break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        }

@Override
public void onStop() {
        super.onStop();
        AppLog.d(TAG, "(onStop) called" + this.toString());

        // Marks the activity as backgrounded for dialogs, toasts and fragment transactions, and
        // tells HangManager this screen is no longer running.
        mIsCurrentActivity = false;
        HangManager.getInstance().setisHCARunning(false);

        fromOrientationChange = false;
        AppLog.d("hcaflow", "setting orientationChange to false");
        // For a real stop, the hang fragment is told so and the next sync chip is allowed. On a
        // rotation the first chip is suppressed and receivers are unregistered here, since
        // onSaveInstanceState unregisters only when not rotating.
        if (!isChangingConfigurations()) {

        if (mPublicHangFragment != null) {
        mPublicHangFragment.onStopNotOrientationChange();
        }
        mShouldNotShowToast = false;

        }
        //orientaion change
        else {
        mShouldNotShowToast = true;
        AppLog.d(TAG, "(AnalyticsManager.Crashlytics.log) CONFIGURATION CHANGE");
        Crashlytics.log("CONFIGURATION CHANGE");
        unregisterBroadcastReceivers();
        }
        }

@Override
public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called" + this.toString());
        // Clears the flags and the view-model callbacks so the view model does not call back into
        // this destroyed instance.
        mAddedUpdateListener = false;
        fromOrientationChange = false;
        AppLog.d("touchedactivity", "setting orientationChange to false. hca.ondestroy()");
        Crashlytics.log("setting orientationChange to false. hca.ondestroy()");
        mHangsContainerViewModel.setCallbacks(null);
        AccountManager.getInstance().removeOnCurrentUserChangedListener(this);
        HangManager.getInstance().removeOnRemoteChangeLister(this);

        HangsProvider.getProvider().removeHangConsumer(this);
        if (areBroadcastReceiversRegistered) {
        unregisterBroadcastReceivers();
        }
        // Clears the static indicator only if it still points to this instance's view, so a value
        // set by another instance is left alone.
        if (mLiveIndicator != null && mLiveIndicator == findViewById(R.id.hang_video_live_indicator_hca)) {
        mLiveIndicator = null;
        }

        stopTrackingPresence();
        HangManager.VideoViewManager.getInstance().removeListener(this);
        // Tears down the plugin context only if this instance owns it: a newer instance's
        // initializeHangPlugins has already destroyed this one's and made its own.
        clearHangPlugins();
        super.onDestroy();
        }

@Override
public void onBackPressed() {
        // Close any open drawer first.
        if (isSlideInMenuOpen) {
        // The nav drawer is closed first, and the avatar drawer too if both are flagged open.
        onShowMenu(false);
        if (isSlideInAvatarViewOpen) {
        onShowAvatars(false);
        }
        } else if (isSlideInAvatarViewOpen) {
        onShowAvatars(false);
        } // Otherwise, step back within the hang or leave it.
        else if (HangManager.getInstance().isHanging()) {
        // Inside a hang, back steps out gradually: close the action palette, then return the hang
        // fragment to chat, and only then leave to the home screen.
        if (isActionPaletteOpen()) {
        closeActionPalette();
        } else if (mPublicHangFragment != null && mPublicHangFragment.getAppMode() != HangFragment.INTERACTION_TYPE_CHAT) {
        mPublicHangFragment.selectInteractionTypeChat();
        } else {
        showHangManagementPanel();
        }

        } else {

        // On the home screen, back shows the exit-app dialog instead of finishing directly.
        SpannableStringBuilder exitapp = new SpannableStringBuilder(getResources().getString(R.string.warning_exitApp));
        exitAppDialog newexitdialog = exitAppDialog.newInstance(this, getResources().getString(R.string.warning_exitAppTitle), "", "Yes", null);
        newexitdialog.setSpannableMsg(exitapp);
        newexitdialog.show();
        }
        // Logged for every back press, whichever branch ran.
        AnalyticsManager.log("hang_backpress_pressed");
        }

@Override
public void onSaveInstanceState(Bundle savedInstanceState) {
        AppLog.d(TAG, "Saved instance");
        // Only a configuration change is flagged for onStart's fragment reuse. Otherwise the
        // avatars fragment reference is dropped and receivers are unregistered.
        if (isChangingConfigurations()) {
        savedInstanceState.putBoolean(FROM_ORIENTATION_CHANGE, true);
        } else {
        savedInstanceState.putBoolean(FROM_ORIENTATION_CHANGE, false);
        mHangAvatarsFragment = null;

        unregisterBroadcastReceivers();
        }
        // Always written, so any instance recreated from this bundle skips the postjoin
        // notifications modal.
        savedInstanceState.putBoolean(ENTERING_ACTIVITY_AGAIN, true);
        super.onSaveInstanceState(savedInstanceState);
        }

/**
 * Logs the tag, id and string of each attached fragment that is visible; used only for
 * diagnostics.
 */
private void listallfragments() {


        AppLog.d("listfragments", ".................................");

        AppLog.d("listfragments", "listing all fragments");

        List<Fragment> fragmentList = getActiveFragments();

        if (fragmentList.size() > 0) {
        for (Fragment fragment : fragmentList) {
        AppLog.d("listfragments", "tag: " + fragment.getTag() + "id: " + fragment.getId() + " tostring: " + fragment.toString());
        }
        }

        AppLog.d("listfragments", ".................................");
        }

/**
 * An empty id returns before the loading view shows. Otherwise the loading view stays up until a
 * join broadcast hides it.
 */
private void getHangInfo(final String hangId) {
        if (TextUtils.isEmpty(hangId)) {
        return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        HangManager.getInstance().getHangInfo(hangId);
        }

/**
 * Both ids are required; if either is empty, nothing is requested and the loading view stays as it
 * is.
 */
private void getHangAndChannelInfo(final String initialHangId, final String initialChannelId) {

        if (TextUtils.isEmpty(initialHangId) || TextUtils.isEmpty(initialChannelId)) {
        return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        HangManager.getInstance().getHangAndChannelInfo(initialHangId, initialChannelId);
        }

/**
 * True only when the initial hang has a channel with a PlayerSync and the current hang has a
 * channel.
 */
private boolean isValidHang(Hang initialHang, Hang currentHang) {
        return initialHang != null && initialHang.channel != null && initialHang.channel.playerSync != null && currentHang != null && currentHang.channel != null;
        }

/**
 * Needs a non-null remote holder. Only the current remote holder gets the playlist, which takes
 * the HangFragment's frame under "youtube_playlist_fragment".
 */
private void showYouTubePlaylist() {
        RemoteHolder currentRemoteHolder = HangManager.getInstance().getCurrentRemoteHolder();
        if (AccountManager.getInstance().isCurrentUserId(currentRemoteHolder.userId)) {
        if (mPublicHangFragment != null) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(mPublicHangFragment);
        fragmentTransaction.commitAllowingStateLoss();
        }
        mYouTubePlaylistFragment = YouTubePlaylistFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_for_hangfragment, mYouTubePlaylistFragment, "youtube_playlist_fragment").commitAllowingStateLoss();
        }

        }

/**
 * Does nothing in landscape, where mMenuSlideinHeaderBinding stays null, or on the home screen.
 * Otherwise it pushes the current hang and user into the view model.
 */
private void setHangContainerViewModel() {

        if (mActivityHangsContainerBinding != null && mHangsContainerViewModel != null && mMenuSlideinHeaderBinding != null) {
        if (!HangManager.getHangState().equals("home_screen_not_hanging")) {
        mHangsContainerViewModel.setHang(HangManager.getInstance().currentHang());
        mHangsContainerViewModel.setUser(AccountManager.getInstance().getCurrentUser());
        mActivityHangsContainerBinding.setViewModel(mHangsContainerViewModel);
        }
        }

        }

/**
 * With no current hang it falls back to the home screen instead of building a fragment.
 */
private void onCreateHang() {
        AppLog.d("hcaflow", "1. in onCreateHang()");
        if (HangManager.getInstance().currentHang() == null) {
        showHangManagementPanel();
        return;
        }

        Hang currentHang = HangManager.getInstance().currentHang();
        if (currentHang == null) {
        AppLog.e(TAG, "(onCreateHang) Null hang, something went wrong!");
        return;
        }

        // The view model gets the hang before the fragment exists, so bound toolbar views are
        // already current when it appears.
        mHangsContainerViewModel.setHang(currentHang);
        mActivityHangsContainerBinding.setViewModel(mHangsContainerViewModel);
        setupEmoteView();

        // This transaction is opened before the removal transaction below but committed after it.
        // The old fragment is removed first, then the new one replaces whatever is left in the
        // frame.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();


        // if there is an already existing fragment lying around, remove it and add a new one
        if (mPublicHangFragment != null) {
        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
        fragmentTransaction1.remove(mPublicHangFragment);
        fragmentTransaction1.commitAllowingStateLoss();
        }


        AppLog.d("hcaflow", "2. onCreateHang() - not from orientationChange, so removing and then adding HangFragment");

        // The "hang_fragment" tag is the one onStart looks up after a rotation to reuse this
        // fragment.
        mPublicHangFragment = HangFragment.newInstance(currentHang);
        AppLog.d(TAG, "(onCreateHang) - Replacing hang fragment");
        fragmentTransaction.replace(R.id.frame_for_hangfragment, mPublicHangFragment, "hang_fragment").commitAllowingStateLoss();
        AppLog.d(TAG, String.format("(onCreateHang) - mPublicHangFragment reinitialized - %1$s", mPublicHangFragment));

        }

private void createAndSetupHangAvatarsFragment() {

        // Landscape has no avatar drawer. Without a current hang id, mHangAvatarsFragment keeps
        // its previous value for the replace below.
        if (isLandscape) {
        return;
        }
        if (HangManager.getInstance() != null && HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id)) {
        // Creating the users fragment
        mHangAvatarsFragment = AvatarsFragment.newInstance(HangManager.getInstance().currentHang().id);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.slidein_avatar_view, mHangAvatarsFragment, "hang_avatar_fragment");
        fragmentTransaction.commitAllowingStateLoss();
        }

private void onStartHang() {
        AppLog.d("hcaflow", "3. in onStartHang()");

        // Runs only while HangManager reports the user as hanging; join and switch receivers call
        // it after the state has been set.
        if (!HangManager.getInstance().isHanging()) {
        return;
        }

        // The launch extras are read once per launch, guarded by the static flag. TimeUtil is
        // initialized on that first pass.
        if (!intentExtrasProcessed) {
        TimeUtil.init();
        Intent intent = getIntent() != null ? getIntent() : new Intent();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();


        // load hang info
        String initialHangId = extras.getString(EXTRA_INITIAL_HANG_ID);
        mInitialHangId = initialHangId;

        if (!TextUtils.isEmpty(initialHangId)) {
        // A channel id alongside the hang id fetches both; a hang id alone fetches the hang.
        // Without either, no request is made.
        if (extras != null && !TextUtils.isEmpty(extras.getString(EXTRA_INITIAL_CHANNEL_ID))) {
        AppLog.d("hcaflow", "1. onStartHang : calling getHangAndChannelInfo()");
        getHangAndChannelInfo(mInitialHangId, extras.getString(EXTRA_INITIAL_CHANNEL_ID));
        } else {
        AppLog.d("hcaflow", "1. onStartHang : calling getHangInfo()");
        getHangInfo(mInitialHangId);
        }
        } else {
        AppLog.d("hcaflow", "4. onStartHang : NOT calling switchHang(0)");
        }
        // Set even when no id was present, so later onStartHang calls skip this block until a
        // fresh launch resets it in onCreate.
        intentExtrasProcessed = true;
        }

        // An existing hang fragment means the player is resumed: restoreWelvanexPlayer for Welvanex
        // video, or playYouTube with the channel's sync for YouTube. With no fragment, one is
        // created.
        if (mPublicHangFragment != null) {
        AppLog.d("hcaflow", "5. onstarthang : hangfragment is not null");
        if (!HangManager.getInstance().isYouTubeVideo()) {
        AppLog.d("hcaflow", "6. onstarthang : its not a youtubevideo, so calling restoreWelvanexPlayer");
        restoreWelvanexPlayer();
        } else {
        AppLog.d("hcaflow", "6. onstarthang : it is a youtubevideo, so calling restoreWelvanexPlayer");
        // The YouTube path needs currentHang() and its channel non-null, since it reads the
        // channel's PlayerSync directly.
        playYouTube(HangManager.getInstance().currentHang().channel.playerSync);
        }
        } else {
        AppLog.d("hcaflow", "4. onstarthang : hangfragment NULLl - calling onCreateHang()");
        onCreateHang();
        }
        }

@Override
public void onAttachFragment(Fragment fragment) {
        // Every attached fragment is recorded; entries are never removed, only skipped once
        // cleared.
        fragList.add(new WeakReference<Fragment>(fragment));
        }

public List<Fragment> getActiveFragments() {
        ArrayList<Fragment> activeFragments = new ArrayList<Fragment>();
        for (WeakReference<Fragment> ref : fragList) {
        Fragment fragment = ref.get();
        if ((fragment != null)) {
        if (fragment.isVisible()) {
        activeFragments.add(fragment);
        }
        }
        }
        return activeFragments;
        }


/**
 * AccountManager Callbacks
 */

@Override
public void onSessionChanged(Token session) {
        // A null session or a logged-out state ends this screen.
        if (session == null || !AccountManager.getInstance().isLoggedIn()) {
        finish();
        return;
        }
        }

/**
 * sync media player
 */
@Override
public void onVideoUnavailable() {
        // do not show slate for youtube videos
        if (!HangManager.getInstance().isYouTubeVideo()) {
        // showSlates(false) shows the plain unavailable slate, without the geo image, and also
        // stops the player.
        showSlates(false);
        stopPlayer();
        }
        }


/**
 * 0 means never shown and returns true. Otherwise it is true only when more than 3,600,000 ms have
 * passed: shown at T, a check at T+3,600,000 returns false and one at T+3,600,001 returns true.
 */
public boolean hasOneHourElapsedSinceLastCellularPopupShown(long timeWhenLastCellularPopupShown) {
        if (timeWhenLastCellularPopupShown == 0) {
        return true;
        }
        else if (timeWhenLastCellularPopupShown + (1000 * 60 * 60) < System.currentTimeMillis()) {
        return true;
        }
        else {
        return false;
        }
        }

@Override
public void onPlayingFromCellularNetwork() {

        // The warning needs a live, foreground activity and an active hang. It is rate-limited to
        // one per hour, and the time is stamped only after the dialog is shown.
        if (!isFinishing() && mIsCurrentActivity && HangManager.getInstance().isHanging()) {
        if (! hasOneHourElapsedSinceLastCellularPopupShown(timeWhenLastCellularPopupShown)) {
        AppLog.d("hcaflow", "not showing cellular popup. not one hour yet");
        return;
        }
        else {
        AppLog.d("hcaflow", "showing cellular popup.");
        }
        ColoredBorderBaseDialogFragment newFragment = ColoredBorderBaseDialogFragment.newInstance(getResources().getString(R.string.warning_onMobileNetworkTitle), getResources().getString(R.string.warning_onMobileNetworkMessage), getResources().getString(R.string.ok), null, null);
        newFragment.show(getSupportFragmentManager(), "cellularnetworkdialog");

        timeWhenLastCellularPopupShown = System.currentTimeMillis();
        }
        else {
        AppLog.d("hcaflow", "not showing cellular popup. activity not active");
        }
        }

@Override
public void onNoNetworkConnection() {
        AppLog.e("hcaflow", "ON NO NETWORK CONNECTION!!");

        if (!isFinishing() && mIsCurrentActivity) {
        // A non-cancelable dialog: the user must press OK, which dismisses it and stops the player
        // unless the activity has been destroyed by then.
        new AlertDialog.Builder(HangsContainerActivity.this).setTitle(R.string.warning_noNetworkConnectionTitle).setMessage(R.string.warning_noNetworkConnectionMessage).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
@Override
public void onClick(DialogInterface dialog, int which) {
        if (dialog != null && !HangsContainerActivity.this.isDestroyed()) {
        dialog.dismiss();
        stopPlayer();
        }
        }
        }).show();
        }



        }

@Override
public void onVideoOutOfRegion() {
        // The player reports the video as out of region. This shows the geo slate with the
        // channel's image and stops the player; the current hang's channel must be present.
        showSlates(true);
        stopPlayer();
        }

@Override
public void onSyncedVideo(boolean ownerPresent) {
        AppLog.d(TAG, String.format("(onSyncedVideo) - %1$s, hang: %2$s", this, mPublicHangFragment));
        // Forwards to the hang fragment when attached, then resizes the video frame for the
        // video's orientation through VideoViewManager.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.onSyncedVideo(ownerPresent);
        }
        AppLog.d(TAG, String.format("(onSyncedVideo) - Setting view to video orientation. Calling setVerticalView. HangManager.isVerticalVideo: %1$b", HangManager.getInstance().isVerticalVideo()));
        HangManager.VideoViewManager.getInstance().setVerticalView(HangManager.getInstance().isVerticalVideo());

        // Update live indicator.
        runOnUiThread(new Runnable() {
@Override
public void run() {
        showLiveIndicatorIfVideoIsLive();
        listallfragments();
        hideSlates();
        }
        });
        }

@Override
public void onCompleted() {
        AppLog.d(TAG, String.format("(onCompleted) - %1$s, hang: %2$s", this, mPublicHangFragment));
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.onCompleted();
        }
        }

@Override
public void onPlayerSyncing(String videoTime) {
        AppLog.d(TAG, String.format("onPlayerSyncing - %1$s", videoTime));

        runOnUiThread(new Runnable() {
@Override
public void run() {
        // A message is shown only after the first suppressed one and only when the feature flag
        // allows. The chip pops "syncing" for 1500 ms. The else branch clears the suppression, so
        // exactly one message is skipped.
        if (!mShouldNotShowToast && FeatureUtil.getInstance().isShowSynchingYourStreamMessage()) {
        mVideoChip.setText(getString(R.string.sync_is_syncing));
        LayoutUtil.popView(mVideoChip, 1500);
        } else {
        mShouldNotShowToast = false;
        }
        }
        });
        }

@Override
public void onPlayerWontSync() {
        runOnUiThread(new Runnable() {
@Override
public void run() {
        // Same gate as onPlayerSyncing, but the chip stays for 3500 ms.
        if (!mShouldNotShowToast && FeatureUtil.getInstance().isShowSynchingYourStreamMessage()) {
        mVideoChip.setText(getString(R.string.sync_is_syncing));
        LayoutUtil.popView(mVideoChip, 3500);
        } else {
        mShouldNotShowToast = false;
        }
        }
        });
        }

@Override
public void onStreamChanging(String videoTime) {


        AppLog.d(TAG, String.format("onStreamChanging - %1$s", videoTime));
        runOnUiThread(new Runnable() {
@Override
public void run() {
        if (!mShouldNotShowToast && FeatureUtil.getInstance().isShowSynchingYourStreamMessage()) {
        mVideoChip.setText(getString(R.string.sync_is_syncing));
        LayoutUtil.popView(mVideoChip, 1500);
        } else {
        mShouldNotShowToast = false;
        }
        }
        });
        }

@Override
public void onStreamChanged() {
        AppLog.d(TAG, String.format("onStreamChanged"));
        runOnUiThread(new Runnable() {
@Override
public void run() {
        // The new stream is playing, so processVideoChanged may accept video changes again. The
        // live indicator and the frame orientation are refreshed for the new stream.
        callingNetworkForVideo = false;
        AppLog.d("liveindicator", "onStreamChanged() -> showLiveIndicatorIfVideoIsLive()");
        showLiveIndicatorIfVideoIsLive();
        AppLog.d(TAG, String.format("(onStreamChanged) - Setting view to video orientation. Calling setVerticalView. HangManager.isVerticalVideo: %1$b", HangManager.getInstance().isVerticalVideo()));
        HangManager.VideoViewManager.getInstance().setVerticalView(HangManager.getInstance().isVerticalVideo());
        listallfragments();
        }
        });

        }




@Override
public void onIsPlayingChanged(final boolean isPlaying) {

        runOnUiThread(new Runnable() {
@Override
public void run() {
        if (!mShouldNotShowToast && FeatureUtil.getInstance().isShowSynchingYourStreamMessage()) {
        // The remote owner does not get the chip. Other members see "syncing" when playing or
        // "paused" otherwise, for 1500 ms.
        if (!HangManager.getInstance().isCurrentOwner()) {
        mVideoChip.setText(getString(isPlaying ? R.string.sync_is_syncing : R.string.sync_is_paused));
        LayoutUtil.popView(mVideoChip, 1500);
        }
        } else {
        mShouldNotShowToast = false;
        }
        }
        });
        }

@Override
public void onNewCurrentVideo(final PlayerSync playerSyncVideo) {

        AppLog.d("hcaflow", "onnewcurrentvideo :");

        runOnUiThread(new Runnable() {
@Override
public void run() {
        AppLog.d("hcaflow", "onnewcurrentvideo : run()");
        // The current channel's PlayerSync is updated and mirrored into the intent's initial hang
        // before the player gets the video. getMediaPlayer() must be non-null here.
        if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null) {
        HangManager.getInstance().currentHang().channel.playerSync = playerSyncVideo;
        }
        updateIntentBundle(playerSyncVideo);
        HangManager.getInstance().getMediaPlayer().setVideo(playerSyncVideo);
        // While the keyboard is up, focus returns to the chat box after the switch.
        if (mIsKeyboardShown) {
        // Put the focus back into the chat box when video switches while keyboard is shown
        if (getCurrentHangFragment() != null) {
        getCurrentHangFragment().reFocusChatInput();
        }
        }

        }
        });
        }


/**
 * PUBLIC HANG EVENTS
 */

@Override
public void onShowMenu(boolean show) {
        if (show) {
        // On open, the user is refreshed from the API if more than USER_UPDATE_TIMEOUT has passed,
        // and every drawer item is unchecked so none stays highlighted from a previous tap.
        if (System.currentTimeMillis() - mLastUserUpdate > USER_UPDATE_TIMEOUT) {
        AccountManager.getInstance().updateUserFromApi();
        }
        Menu menu = mActivityHangsContainerBinding.slideinNavView.getMenu();
        for (int i = 0, count = menu.size(); i < count; i++) {
        menu.getItem(i).setChecked(false);
        }
        // The flag is set before openDrawer, so onDrawerOpened finds it set and does not call back
        // in.
        if (!isSlideInMenuOpen) {
        isSlideInMenuOpen = true;
        mActivityHangsContainerBinding.drawerContainer.openDrawer(mActivityHangsContainerBinding.slideinNavView);
        }
        } else if (isSlideInMenuOpen) {
        isSlideInMenuOpen = false;
        mActivityHangsContainerBinding.drawerContainer.closeDrawer(mActivityHangsContainerBinding.slideinNavView);
        }
        }

@Override
public void onShowAvatars(boolean show) {
        // Avatars exist only inside a non-featured hang. Any other call, a close included, only
        // shows the "no members" toast.
        if (HangManager.getInstance().isHanging() && !HangManager.getInstance().currentHang().isFeatured) {
        if (show) {
        // An attached avatars fragment is refreshed; otherwise one is created and placed in the
        // avatar drawer.
        if (mHangAvatarsFragment != null && mHangAvatarsFragment.isAdded()) {
        mHangAvatarsFragment.refreshAvatars();
        } else {
        createAndSetupHangAvatarsFragment();
        }
        if (!isSlideInAvatarViewOpen) {
        isSlideInAvatarViewOpen = true;
        mActivityHangsContainerBinding.drawerContainer.openDrawer(mActivityHangsContainerBinding.slideinAvatarView);
        } else {
        AppLog.d(TAG, "(onShowAvatars) - Panel already showing.");
        }
        } else if (isSlideInAvatarViewOpen) {
        isSlideInAvatarViewOpen = false;
        mActivityHangsContainerBinding.drawerContainer.closeDrawer(mActivityHangsContainerBinding.slideinAvatarView);
        } else {
        AppLog.d(TAG, "(onShowAvatars) - Panel already closed.");
        }
        } else {
        AndroidUtils.makeAndShowToast(this, R.string.slidein_no_members_in_featured, Toast.LENGTH_LONG);
        }
        }

@Override
public void onRefresh(boolean show) {
        // Only show = true on the public tab refreshes anything, and only while the tabs fragment
        // is attached; false only logs.
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.selectionScreenViewPager != null) {
        if (show) {
        if (mActivityHangsContainerBinding.selectionScreenViewPager.getCurrentItem() == TAB_PUBLIC_HANG) {
        HangManagementTabsFragment tabsFragment = mSelectionScreenFragmentPagerAdapter.getHangManagementFragment();
        if (tabsFragment != null && tabsFragment.isAdded()) {
        tabsFragment.startDataRefresh();
        }
        }
        } else {
        AppLog.d(TAG, "(onRefresh) - Unexpected state. No refresh while in main hang");
        }
        }
        }

@Override
public void onClickOutsideActionPalette() {
        closeActionPalette();
        }

/**
 * HANGLIST ACTIVITY EVENTS
 */


@Override
public void onUserSelected(User user) {

        // Opens the chosen user's modal and closes the avatar drawer.
        showUserPage(user);
        onShowAvatars(false);

        }

/**
 * AVATAR FRAGMENT EVENTS
 */

@Override
public void onCurrentUserUpdate(User user) {
        // A null user is ignored. A real update resets the two-minute timer that onShowMenu
        // checks.
        if (user != null) {
        mHangsContainerViewModel.setUser(user);
        mLastUserUpdate = System.currentTimeMillis();
        }
        }


/**
 * PRIVATE METHODS
 */

private void setupEmoteView() {
        // This activity receives the emote canvas's DrawingViewListener callbacks.
        mEmotesView.setListener(this);
        }

public void inviteFriend_shareApp() {

        // Three paths, chosen by feature flags. Referral freebies open the refer-a-friend modal.
        // The no-referral flag shares plain text with the static share link, after requiring a
        // username and a non-empty link string. Otherwise a deep link is created through
        // shareAppClicked.
        if (FeatureUtil.getInstance().gethasFreebiesForFriendReferral()) {
        startActivityForResult(ModalContainerActivity.newReferAFriendInstance(getContext()), REQUEST_MODAL);
        } else if (FeatureUtil.getInstance().isnoReferralNoDeeplinkShareApp()) {

        if (AccountManager.getInstance().getCurrentUser() == null || TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().username) || TextUtils.isEmpty(getString(R.string.share_link_url))) {
        return;
        }


        Intent sharingIntent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), "", getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name), getString(R.string.share_link_url)));

        if (sharingIntent.resolveActivity(getPackageManager()) != null) {
        // The "started" broadcast comes before the share sheet; its REQUEST_SHARE_APP_LINK result
        // sends the "ended" one.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
        startActivityForResult(sharingIntent, FreebiesInfoActivity.REQUEST_SHARE_APP_LINK);
        } else {
        AppLog.e(TAG, "(onClick) Share client not found!");
        AndroidUtils.makeAndShowToast(getContext(), getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT);
        }

        // Logged whether or not a share client was found, but not after the early return above.
        AnalyticsManager.log("freebie_info_share_app");


        } else {
        shareAppClicked();
        }


        }

private void playYouTube(final PlayerSync playerSync) {
        AppLog.d(TAG, "(playYouTube) called" + this.toString());
        AppLog.d("hcaflow", "7. playYouTube()");
        runOnUiThread(new Runnable() {
@Override
public void run() {
        // Stores the sync on the current channel, makes sure a YouTube player and its fragment are
        // present, hides the slates, and then sets the video.
        if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null) {
        HangManager.getInstance().currentHang().channel.playerSync = playerSync;
        }

        startYoutubeFragment();
        hideSlates();

        if (HangManager.getInstance().getMediaPlayer() != null) {
        HangManager.getInstance().getMediaPlayer().setVideo(playerSync);
        }
        }
        });
        }

private void startYoutubeFragment() {
        AppLog.d("hcaflow", "8. starting youtubeplayfragment");
        // Any player that is not a SyncYouTubeMediaPlayer is replaced by a new one with this
        // activity as listener.
        if (HangManager.getInstance().getMediaPlayer() == null || !(HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) {
        HangManager.getInstance().setMediaPlayer(new SyncYouTubeMediaPlayer(this));
        }

        // Reuse the player fragment if it is still added.
        Fragment mediaPlayerFragment = HangManager.getInstance().getMediaPlayer().getFragment();
        if (mediaPlayerFragment == null || !mediaPlayerFragment.isAdded()) {
        mediaPlayerFragment = HangManager.getInstance().getMediaPlayer().createFragment();
        }

        if (mediaPlayerFragment == null) {
        AppLog.e(TAG, "(playYouTube) mediaPlayerFragment is null");
        return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The simple class name is the tag showHangManagementPanel uses to find and remove this
        // fragment.
        fragmentTransaction.replace(R.id.hang_video, mediaPlayerFragment, SyncYouTubeMediaPlayer.class.getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
        }

private void startWelvanexPlayerFragment() {

        AppLog.d("hcaflow", "9. kisweplayfragment");
        getSupportFragmentManager().findFragmentByTag("WelvanexMediaPlayer");

        // getMediaPlayer() must be non-null here, since this log dereferences it.
        AppLog.d("videoswitch", "videoSourceIdWhenPlayerFragmentStarted: " + HangManager.getInstance().getMediaPlayer().getVideoSourceIdWhenPlayerFragmentStarted() + " event to start sourceid: ");


        // The Welvanex player fragment is added only once an event is loaded. The "WelvanexMediaPlayer"
        // tag is used by restoreWelvanexPlayer and showHangManagementPanel. getMediaPlayer() must be
        // non-null here, since the log above dereferences it.
        if (HangManager.getInstance().getEvent() != null) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.hang_video, HangManager.getInstance().getMediaPlayer().createFragment(), "WelvanexMediaPlayer");
        fragmentTransaction.commitAllowingStateLoss();
        AppLog.d("hcaflow", "10. startWelvanexPlayerFragment() - create it");
        }
        listallfragments();
        }

@Override
public void onPlayYouTube(String videoId, String viewType, String video_title) {
        // The hang fragment switches to chat first, so the toss area shows beside the new video.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.selectInteractionTypeChat();
        }
        playYouTube(videoId, viewType, video_title);
        }

private void playYouTube(final String videoId, final String viewType, final String videoTitle) {
        AppLog.d(TAG, "(playYouTube) called" + this.toString());
        AppLog.d("hcaflow", "playYouTube()");

        // Presence status tracking is stopped before a user-chosen YouTube video takes over.
        ChannelPresence.getInstance().stopStatusTracking();

        runOnUiThread(new Runnable() {
@Override
public void run() {
        AppLog.d("hcaflow", "playYouTube() - 1");
        // A new YouTube player is made owner, since this user picked the video. An existing
        // YouTube player keeps its current owner flag.
        if (HangManager.getInstance().getMediaPlayer() == null || !(HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) {
        HangManager.getInstance().setMediaPlayer(new SyncYouTubeMediaPlayer((SyncMediaPlayer.SyncMediaPlayerListener) activityContext));

        HangManager.getInstance().getMediaPlayer().setIsOwner(true);
        }

        // The sync starts the video from offset "0.0f" as playing. serverStartTime is the current
        // UTC time in Joda's ISO-8601 string form. The video is set before the fragment is placed.
        PlayerSync playerSync = new PlayerSync();
        playerSync.contentId = videoId;
        playerSync.deliveryType = viewType;
        playerSync.offset = "0.0f";
        playerSync.playerState = "playing";
        playerSync.serverStartTime = String.valueOf(new DateTime(DateTimeZone.UTC));
        playerSync.contentTitle = videoTitle;

        HangManager.getInstance().getMediaPlayer().setVideo(playerSync);
        startYoutubeFragment();
        hideSlates();
        }
        });
        }

private void restoreWelvanexPlayer() {
        if (HangManager.getInstance().getMediaPlayer() != null) {
        // With no player fragment, a leftover "WelvanexMediaPlayer" fragment is removed while in
        // the foreground. With a fragment and a paused player, the player resumes.
        if (HangManager.getInstance().getMediaPlayer().getFragment() == null) {
        if (mIsCurrentActivity && !isFinishing()) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment playerFragment = fragmentManager.findFragmentByTag("WelvanexMediaPlayer");
        if (playerFragment != null) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(playerFragment);
        fragmentTransaction.commitAllowingStateLoss();
        }
        }
        } else if (HangManager.getInstance().getMediaPlayer().isPaused()) {
        AppLog.d(TAG, "will resume player");
        AppLog.d("hcaflow", "restoreWelvanexPlayer() -  player.resumeplayer() called");
        HangManager.getInstance().getMediaPlayer().resumePlayer();
        }
        } else {
        AppLog.d("hcaflow", "restoreWelvanexPlayer() - mSyncMediaPlayer is null");
        }

        AppLog.d("hcaflow", "8. restoreWelvanexPlayer() - setting fromOrientationChange to false");
        // Always cleared here, so reuse after rotation happens once.
        fromOrientationChange = false;
        listallfragments();
        }

private void stopPlayer() {
        AppLog.d(TAG, "(stopPlayer) called" + this.toString());
        if (HangManager.getInstance().getMediaPlayer() == null) {
        return;
        }
        // The fragment is removed only while in the foreground, but the player is destroyed either
        // way.
        if (HangManager.getInstance().getMediaPlayer().getFragment() != null) {
        if (mIsCurrentActivity) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(HangManager.getInstance().getMediaPlayer().getFragment());
        fragmentTransaction.commitAllowingStateLoss();
        }
        }
        HangManager.getInstance().getMediaPlayer().destroy();
        }

private boolean isOnHang(Hang hang) {
        // True only when the hang fragment is attached and the given hang equals HangManager's
        // current hang.
        return mPublicHangFragment != null && mPublicHangFragment.isAdded() && hang != null && hang.equals(HangManager.getInstance().currentHang());
        }

private HangFragment getCurrentHangFragment() {
        return mPublicHangFragment;
        }

private void setupKeyboardWatcher(final View root) {
        // Runs on every layout pass of the root view. Missing status-bar or navigation-bar
        // dimensions count as 0.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

@Override
public void onGlobalLayout() {
        boolean keyboardHidden;
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int status = id > 0 ? getResources().getDimensionPixelSize(id) : 0;

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as hidden when root height minus (status + nav + visible frame
        // height) is 0 or less. Example: root 2000, status 60, nav 120, visible 1820 gives 0, so
        // hidden; with an 800 px keyboard, visible 1020 gives 800, so shown.
        keyboardHidden = root.getRootView().getHeight() - (status + height + rect.height()) <= 0;
        // Callbacks fire only on a change of state, so repeated layouts with the same result do
        // nothing.
        if (keyboardHidden && mIsKeyboardShown) {
        onKeyboardHidden();
        mIsKeyboardShown = false;
        } else if (!keyboardHidden && !mIsKeyboardShown) {
        onKeyboardShown();
        mIsKeyboardShown = true;
        }
        }
        });
        }

//------------------------------------------------------------------------------------------------------------------------
// Keyboard Handling
//------------------------------------------------------------------------------------------------------------------------

private void onKeyboardShown() {
        AppLog.d(TAG, "onKeyboardShown");
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.bottomNavViewBar != null) {
        // The bottom nav is hidden while typing so it does not sit above the keyboard.
        mActivityHangsContainerBinding.bottomNavViewBar.setVisibility(View.GONE);
        }
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.onKeyboardShown();
        }

        }

private void onKeyboardHidden() {
        AppLog.d(TAG, "onKeyboardHidden");
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Landscape before KitKat gets low-profile plus layout-fullscreen. Landscape on KitKat and
        // later gets fullscreen, immersive-sticky and hidden navigation. Portrait gets only
        // layout-stable.
        int uiOptions = isLandscape ? Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.onKeyboardHidden();
        }

        if (!isLandscape) {
        // delay until after hang fragment processed keyboard hidden event that toggles chat and toss view
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.bottomNavViewBar != null) {
        mActivityHangsContainerBinding.bottomNavViewBar.postDelayed(new Runnable() {
@Override
public void run() {
        mActivityHangsContainerBinding.bottomNavViewBar.setVisibility(View.VISIBLE);
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.showAndSetupChatInput(false);
        }
        }
        }, 100);
        }
        }
        }

/**
 * Show the live indicator when the current video is live
 */
private void showLiveIndicatorIfVideoIsLive() {

        // Acts only when a player exists and the indicator view was found, so nothing changes in
        // landscape. Live video shows it unless the event is flagged loki.
        if (HangManager.getInstance().getMediaPlayer() != null && mLiveIndicator != null) {
        if (HangManager.getInstance().getMediaPlayer().isVideoLive() && !HangManager.getInstance().getisEventLoki()) {
        mHangsContainerViewModel.setLiveIndVisible(true);
        } else {
        if (mLiveIndicator != null && mHangsContainerViewModel != null) {
        mHangsContainerViewModel.setLiveIndVisible(false);
        }
        }
        }

        }


/**
 * Updates the PlayerSync inside the intent's EXTRA_INITIAL_HANG and stores the intent with
 * setIntent. Without that extra, or without a channel, the intent is left untouched.
 */
private void updateIntentBundle(final PlayerSync playerSync) {
        Intent intent = getIntent() != null ? getIntent() : new Intent();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();

        Hang hang = extras.getParcelable(EXTRA_INITIAL_HANG);

        if (hang != null && hang.channel != null) {
        hang.channel.playerSync = playerSync;
        intent.putExtra(EXTRA_INITIAL_HANG, (Parcelable) hang);
        setIntent(intent);
        }
        }

/**
 * Copies the channel of the stored initial hang onto hangToUse and stores hangToUse as the new
 * initial hang. setIntent runs even when nothing changed.
 */
private void updateIntentBundle(Hang hangToUse) {

        Intent intent = getIntent() != null ? getIntent() : new Intent();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Hang currentHang = extras.getParcelable(EXTRA_INITIAL_HANG);
        if (currentHang != null && currentHang.channel != null && hangToUse != null) {
        hangToUse.channel = currentHang.channel;
        intent.putExtra(EXTRA_INITIAL_HANG, (Parcelable) hangToUse);

        }

        setIntent(intent);
        }



private void showSlates(boolean showGeoBlock) {

        // The player is stopped before the slate covers the video. The geo image loads with a
        // crossfade from the current channel's geo_block_slate, which needs a current hang and
        // channel.
        stopPlayer();
        mVideoSlate.setVisibility(View.VISIBLE);
        mVideoSlateGeoblockedImage.setVisibility(showGeoBlock ? View.VISIBLE : View.GONE);
        if (showGeoBlock) {
        String imagetoSet = HangManager.getInstance().currentHang().channel.geo_block_slate;
        GlideApp.with(getApplicationContext())
        .load(imagetoSet)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(mVideoSlateGeoblockedImage);
        }
        }


private void hideSlates() {
        // Hides the slate only; a player stopped by showSlates is not restarted here.
        mVideoSlate.setVisibility(View.GONE);
        }


@Override
public void onVideoViewChanged(boolean verticalVideo) {
        AppLog.d(TAG, String.format("(onVideoViewChanged) called. New Vertical Video: %1$b", verticalVideo));

        // Vertical video locks sensor portrait; otherwise the orientation is left to the system.
        if (verticalVideo) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoFrame.getLayoutParams();
        // In portrait the frame height follows the video's aspect ratio, and in landscape it is
        // left as is. Width 1080 gives 1080 / 9 × 16 = 1920 for vertical and 1080 / 16 × 9 =
        // 607.5, cast to 607, for horizontal.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        // Video Frame Height
        Event event = HangManager.getInstance().getEvent();
        int oldHeight = layoutParams.height;
        int newHeight;
        if (verticalVideo) {
        // Vertical Video
        newHeight = (int) (LayoutUtil.getScreenWidth(getContext()) / 9.0f * 16.0f);
        AppLog.d(TAG, String.format("Event:%1$s, Title: %2$s, Vertical Video, New Height=%3$d, Width=%4$d", event, event != null ? event.title : "", newHeight, LayoutUtil.getScreenWidth(getContext())));
        } else {
        // NOT a vertical video
        newHeight = (int) (LayoutUtil.getScreenWidth(getContext()) / 16.0f * 9.0f);
        AppLog.d(TAG, String.format("Event:%1$s, Title: %2$s, Not Vertical Video, New Height=%3$d, Width=%4$d", event, event != null ? event.title : "", newHeight, LayoutUtil.getScreenWidth(getContext())));
        }
        layoutParams.height = newHeight;
        mVideoFrame.setLayoutParams(layoutParams);
        }
        }


private void setupSlideinDrawerMenu() {
        // Setup heights.
        mDisplayMetrics = getResources().getDisplayMetrics();
        int displayHeight = mDisplayMetrics.heightPixels;
        float density = mDisplayMetrics.density;


        // Update height of slide in drawers to fill the whole screen, excluding the bottom nav.
        int bottomNavHeightPx = (int) (density * 55);
        ViewGroup.LayoutParams p = mActivityHangsContainerBinding.slideinNavView.getLayoutParams();
        p.height = displayHeight - bottomNavHeightPx;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        p.height -= LayoutUtil.getStatusBarHeight(HangsContainerActivity.this);
        AppLog.d(TAG, "Status bar height = " + LayoutUtil.getStatusBarHeight(HangsContainerActivity.this));
        }
        mActivityHangsContainerBinding.slideinNavView.setLayoutParams(p);
        setVisibilityOfLeftMenuItems();

        // if there is no avatar url for the user, let's set the default to their colored avatar.
        if (AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().getAvatarUrl(2) == null) {
        CircleImageView userAvatar = mActivityHangsContainerBinding.slideinNavView.getHeaderView(0).findViewById(R.id.user_avatar);
        userAvatar.setImageResource(R.drawable.ic_avatar_icon);
        userAvatar.setColorFilter(UserUtil.getTintColor(AccountManager.getInstance().getCurrentUser().id), PorterDuff.Mode.DARKEN);
        }

        mActivityHangsContainerBinding.slideinNavView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
@Override
public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tap checks the item, runs its action, and then closes the drawer; returning true
        // marks the selection as handled.
        item.setChecked(true);
        switch (item.getItemId()) {
        case R.id.menu_item_myhang:
        gotoMyHang();
        break;
        case R.id.menu_item_refer_friend:
        inviteFriend_shareApp();
        break;
        case R.id.menu_item_leaderboard:
        startActivityForResult(ModalContainerActivity.newLeaderboardInstance(getContext()), REQUEST_MODAL);
        break;
        case R.id.menu_item_notifications:
        startActivityForResult(ModalContainerActivity.newNotificationsInstance(getContext()), REQUEST_MODAL);
        break;
        case R.id.menu_item_store:
        showPointsStore();
        break;
        case R.id.menu_item_settings:
        startActivityForResult(ModalContainerActivity.newProfileInstance(getContext()), REQUEST_MODAL);
        break;
        case R.id.menu_item_myprofile:
        showUserPage(AccountManager.getInstance().getCurrentUser());
        break;
        default:
        break;
        }

        onShowMenu(false);
        return true;
        }
        });


        p = mActivityHangsContainerBinding.slideinAvatarView.getLayoutParams();
        p.height = displayHeight - bottomNavHeightPx;

        mActivityHangsContainerBinding.slideinAvatarView.setLayoutParams(p);


        // Lock manual swipe gestures.
        int lockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;

        // Swipes cannot open or close the drawers; only onShowMenu, onShowAvatars and the back key
        // move them.
        mActivityHangsContainerBinding.drawerContainer.setDrawerLockMode(lockMode);

        if (FeatureUtil.getInstance().isHasUserLevelBadge()) {

        // With the badge feature on, tapping the header avatar opens the user's own page and
        // closes the drawer.
        mMenuSlideinHeaderBinding.userAvatar.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        showUserPage(AccountManager.getInstance().getCurrentUser());
        onShowMenu(false);
        }
        });

        }
        // Keep the drawer open flags in sync with the drawer layout.
        mActivityHangsContainerBinding.drawerContainer.addDrawerListener(new DrawerLayout.DrawerListener() {
@Override
public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        if (drawerView == mActivityHangsContainerBinding.slideinAvatarView) {
        // A featured hang with a non-zero offset, or any slide on the home screen, forces the
        // avatar drawer shut with one toast. The closing flag keeps later slide events from
        // repeating it, and offset 0 resets both flags.
        if (!isSlideInAvatarViewClosing) {
        // No avatars for featured hangs or on the home screen, so close the avatar drawer.
        if ((HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().isFeatured && slideOffset != 0) || HangManager.getHangState().equals("home_screen_not_hanging")) {
        isSlideInAvatarViewClosing = true;
        mActivityHangsContainerBinding.drawerContainer.closeDrawer(mActivityHangsContainerBinding.slideinAvatarView);
        AndroidUtils.makeAndShowToast(HangsContainerActivity.this, R.string.slidein_no_members_in_featured, Toast.LENGTH_LONG);
        }
        }
        if (slideOffset == 0) {
        isSlideInAvatarViewClosing = false;
        isSlideInAvatarViewOpen = false;
        }
        }
        }

@Override
public void onDrawerOpened(@NonNull View drawerView) {
        if (drawerView == mActivityHangsContainerBinding.slideinNavView) {
        // If the drawer opened without going through onShowMenu, the flag is set first, then
        // onShowMenu(true) refreshes the user and unchecks items without calling openDrawer again.
        if (!isSlideInMenuOpen) {
        isSlideInMenuOpen = true;
        onShowMenu(true);
        }
        } else if (drawerView == mActivityHangsContainerBinding.slideinAvatarView) {
        // Likewise for avatars: onShowAvatars(true) refreshes or creates the avatars fragment and,
        // finding the flag set, only logs that the panel is showing.
        if (!isSlideInAvatarViewOpen) {
        isSlideInAvatarViewOpen = true;
        onShowAvatars(true);
        }
        }
        }

@Override
public void onDrawerClosed(@NonNull View drawerView) {
        if (drawerView == mActivityHangsContainerBinding.slideinNavView) {
        // The flag is cleared before the callback, which stops onShowMenu or onShowAvatars from
        // calling closeDrawer again.
        if (isSlideInMenuOpen) {
        isSlideInMenuOpen = false;
        onShowMenu(false);
        }
        } else if (drawerView == mActivityHangsContainerBinding.slideinAvatarView) {
        if (isSlideInAvatarViewOpen) {
        isSlideInAvatarViewOpen = false;
        onShowAvatars(false);
        }
        if (isSlideInAvatarViewClosing) {
        isSlideInAvatarViewClosing = false;
        }
        }
        }

@Override
public void onDrawerStateChanged(int newState) {
        }
        });
        }

private void addMenuItemsIfInAppModel() {
        // Adds a drawer item for each app-info link with a label and a URL. An item is skipped
        // when an existing title equals the label with double quotes removed, so a later broadcast
        // does not add it twice.
        if (AppInfoProvider.getsAppInfoProvider().arethereMenuItemsToDisplay()) {
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.slideinNavView != null && mActivityHangsContainerBinding.slideinNavView.getMenu() != null) {
        ArrayList<LinkMenuItem> linkMenuItemArrayList = AppInfoProvider.getsAppInfoProvider().getMenuItemsToDisplay();

        for (final LinkMenuItem linkMenuItem : linkMenuItemArrayList) {

        if (linkMenuItem != null && !TextUtils.isEmpty(linkMenuItem.getLabel()) && !TextUtils.isEmpty(linkMenuItem.getUrl())) {
        boolean shouldAdd = true;

        for (int i = 0; i < mActivityHangsContainerBinding.slideinNavView.getMenu().size(); i++) {
        if (mActivityHangsContainerBinding.slideinNavView.getMenu().getItem(i) != null && !TextUtils.isEmpty(mActivityHangsContainerBinding.slideinNavView.getMenu().getItem(i).getTitle()) && mActivityHangsContainerBinding.slideinNavView.getMenu().getItem(i).getTitle().equals(linkMenuItem.getLabel().replace("\"", ""))) {
        shouldAdd = false;
        }
        }

        if (shouldAdd) {

        // All link items share item id 1. The click opens the URL with ACTION_VIEW, and failures
        // such as a missing handler are caught and logged.
        mActivityHangsContainerBinding.slideinNavView.getMenu().add(Menu.NONE, 1, Menu.NONE, linkMenuItem.getLabel()).setIcon(R.drawable.ic_outlink).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
@Override
public boolean onMenuItemClick(MenuItem item) {
        try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(linkMenuItem.getUrl()));
        startActivity(intent);
        } catch (Exception e) {
        e.printStackTrace();
        }
        // Returning false leaves the click unconsumed, so the nav listener also runs: it checks
        // the item, takes the default case and closes the drawer.
        return false;
        }
        });
        }
        }
        }
        }
        }
        }

private void setVisibilityOfLeftMenuItems() {

        AppLog.d("storeleaderboard", "in setVisibilityOfLeftMenuItems");

        // Without the badge feature, profile, store and leaderboard are hidden. With it, store and
        // leaderboard are hidden only when their flags say so. Nothing here makes them visible
        // again.
        if (!FeatureUtil.getInstance().isHasUserLevelBadge()) {
        AppLog.d("storeleaderboard", "in here");

        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.slideinNavView != null && mActivityHangsContainerBinding.slideinNavView.getMenu() != null && mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_myprofile) != null) {
        mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_myprofile).setVisible(false);
        }

        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.slideinNavView != null && mActivityHangsContainerBinding.slideinNavView.getMenu() != null && mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_store) != null) {
        mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_store).setVisible(false);
        }

        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.slideinNavView != null && mActivityHangsContainerBinding.slideinNavView.getMenu() != null && mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_leaderboard) != null) {
        mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_leaderboard).setVisible(false);
        }
        } else {

        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.slideinNavView != null && mActivityHangsContainerBinding.slideinNavView.getMenu() != null && mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_store) != null && !FeatureUtil.getInstance().getShowStoreInMenu()) {
        mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_store).setVisible(false);
        }

        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.slideinNavView != null && mActivityHangsContainerBinding.slideinNavView.getMenu() != null && mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_leaderboard) != null && !FeatureUtil.getInstance().getShowLeaderboardInMenu()) {
        mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_leaderboard).setVisible(false);
        }

        }

        // The "my hang" item is visible exactly when the provider has an own hang with a non-empty
        // id.
        if (HangsProvider.getProvider() == null || HangsProvider.getProvider().getMyHang() == null || TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)) {
        mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_myhang).setVisible(false);
        }

        if (HangsProvider.getProvider() != null && HangsProvider.getProvider().getMyHang() != null && !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)) {
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.slideinNavView != null) {
        mActivityHangsContainerBinding.slideinNavView.getMenu().findItem(R.id.menu_item_myhang).setVisible(true);
        }

        }

        }

@SuppressWarnings("StatementWithEmptyBody")
private void setupBottomNavBar() {
        VectorDrawableCompat background = VectorDrawableCompat.create(getResources(), R.drawable.bottom_tab_background, null);
        // A null tint list keeps the icons' own colors instead of tinting them.
        mActivityHangsContainerBinding.bottomNavView.setBackground(background);
        mActivityHangsContainerBinding.bottomNavView.setItemIconTintList(null);

        // Disable the menu item checkability.
        Menu menu = mActivityHangsContainerBinding.bottomNavView.getMenu();
        for (int i = 0, count = menu.size(); i < count; i++) {
        MenuItem item = menu.getItem(i);
        // Items are made non-checkable so no tab stays selected; the bar acts as buttons.
        item.setCheckable(false);
        }

        mActivityHangsContainerBinding.bottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
private Handler mHandler = new Handler();

@Override
public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        // During a tap the item is briefly checkable and disabled. After 100 ms the runnable
        // unchecks it and enables it again, so a repeat tap in that window is not taken.
        item.setCheckable(true);
        item.setEnabled(false);
        switch (item.getItemId()) {
        case R.id.menu_item_friends:
        AnalyticsManager.log("hang_first_friends_button_pressed");
        showFriendsPanel();
        break;
        case R.id.menu_item_hangs:
        AnalyticsManager.log("hang_first_hang_button_pressed");
        showHangManagementPanel();
        break;
        case R.id.menu_item_guide:
        AnalyticsManager.log("hang_first_tvremote_button_pressed");
        showGuidePanel();
        break;
        default:
        break;
        }
        mHandler.postDelayed(new Runnable() {
@Override
public void run() {
        item.setChecked(false);
        item.setCheckable(false);
        item.setEnabled(true);
        }
        }, 100);
        return true;
        }
        });

        mActivityHangsContainerBinding.fabChat.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        // Any pending reply target is cleared first. The palette closes, and then chat input opens
        // if the fragment is already in chat mode; otherwise the fragment switches to chat.
        HangContext.getInstance().getTossManager().clearReplyToToss();
        AppLog.d(TAG, String.format("(onClick Fab Right) - mPublicHangFragment: %1$s, isAdded: %2$b, this: %3$s", mPublicHangFragment, mPublicHangFragment != null ? mPublicHangFragment.isAdded() : "null", HangsContainerActivity.this));
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        closeActionPalette();
        if (mPublicHangFragment.getAppMode() == HangFragment.INTERACTION_TYPE_CHAT) {
        mPublicHangFragment.showAndSetupChatInput(true);
        } else {
        mPublicHangFragment.selectInteractionTypeChat();
        }
        }
        }
        });
        mActivityHangsContainerBinding.fabLeft.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        HangContext.getInstance().getTossManager().clearReplyToToss();
        // The left FAB opens the palette in normal mode, not reply mode, then toggles it open or
        // closed.
        mActionPaletteFragment.setPaletteMode(false, null);
        toggleActionPaletteState();
        }
        });

        // Registered here, in portrait only; the immediate call sets the guide icon and owner flag
        // for the current holder.
        HangManager.getInstance().addOnRemoteChangeLister(this);
        onRemoteHolderChanged(HangManager.getInstance().getCurrentRemoteHolder());
        }

private void setupSelectionScreenContainer() {
        mSelectionScreenFragmentPagerAdapter = new SelectionScreenFragmentPagerAdapter(getSupportFragmentManager());
        mActivityHangsContainerBinding.selectionScreenViewPager.setAdapter(mSelectionScreenFragmentPagerAdapter);
        // Swiping is off, so only code changes pages. The pager starts hidden on the public tab.
        mActivityHangsContainerBinding.selectionScreenViewPager.setIsSwipeEnabled(false);
        mHangManagementSelectionViewModel = new HangManagementSelectionViewModel();
        mActivityHangsContainerBinding.selectionScreenViewPager.setCurrentItem(TAB_PUBLIC_HANG);
        mActivityHangsContainerBinding.selectionScreenViewPager.setVisibility(View.GONE);
        AppLog.d(TAG, String.format("(setupSelectionScreenContainer) - Called. HangManagementTabsFragment: %1$s", mSelectionScreenFragmentPagerAdapter.getHangManagementFragment()));

        }

@Override
public void onRemoteHolderChanged(@Nullable RemoteHolder remoteHolder) {
        AppLog.d(TAG, "Remote holder changed: " + remoteHolder);
        int menuDrawableId;
        // The guide icon and the YouTube owner flag follow the holder. No hang or a featured hang
        // gives white and not owner. An empty or "0" userId means nobody holds it and gives the
        // accent icon. The current user gives green and owner, and anyone else gives white.
        if ((HangManager.getInstance().currentHang() == null) || HangManager.getInstance().currentHang().isFeatured()) {
        menuDrawableId = R.drawable.ic_guide_white;
        changeIsOwnerInMediaPlayerTo(false);
        } else if ((remoteHolder == null) || TextUtils.isEmpty(remoteHolder.userId) || Integer.valueOf(remoteHolder.userId) == 0) {
        // No one is holding the remote.
        menuDrawableId = R.drawable.ic_guide_accent_color;
        changeIsOwnerInMediaPlayerTo(false);
        } else if (AccountManager.getInstance().isCurrentUserId(remoteHolder.userId)) {
        // Current user is holding the remote.
        menuDrawableId = R.drawable.ic_guide_green;
        changeIsOwnerInMediaPlayerTo(true);
        } else {
        // Another user is holding the remote.
        menuDrawableId = R.drawable.ic_guide_white;
        changeIsOwnerInMediaPlayerTo(false);
        }
        // The guide item sits in the portrait bottom nav bar, the only place this listener is
        // registered.
        mActivityHangsContainerBinding.bottomNavView.getMenu().findItem(R.id.menu_item_guide).setIcon(menuDrawableId);
        }

@Override
public void onDialogDismissed(int requestCode, int resultCode, Intent data) {

        // After "go to my hang", the YouTube control area is selected at once on the current hang
        // fragment; the switch itself finishes later through switchHang_Success.
        if (requestCode == REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE && resultCode == RESULT_OK) {// Take user to their private hang and open up the YouTube player.
        gotoMyHang();
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.selectInteractionType(HangFragment.INTERACTION_TYPE_CONTROL_AREA, "youtube");
        }
        } else if (requestCode == REQUEST_CREATE_PRIVATE_HANG && resultCode == RESULT_OK) {// User has requested to create a private hang
        showMyHangSettings();
        } else if (requestCode == REQUEST_ACTION_DIALOG) {

        Bundle args = data.getBundleExtra("dialog.return_params");
        String pluginId = args.getString(ARG_PLUGIN_ID);
        int requestKey = args.getInt(ARG_PLUGIN_REQUEST_CODE);
        HangPlugin plugin = HangContext.getInstance().getHangPluginManager().getPlugin(pluginId);
        if (plugin != null) {
        plugin.onActionCallback(requestKey, resultCode, args);
        }

        }
        }

private void handleShowYoutubeNotAllowed() {
        // User has requested to show YouTube player, but YouTube is not allowed
        Hang myHang = HangsProvider.getProvider() != null ? HangsProvider.getProvider().getMyHang() : null;
        int requestCode;
        String title = "";
        String msg = "";
        String buttonTitle = "";
        if (myHang != null) {
        // User has a private hang. Take them there to show YouTube.
        requestCode = REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE;
        title = AndroidUtils.getStringResources(this, R.string.youtube_not_allowed_dialog_title);
        msg = AndroidUtils.getStringResources(this, R.string.youtube_non_private_dialog_msg);
        buttonTitle = String.format(AndroidUtils.getStringResources(this, R.string.select_video_goto_hang), myHang.getShortHangName());
        } else {
        // No private hang. Take them to create one now.
        requestCode = REQUEST_CREATE_PRIVATE_HANG;
        title = AndroidUtils.getStringResources(this, R.string.youtube_not_allowed_dialog_title);
        msg = AndroidUtils.getStringResources(this, R.string.youtube_create_private_dialog_msg);
        buttonTitle = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
        }
        ColoredBorderBaseDialogFragment fragment = ColoredBorderBaseDialogFragment.newInstance(title, msg, buttonTitle, "", null);
        fragment.setRequestCode(requestCode);
        fragment.show(getSupportFragmentManager(), "dialog");
        }


@SuppressWarnings("ConstantConditions")
private void changeIsOwnerInMediaPlayerTo(boolean isOwner) {
        // Only a SyncYouTubeMediaPlayer takes the owner flag; other players are left unchanged.
        if (HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer) {
        HangManager.getInstance().getMediaPlayer().setIsOwner(isOwner);
        }
        }

private void showUserPage(User user) {
        // A null user or empty id opens nothing.
        if (user == null || TextUtils.isEmpty(user.id)) {
        return;
        }
        UserUtil.openUserModal(this, user.id);
        }

private void showPointsStore() {
        startActivityForResult(ModalContainerActivity.newRedeemPointsInstance(getApplicationContext()), REQUEST_MODAL);
        AnalyticsManager.log("redemption_view_from_home");
        }

private void showMyHangSettings() {
        startActivityForResult(ModalContainerActivity.newMyHangSettingsInstance(getApplicationContext()), REQUEST_MODAL);
        AnalyticsManager.log("home_myhangSettings");
        }

@Override
public void gotoMyHang() {
        // Nothing happens without an own hang, or when already in it. Otherwise switchHang starts
        // the switch, which completes through the switchHang_Success broadcast.
        if (HangManager.getInstance() == null || HangsProvider.getProvider() == null || HangsProvider.getProvider().getMyHang() == null || TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)) {
        return;
        }
        String myHangId = HangsProvider.getProvider().getMyHang().id;
        String currentHangId = HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) ? HangManager.getInstance().currentHang().id : "";
        if (myHangId.equals(currentHangId)) {
        return;
        }
        HangManager.getInstance().switchHang(myHangId);


        AnalyticsManager.log("home_gotoMyHang");
        }

private void showHangManagementPanel() {
        // The state is set to home first, so join and video broadcasts arriving afterwards return
        // early.
        HangManager.getInstance().setHangState("home_screen_not_hanging", false);


        hideSlates();


        // Clearing the hang in the view model resets bound toolbar and hang views.
        if (mActivityHangsContainerBinding != null && mHangsContainerViewModel != null) {
        mHangsContainerViewModel.setHang(null);
        mActivityHangsContainerBinding.setViewModel(mHangsContainerViewModel);
        }
        // if there is an already existing fragment lying around, remove it
        if (mPublicHangFragment != null) {
        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
        fragmentTransaction1.remove(mPublicHangFragment);
        fragmentTransaction1.commitAllowingStateLoss();
        }

        // Both player fragments are removed by their tags in one transaction, leaving the video
        // frame empty on the home screen.
        FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();

        if ((getSupportFragmentManager().findFragmentByTag("WelvanexMediaPlayer") != null) && (getSupportFragmentManager().findFragmentByTag("WelvanexMediaPlayer").isAdded())) {
        fragmentTransaction2.remove(getSupportFragmentManager().findFragmentByTag("WelvanexMediaPlayer"));
        }
        if ((getSupportFragmentManager().findFragmentByTag(SyncYouTubeMediaPlayer.class.getSimpleName()) != null) && (getSupportFragmentManager().findFragmentByTag(SyncYouTubeMediaPlayer.class.getSimpleName()).isAdded())) {
        fragmentTransaction2.remove(getSupportFragmentManager().findFragmentByTag(SyncYouTubeMediaPlayer.class.getSimpleName()));
        }

        fragmentTransaction2.commitAllowingStateLoss();


        AppLog.d("hcaflow", "GOING TO HOMESCREEN");

        // Shows the public tab and refreshes it, then locks portrait; closeSelectionScreen lifts
        // the lock.
        showSelectionScreen(TAB_PUBLIC_HANG);
        AnalyticsManager.log("social_panel_hangs_view");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }


private void dontshowHangManagementPanel() {
        // Leaving the home screen only closes the selection screen; the caller starts the hang.
        closeSelectionScreen();
        }

private void showSelectionScreen(int initialTab) {
        AppLog.d(TAG, String.format("Showing Selection Screen: %1$d", initialTab));
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.selectionScreenViewPager != null) {
        mActivityHangsContainerBinding.selectionScreenViewPager.setVisibility(View.VISIBLE);
        }
        // Only TAB_PUBLIC_HANG is handled. Other values make the pager visible without choosing a
        // page or refreshing.
        switch (initialTab) {
        case TAB_PUBLIC_HANG:
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.selectionScreenViewPager != null) {
        mActivityHangsContainerBinding.selectionScreenViewPager.setCurrentItem(TAB_PUBLIC_HANG);
        }
        if (mHangManagementSelectionViewModel != null && mHangsContainerViewModel != null) {
        mHangManagementSelectionViewModel.setMemberCount(HangsProvider.getProvider().getTotalAppUserCount());
        mHangsContainerViewModel.setSelectionScreenViewModel(mHangManagementSelectionViewModel);
        }
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.bottomNavView != null && mActivityHangsContainerBinding.bottomNavView.getMenu() != null) {
        mActivityHangsContainerBinding.bottomNavView.getMenu().findItem(R.id.menu_item_hangs).setIcon(R.drawable.ic_hang_selection);
        }

        // Refreshes the public hang list through the tabs fragment when it is attached.
        onRefresh(true);
        break;
        }
        }

private void closeSelectionScreen() {
        AppLog.d(TAG, "Closing Selection Screen");
        // The portrait selection UI is hidden and the hangs icon restored. The orientation is set
        // to USER in both layouts, undoing the portrait lock from showHangManagementPanel.
        if (!isLandscape) {
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.selectionScreenViewPager != null) {
        mActivityHangsContainerBinding.selectionScreenViewPager.setVisibility(View.GONE);
        }
        if (mHangsContainerViewModel != null) {
        mHangsContainerViewModel.setSelectionScreenViewModel(null);
        }
        if (mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.bottomNavView != null && mActivityHangsContainerBinding.bottomNavView.getMenu() != null) {
        MenuItem item = mActivityHangsContainerBinding.bottomNavView.getMenu().findItem(R.id.menu_item_hangs);
        if (item != null) {
        item.setIcon(R.drawable.ic_hangs);
        }
        }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }

/**
 * HangConsumer
 */
@Override
public void onHangsListUpdated(int updateType) {
        // Keeps the selection screen's member count in step with the provider's total.
        AppLog.d(TAG, String.format("(onHangsListUpdated). Total user count: %1$d", HangsProvider.getProvider().getTotalAppUserCount()));
        if (mHangManagementSelectionViewModel != null) {
        mHangManagementSelectionViewModel.setMemberCount(HangsProvider.getProvider().getTotalAppUserCount());
        }
        }

@Override
public void onHangsLoadError(int errorCode, int hangListError, String errorMessage) {
        }

@Override
public void onHangUpdated(int updateType, Hang hang) {
        }

@Override
public void onHangUpdateError(int updateType, Hang hang, int errorCode, String errorMessage) {
        }

private void showFriendsPanel() {
        // The friends modal returns through REQUEST_MODAL, like the other drawer modals.
        startActivityForResult(ModalContainerActivity.newFriendsInstance(getApplicationContext()), REQUEST_MODAL);
        AnalyticsManager.log("social_panel_friends_view");
        }


/**
 * A settings gear, with the word "Edit", shows when the user is hanging in their own hang;
 * otherwise an info icon with "Info".
 */
private void showPlaylistOrGear() {

        // The icon exists only in one layout. The gear shows when the current hang id equals the
        // user's own hang id while hanging; the info icon shows otherwise.
        if (playlistOrSettings == null) {
        return;
        }
        if (HangManager.getInstance().isHanging() && HangManager.getInstance().currentHang() != null && HangsProvider.getProvider().getMyHang() != null
        && !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id) &&
        !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) &&
        HangManager.getInstance().currentHang().id.equals(HangsProvider.getProvider().getMyHang().id)

        ) {
        playlistOrSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings_white));
        ((TextView) findViewById(R.id.hang_playlist_word)).setText(R.string.home_edit_hang);

        } else {
        playlistOrSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_info));
        ((TextView) findViewById(R.id.hang_playlist_word)).setText(R.string.home_info);
        }

        }

/**
 * In your own hang this opens settings. A non-featured hang gets an info dialog. A featured hang
 * gets the playlist, with guide type 2 when the guide shows as a playlist and 1 otherwise.
 */
@Optional
@OnClick(R.id.hang_playlist)
public void onShowPlaylistPressed() {


        // The own-hang check matches showPlaylistOrGear, so the button opens what its icon shows.
        if (HangManager.getInstance().isHanging() && HangManager.getInstance().currentHang() != null && HangsProvider.getProvider().getMyHang() != null
        && !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id) &&
        !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) &&
        HangManager.getInstance().currentHang().id.equals(HangsProvider.getProvider().getMyHang().id)


        ) {
        showMyHangSettings();
        return;
        }


        // Needs a current hang with a channel id. Featured hangs open PlaylistFragment; others get
        // an info dialog, which is skipped when the hang has no host or description to show.
        if (HangManager.getInstance().isHanging() && HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
        Hang hang = HangManager.getInstance().currentHang();

        if (!hang.isFeatured) {
        SpannableStringBuilder hanginfo = getHangInfoDetails(hang);
        showSpannableTextInDialog(AndroidUtils.getStringResources(this, R.string.hang_info_title), hanginfo);
        } else {
        int guideType = FeatureUtil.getInstance().isShowGuideAsPlaylist() ? ChannelGuideProvider.GUIDE_TYPE_PLAYLIST : PlaylistFragment.GUIDE_TYPE_SCHEDULE;
        PlaylistFragment.newInstance(hang, guideType).show(getSupportFragmentManager(), PlaylistFragment.TAG);
        }

        }
        }

private SpannableStringBuilder getHangInfoDetails(Hang hang) {
        // The lines are "hosted by" plus the owner's username, shown only when displayHangHost is
        // set, and the description. The trailing newline from the last pair is removed. hang.owner
        // must be non-null.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder("");

        if (!TextUtils.isEmpty(hang.owner.username) && hang.displayHangHost) {
        strBuilder = addNameValue(strBuilder, AndroidUtils.getStringResources(this, R.string.hang_hosted_by), hang.owner.username);
        }
        if (!TextUtils.isEmpty(hang.description)) {
        strBuilder = addNameValue(strBuilder, AndroidUtils.getStringResources(this, R.string.hang_description), hang.description);
        }
        if (strBuilder.length() > 0) {
        strBuilder.delete(strBuilder.length() - 1, strBuilder.length());
        }
        return strBuilder;
        }

private SpannableStringBuilder addNameValue(SpannableStringBuilder strBuilder, String name, String value) {
        // Example: on an empty builder, a 9-char name gets the accent span [0,9) and a 3-char
        // value gets its spans on [9,12). The newline lands at 12. Exclusive spans keep later
        // appended text from inheriting these styles.
        int start = strBuilder.length();
        strBuilder.append(name);
        strBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent3)), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = strBuilder.length();
        strBuilder.append(value);
        strBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        strBuilder.setSpan(new StyleSpan(Typeface.NORMAL), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        strBuilder.setSpan(new RelativeSizeSpan(1f), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        strBuilder.append("\n");
        return strBuilder;
        }

private void showTextInDialog(String title, String msg) {
        // Skips only when title and message are both empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
        return;
        }
        ColoredBorderBaseDialogFragment fragment = ColoredBorderBaseDialogFragment.newInstance(title, msg, "", null);
        fragment.show(getSupportFragmentManager(), "dialog");
        }

private void showSpannableTextInDialog(String title, SpannableStringBuilder msg) {
        // An empty message shows no dialog.
        if (msg == null || msg.length() <= 0) {
        return;
        }
        ColoredBorderBaseDialogFragment fragment = ColoredBorderBaseDialogFragment.newInstance(title, "", "", null);
        fragment.setSpannableMsg(msg);
        fragment.show(getSupportFragmentManager(), "dialog");
        }

private void showGuidePanel() {
        // With a current channel the guide opens on that channel; otherwise it opens generic. Both
        // return through REQUEST_GUIDE.
        if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
        startActivityForResult(ModalContainerActivity.newGuideInstance(getApplicationContext(), HangManager.getInstance().currentHang().channel.id), REQUEST_GUIDE);
        AnalyticsManager.log("select_video_view");
        } else {
        startActivityForResult(ModalContainerActivity.newGuideInstance(getApplicationContext()), REQUEST_GUIDE);
        }
        }

public void shareAppClicked() {
        // Can't share link unless logged in
        if (!AccountManager.getInstance().isLoggedIn()) {
        return;
        }

        User currentUser = AccountManager.getInstance().getCurrentUser();
        Toast.makeText(this, getString(R.string.deeplink_sharing), Toast.LENGTH_SHORT).show();
        DeepLinkApi.with(this).createLink(new Deeplink("page", "home", currentUser.id), getString(R.string.hangtime_share_link_title, getString(R.string.app_name)), getString(R.string.hangtime_share_link_description), null, new DeepLinkApi.OnLinkCreatedListener() {
@Override
public void onLinkCreated(String deepLinkUrl) {
        shareLink(deepLinkUrl);
        }
        });
        }

private void shareLink(String deepLinkUrl) {
        AccountManager.getInstance().getCurrentUser();

        // The share text embeds the deep link. A missing share client gets an error toast instead
        // of a crash.
        Intent sharingIntent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), getString(R.string.deeplink_share_app, getString(R.string.app_name)), getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name), deepLinkUrl));

        if (sharingIntent.resolveActivity(getPackageManager()) != null) {
        startActivityForResult(sharingIntent, FreebiesInfoActivity.REQUEST_SHARE_APP_LINK);
        } else {
        AppLog.e(TAG, "(onClick) Share client not found!");
        Toast.makeText(this, getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT).show();
        }

        AnalyticsManager.log("freebie_info_share_app");
        }


@Override
public void showNewHangFragment() {
        showMyHangSettings();
        }

@Override
public void showHangSettingsFragment(Hang hang) {
        showMyHangSettings();
        }

/**
 * Action Palette
 */

private void initializeHangPlugins() {
        // HangContext is a singleton holding one activity. Any earlier owner's context is
        // destroyed before binding this instance; clearHangPlugins later tears it down only if
        // this instance still owns it.
        if (HangContext.getInstance().getContextActivity() != null) {
        HangContext.getInstance().onDestroy();
        }

        HangContext.getInstance().onCreate(this);

        if (!isLandscape) {
        // The palette fragment survives recreation in the fragment manager, so it is looked up by
        // container id and added only when absent.
        mActionPaletteFragment = (ActionPaletteFragment) getSupportFragmentManager().findFragmentById(R.id.action_palette_container);
        if (mActionPaletteFragment == null) {
        mActionPaletteFragment = ActionPaletteFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.action_palette_container, mActionPaletteFragment, "action_palette_fragment");
        fragmentTransaction.commitAllowingStateLoss();
        }
        // The hide region starts non-clickable, so taps pass through until the palette opens. Its
        // click listener is bound first, since binding it makes the view clickable.
        mActivityHangsContainerBinding.executePendingBindings();
        mActivityHangsContainerBinding.actionPaletteHideRegion.setClickable(false);
        }
        }

private void clearHangPlugins() {
        if (HangContext.getInstance().getContextActivity() == this) {
        HangContext.getInstance().onDestroy();
        }
        }

private void configureHangPlugins() {
        // Each plugin listed in app info is configured with its config and enabled; ids with no
        // registered plugin are logged and skipped.
        ArrayList<AppInfo.PluginInfo> pluginInfoList = AppInfoProvider.getsAppInfoProvider().getPluginInfoList();
        AppLog.d(TAG, String.format("(configureHangPlugins) - found %1$d plug-ins to configure", pluginInfoList.size()));
        for (AppInfo.PluginInfo pluginInfo : pluginInfoList) {
        HangPlugin plugin = HangContext.getInstance().getHangPluginManager().getPlugin(pluginInfo.pluginID);
        if (plugin != null) {
        plugin.configure(pluginInfo.config);
        HangContext.getInstance().getHangPluginManager().setEnablePlugin(pluginInfo.pluginID, true);
        } else {
        AppLog.e(TAG, String.format("(configureHangPlugins): No plugin found with ID: %1$s", pluginInfo.pluginID));
        }
        }
        if (HangContext.getInstance().getHangPluginManager() != null && HangContext.getInstance().getHangPluginManager().getEnabledPlugins() != null) {
        AppLog.d(TAG, String.format("(configureHangPlugins) - Total activities enabled: %1$d", HangContext.getInstance().getHangPluginManager().getEnabledPlugins().size()));
        } else {
        AppLog.d(TAG, String.format("(configureHangPlugins) - Total activities enabled: %1$d", 0));
        }

        // If the screen is portrait, and the layout has been created, then show or hide left FAB as needed by plugins.

        if (!isLandscape && isActivityCreated()) {
        if (HangContext.getInstance().getHangPluginManager().getEnabledPlugins().size() > 0) {
        mHangsContainerViewModel.setFabLeftVisible(true);
        } else {
        mHangsContainerViewModel.setFabLeftVisible(false);
        }
        mActivityHangsContainerBinding.actionPaletteContainer.requestLayout();
        }
        }

public void toggleActionPaletteState() {
        // Any state other than expanded, collapsed or hidden alike, opens the palette.
        BottomSheetBehavior bs = BottomSheetBehavior.from(mActivityHangsContainerBinding.actionPaletteContainer);

        AppLog.d(TAG, String.format("(toggleActionPaletteState) - Expanded: %1$s", bs != null ? bs.getState() == BottomSheetBehavior.STATE_EXPANDED : "null"));
        if (bs != null) {
        if (bs.getState() != BottomSheetBehavior.STATE_EXPANDED) {
        openActionPalette();
        } else {
        closeActionPalette();
        }
        }
        }

public boolean isActionPaletteOpen() {
        // Counts as open only in STATE_EXPANDED.
        BottomSheetBehavior bs = mActivityHangsContainerBinding != null && mActivityHangsContainerBinding.actionPaletteContainer != null ? BottomSheetBehavior.from(mActivityHangsContainerBinding.actionPaletteContainer) : null;
        return bs != null && bs.getState() == BottomSheetBehavior.STATE_EXPANDED;
        }

public void openActionPalette() {
        // The hang fragment switches to the toss area before the sheet expands. The hide region
        // becomes clickable so taps outside the palette reach its bound listener, and the FAB
        // turns grey.
        showTossArea();

        BottomSheetBehavior bs = BottomSheetBehavior.from(mActivityHangsContainerBinding.actionPaletteContainer);
        if (bs != null) {
        bs.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        mActivityHangsContainerBinding.actionPaletteHideRegion.setClickable(true);

        final VectorDrawableCompat newBackground = VectorDrawableCompat.create(getResources(), R.drawable.oval_grey_button_background, null);
        mActivityHangsContainerBinding.fabLeft.setBackground(newBackground);
        }

@Override
public void closeActionPalette() {
        // The palette is hidden rather than collapsed. The hide region stops taking taps, and the
        // FAB gets its accent background back.
        BottomSheetBehavior bs = BottomSheetBehavior.from(mActivityHangsContainerBinding.actionPaletteContainer);
        if (bs != null) {
        bs.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        mActivityHangsContainerBinding.actionPaletteHideRegion.setClickable(false);

        final VectorDrawableCompat newBackground = VectorDrawableCompat.create(getResources(), R.drawable.oval_accent3_button_background, null);
        mActivityHangsContainerBinding.fabLeft.setBackground(newBackground);
        }

@Override
public void openReplyActionPalette(Toss replyingToToss) {
        AppLog.d(TAG, String.format("(openReplyActionPalette) - Toss: %1$s, ID: %2$s", replyingToToss.getTossType(), replyingToToss.getTossID()));
        // Opens in reply mode with the toss only while the palette fragment is attached.
        if (mActionPaletteFragment.isAdded()) {
        // Open in reply mode.
        mActionPaletteFragment.setPaletteMode(true, replyingToToss);
        openActionPalette();
        }
        }

/* Plug-in trampoline */
@Override
public void showDialog(HangPlugin plugin, int requestCode, String title, String msg, String positiveText, String negativeText, Bundle args) {
        // The plug-in ID and request code are returned to onDialogDismissed.
        if (args == null) {
        args = new Bundle();
        }

        // These keys overwrite any values the plugin put under the same names in args.
        args.putString(ARG_PLUGIN_ID, plugin.getPluginID());
        args.putInt(ARG_PLUGIN_REQUEST_CODE, requestCode);
        ColoredBorderBaseDialogFragment fragment = ColoredBorderBaseDialogFragment.newInstance(title, msg, positiveText, negativeText, args);
        // REQUEST_ACTION_DIALOG tells onDialogDismissed to route the result to a plugin.
        fragment.setRequestCode(REQUEST_ACTION_DIALOG);
        fragment.show(getSupportFragmentManager(), "dialog");
        }

@Override
public boolean isLandscape() {
        return isLandscape;
        }

@Override
public void setSoftInputMode(int softInputMode) {
        // Applies the plugin's soft-input mode to this window; isActivityCreated is true once
        // attached.
        if (isActivityCreated()) {
        getWindow().setSoftInputMode(softInputMode);
        }
        }

@Override
public void showInTossArea(Toss toss) {
        // A single toss is added as a new message, while the list overload below replaces the
        // whole toss list; both need the hang fragment attached.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.onMessageEntered(toss);
        }
        }

@Override
public void showInTossArea(List<Toss> tossList) {
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.replaceTossList(tossList);
        }
        }

@Override
public void showControlArea(String contentId) {
        // Opens the control area for the given content id in the hang fragment.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.selectInteractionType(HangFragment.INTERACTION_TYPE_CONTROL_AREA, contentId);
        }
        }

@Override
public void showTossArea() {
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.selectInteractionType(HangFragment.INTERACTION_TYPE_CHAT, null);
        }
        }

@Override
public void startTextChat() {
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
        mPublicHangFragment.showAndSetupChatInput(true);
        }
        }

@Override
public Context getContext() {
        return this;
        }

@Override
public void showJumbotron(int typeOfJumbotron) {
        AppLog.d(TAG, String.format("(showJumbotron) - region: %1$d, this: %4$s, mPublicHangFragment: %2$s, isAdded: %3$b", typeOfJumbotron, mPublicHangFragment, mPublicHangFragment != null ? mPublicHangFragment.isAdded() : "null", this));
        // Jumbotrons show only in portrait with an attached hang fragment; hideJumbotron below
        // uses the same gate.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
        mPublicHangFragment.showJumbotron(typeOfJumbotron);
        }
        }

@Override
public void hideJumbotron() {
        AppLog.d(TAG, "(hideJumbotron)");
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
        mPublicHangFragment.hideJumbotron();
        }
        }


/* ChannelPresence Callback */

@Override
public void onChannelOccupancyUpdate(ThorChannel thorChannel, int newOccupancy) {
        }

@Override
public void onUiVisibilityChanged(int newVisibility) {
        }

@Override
public void onPaused() {
        }

@Override
public void onFailover(final String message) {

        }

@Override
public void onPlayerUpdateState(int syncState) {
        }

@Override
public void onRemoteHolderPlay() {

        }

@Override
public void onRemoteHolderPause() {
        }

@Override
public void onEmoteDrawn() {
        }

@Override
public boolean isActivityCreated() {
        // getApplication() is set when the activity is attached, before onCreate, so this is true
        // for any call made during the lifecycle.
        return getApplication() != null;
        }

private void addTopPadding() {
        }

private void startTrackingPresence() {
        }

private void stopTrackingPresence() {
        }




}
