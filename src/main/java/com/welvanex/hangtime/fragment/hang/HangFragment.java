/*
 * Runs the screen for one hang. In portrait it assembles the chat (toss list and input), the
 * jumbotron, a paged control area and a sliding superchat drawer; in landscape most of this is
 * skipped and many callbacks return early. Events from HangPresence, HangsProvider and HangManager
 * may arrive on any thread, so they are posted to the UI thread before reaching child fragments or
 * the jumbotron and toss managers. The screen switches between a chat mode and a control-area
 * mode, and resizes the video placeholder when the video view flips between vertical and
 * horizontal. The superchat drawer is a small state machine: one current item, one paused remote
 * notice and two Handler timers; setupSuperchatContainer must run before any superchat setter,
 * because it creates that Handler and its tasks.
 */
package com.welvanex.hangtime.fragment.hang;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.adapters.ControlAreaFragmentPagerAdapter;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.fragments.TossAreaFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.ControlAreaFragmentCallback;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronViewModel;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.RemoteHolder;
import com.welvanex.hangtime.model.Superchat;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube;
import com.welvanex.hangtime.presence.HangPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.ViewPagerUnswipable;
import com.welvanex.hangtime.viewmodel.AvatarHangViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * One object implements every listener interface, so this same instance is what gets registered
 * with presence, the provider, the child chat fragments, touch sources and HangManager. The
 * registrations are undone in stopHangPresence, onDestroyView and onDestroy, and those calls must
 * stay paired with the ones that add them.
 */
public class HangFragment extends Fragment implements HangPresence.HangPresenceListener, TossAreaFragment.ChatMessagesListener,
        ChatInputFragment.ChatInputListener, AvatarHangViewModel.UserViewModelListener, HangsProvider.HangConsumer,
        View.OnTouchListener, HangManager.OnRemoteChangeListener, HangManager.VideoViewChangeListener
{
    /**
     * Argument key under which newInstance stores the Hang parcelable and onCreate reads it back.
     */
    public static final String EXTRA_HANG = "extra_the_hang";
    public final static String TAG = HangFragment.class.getSimpleName();

    /**
     * Source-retention lint marker that restricts the int passed to selectInteractionType to the
     * two constants below; it has no runtime effect.
     */
    @IntDef({INTERACTION_TYPE_CHAT, INTERACTION_TYPE_CONTROL_AREA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractionType {
    }
    public static final int INTERACTION_TYPE_CHAT = 1;
    public static final int INTERACTION_TYPE_CONTROL_AREA = 2;

    /**
     * Says which child view the superchat drawer holds. The value is kept in
     * mCurrentSuperchatMsgType and mNextSuperchatMsgType and turned into a view by
     * getSuperchatView.
     */
    @IntDef({CHAT_ITEM_NONE, CHAT_ITEM_SUPERTEXT_MSG, CHAT_ITEM_REMOTE_FREE, CHAT_ITEM_REMOTE_GRABBED_ME, CHAT_ITEM_REMOTE_GRABBED_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SuperchatChatItem {
    }
    /**
     * NONE still maps to the text view in getSuperchatView, so an "empty" drawer shows the blanked
     * text message rather than no view at all.
     */
    private static final int CHAT_ITEM_NONE = 0;
    private static final int CHAT_ITEM_SUPERTEXT_MSG = 1;
    private static final int CHAT_ITEM_REMOTE_FREE = 2;
    private static final int CHAT_ITEM_REMOTE_GRABBED_ME = 3;
    private static final int CHAT_ITEM_REMOTE_GRABBED_OTHER = 4;
    /**
     * How long each remote-holder notice from onRemoteHolderChanged stays open before its close
     * timer fires.
     */
    private static final int CHAT_ITEM_REMOTE_DURATION_SHORT_MS = 4000;
    /**
     * Five days in milliseconds: 5 × 24 × 60 × 60 × 1000 = 432,000,000, which still fits in an int
     * (limit about 2.147 billion). It is used as the clear delay whenever a message is closed
     * without being cleared, so the content stays in the closed drawer for that long.
     */
    private static final int CHAT_ITEM_REMOTE_DURATION_LONG_MS = 5 * 24 * 60 * 60 * 1000;

    @BindView(R.id.hang_fragment_container)ViewGroup mHangContainer;
    @BindView(R.id.hang_chat_messages)@Nullable FrameLayout mChatMsgContainer;
    @BindView(R.id.hang_chat_input)ViewGroup mChatInputContainer;
    @BindView(R.id.hang_dismiss_area) View mDismissArea;
    @BindView(R.id.main_container)@Nullable FrameLayout mContainer;
    @BindView(R.id.hang_bottomnav_placeholder)@Nullable View mBottomNavPlaceholder;
    @BindView(R.id.hang_video_placeholder)@Nullable View mVideoPlaceholder;
    @BindView(R.id.hang_main_content)@Nullable PercentRelativeLayout mHangMainContent;
    @BindView(R.id.hang_superchat_container)@Nullable ConstraintLayout mSuperchatContainer;
    @BindView(R.id.hang_superchat_msg_container)@Nullable ConstraintLayout mSuperchatMsgContainer;
    @BindView(R.id.superchat_drag_handle)@Nullable ImageView mSuperchatDragHandle;
    @BindView(R.id.superchat_text_msg)@Nullable TextView mSuperchatTextMsg;
    @BindView(R.id.remote_free)@Nullable ConstraintLayout mRemoteFree;
    @BindView(R.id.remote_free_grab_button)@Nullable Button mRemoteFreeGrabButton;
    @BindView(R.id.remote_grabbed_me)@Nullable ConstraintLayout mRemoteGrabbedByMe;
    @BindView(R.id.remote_grabbed_me_drop_button)@Nullable Button mRemoteGrabbedByMeDropButton;
    @BindView(R.id.remote_grabbed_other)@Nullable ConstraintLayout mRemoteGrabbedByOther;
    @BindView(R.id.remote_grabbed_other_msg)@Nullable TextView mRemoteGrabbedOtherTextMsg;
    @BindView(R.id.remote_grabbed_other_grab_button)@Nullable Button mRemoteGrabbedOtherGrabButton;
    @BindView(R.id.video_shadow)@Nullable ImageView mVideoShadow;
    @BindView(R.id.hang_interaction_container)@Nullable FrameLayout mHangInteractionContainer;
    @BindView(R.id.control_area_container)@Nullable ViewPagerUnswipable mControlAreaViewPager;

    /**
     * Built in setupControlArea. showControlArea uses it to map a plugin id to a page index and a
     * page index to its fragment.
     */
    private ControlAreaFragmentPagerAdapter mControlAreaPagerAdapter;

    private HangsProvider mHangsProvider;
    private boolean mIsLandscape;
    private Unbinder mUnbinder;
    private Hang mHang;
    /**
     * Guards startHangPresence and stopHangPresence, so the presence listener and poll are added
     * and removed once per start/stop pair even though onStart, setVisibility and
     * onStopNotOrientationChange can call them again and again.
     */
    private Boolean mHangPresenceRegistered = false;
    /**
     * Subscription for the 10-second online-user check. It is non-null only while a private hang
     * is being polled.
     */
    private Disposable mPresencePoll;
    private TossAreaFragment mTossAreaFragment;
    private ChatInputFragment mChatInputFragment;
    private JumbotronFragment mJumbotronFragment;
    /**
     * Raw screen Y of the ACTION_DOWN that began a drag. onTouch moves the drawer by the finger's
     * offset from this point.
     */
    private float yMouseDown;
    /**
     * Y of the drawer at ACTION_DOWN; each ACTION_MOVE adds the finger offset to this base, so the
     * drawer follows the finger without jumping.
     */
    private float yFirstSuperchatLocation = 0;
    /**
     * Created in setupSuperchatContainer. The two runnables are kept as fields so removeCallbacks
     * can cancel exactly these posts and no others.
     */
    private Handler mHandler;
    private Runnable mSuperchatTimerTask;
    private Runnable mSuperchatClearTimerTask;
    /**
     * Uptime in milliseconds at which the pending close timer fires. pauseSuperchatMsg subtracts
     * the current uptime from it to get the time a paused notice still had left.
     */
    private long mSuperchatTimerTaskTime;
    /**
     * Chosen per scheduled close. True clears the message and closes the drawer when the timer
     * expires; false only slides it closed and leaves the content.
     */
    private boolean mSuperChatTimerClearAndClose;
    /**
     * Which item the drawer holds right now. Only showViewInSuperchat sets it, and
     * cancelSuperchatMsg resets it to NONE.
     */
    private int mCurrentSuperchatMsgType;
    /**
     * Set by showSuperchatContainer as soon as the open or close animation starts, not when it
     * ends. showViewInSuperchat reads it to decide whether an empty drawer should stay open.
     */
    private boolean mIsSuperchatOpen;
    /**
     * A remote notice pushed aside by a text superchat, together with the time it still had left.
     * resumeSuperchatMsg brings it back when the text's timer ends; NONE and 0 mean nothing is
     * queued.
     */
    private int mNextSuperchatMsgType;
    private long mNextSuperchatTimerDelay;
    /**
     * The control-area page that last received onShow. showChat and showControlArea call onHide on
     * it before clearing or replacing it; while it is null, the pager listener picks the page it
     * scrolls to.
     */
    private Fragment mCurControlAreaFragment;
    /**
     * Weak references, so child fragments that were detached can still be garbage-collected.
     * onAttachFragment adds one entry per attachment, and getActiveFragments skips entries that
     * were collected or are not visible.
     */
    private List<WeakReference<Fragment>> fragList = new ArrayList<WeakReference<Fragment>>();
    private int mCurInteractionType = INTERACTION_TYPE_CHAT;

    /**
     * Puts the hang in the argument bundle, so a fragment recreated by the framework still finds
     * it in onCreate.
     */
    public static HangFragment newInstance(Hang hang) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_HANG, hang);

        HangFragment hangFragment = new HangFragment();
        hangFragment.setArguments(args);
        return hangFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called"+this.toString());

        // Reads the hang from the arguments. If there is no bundle or no hang in it, the
        // placeholder below means later reads of mHang.id and calls on mHang do not hit null.
        Bundle args = getArguments();
        if (args != null) mHang = args.getParcelable(EXTRA_HANG);
        if (mHang == null) {
            // TODO this is a hack because when the game comes back from being destroyed it tries to instantiate a HangFragment with a new Hang. Prevents crash
            mHang = new Hang(new User(), new ThorChannel());
        }
        // fragment has retained instance, we don't reinjatiate things like chatfragment
        setRetainInstance(true);

        // Paired with removeHangConsumer in onDestroy. Because the instance is retained, onCreate
        // and onDestroy are not rerun when the activity is recreated for a configuration change,
        // so this registration stays in place across rotations.
        mHangsProvider = HangsProvider.getProvider();
        mHangsProvider.addHangConsumer(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLog.d(TAG, "(onCreateView) called"+this.toString());

        View rootView = inflater.inflate(R.layout.fragment_hang, container, false);
        // The bindings made here are released by mUnbinder.unbind() in onDestroyView; after that,
        // bound view fields must not be used.
        mUnbinder = ButterKnife.bind(this, rootView);

        // Orientation is read on every view creation; loadChat and onVideoViewChanged read it
        // again. Most portrait-only steps test this flag before touching portrait-only views.
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadChat attaches the toss list and chat input first. showChat, reached through
        // selectInteractionTypeChat, only switches the visibility of their containers.
        loadChat();

        // Landscape skips the drawer, the control area and the video listener. onDestroyView and
        // onActivityCreated repeat the same check, so they never touch what was not set up.
        if (!mIsLandscape) {
            // setupSuperchatContainer has to come first, because it creates mHandler and the timer
            // tasks that any superchat setter triggered by the later steps relies on.
            setupSuperchatContainer();
            setupControlArea();
            selectInteractionTypeChat();

            // Listen to VideoViewManager for changes to initialize the UI correctly
            HangManager.VideoViewManager.getInstance().addListener(this);
            // Applies the current vertical or horizontal state straight away, so the layout
            // matches it without waiting for a change event.
            onVideoViewChanged(HangManager.VideoViewManager.getInstance().isVerticalView());

        }
    }

    @Override
    public void onStart() {
        AppLog.d(TAG, "(onStart) called"+this.toString());
        super.onStart();

        // Presence and reloads start only for the hang that HangManager treats as current, so a
        // retained fragment still holding another hang stays idle.
        if (mHang!=null && HangManager.getInstance()!=null && HangManager.getInstance().isCurrentHang(mHang.id)) {
            startHangPresence();
            reloadChat();
            reloadJumbotron();
            HangPresence.getInstance().sendCurrentState(mHang);

            // set the presence at the mercy of the hang's activecount. As soon as the hang starts, whatever
            // number that is shows up
            updateOccupancyText(mHang.activeCount);

            AppLog.d("hcaflow", "hangfragment.onmStart: starting hangPresence, loadingChat, sendingState, updating occupancy");
        }else {
            AppLog.d("hcaflow", "hangfragment.onStart(): hangid is null. or it isn't the one in hangmanager. so can't load chats, cant start presence. cant update occupancy");
        }
    }

    /**
     * Looks the jumbotron child up again only when the stored one is missing or has lost its view,
     * and only in portrait; otherwise the existing reference is kept.
     */
    private void reloadJumbotron() {
        if (mJumbotronFragment==null || mJumbotronFragment.getView()==null){
            // FRAG resize
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                mJumbotronFragment = (JumbotronFragment) getChildFragmentManager().findFragmentById(R.id.hang_jumbtron_fragment);
                AppLog.d("hcaflow", "hangFragment.loadChat(): starting jumbo fragment");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d(TAG, "(onResume) called"+this.toString());

        // Debug listing of the visible child fragments on every resume.
        listallfragments();
    }

    @Override
    public void onDestroyView() {
        AppLog.d(TAG, "(onDestroyView) called"+this.toString());
        // Mirrors onViewCreated: the video listener and the remote listener (inside
        // clearSuperchatContainer) were registered only in portrait, so they are removed only in
        // portrait.
        if (!mIsLandscape) {
            // Let go of Video Manager
            HangManager.VideoViewManager.getInstance().removeListener(this);

            clearSuperchatContainer();
        }

        // This page belonged to the pager of the view being destroyed. Clearing it means a page
        // from the rebuilt pager is picked once the view exists again.
        mCurControlAreaFragment = null;
        super.onDestroyView();
        // Bound view fields are released last; nothing after this point may use them.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy(){
        AppLog.d(TAG, "(onDestroy) called"+this.toString());
        // Stops the poll and the presence listener before the provider registration made in
        // onCreate is undone.
        stopHangPresence();
        mHangsProvider.removeHangConsumer(this);

        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Waits for the first layout pass, because the closed position depends on measured
        // heights. Before layout both heights are 0, so the closed Y would be 0 and the drawer
        // would stay fully open; for example, a 300 px drawer with a 40 px handle closes at −260.
        if (!mIsLandscape) {
            ViewTreeObserver vto = mSuperchatContainer.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // By the time of the first layout the view may already be unbound, so the
                        // listener is removed only while the container still exists. Removing it
                        // inside the callback makes the code below run once, on the first layout
                        // only.
                        if (mSuperchatContainer != null) {
                            ViewTreeObserver vto = mSuperchatContainer.getViewTreeObserver();
                            if (vto.isAlive()) {
                                vto.removeOnGlobalLayoutListener(this);
                            }
                        }

                        // Move superchat out of screen
                        showSuperchatContainer(false, false);

                        // Process initial value loaded into HangManager
                        onRemoteHolderChanged(HangManager.getInstance().getCurrentRemoteHolder());
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    //
    // TossAreaFragment.ChatMessageListener
    //

    // Called when user enters text in the ChatInput and presses send.
    // Here, the user/client has yet to get the message confirmed by the server,. So Ids may be null
    @Override
    public void onMessageEntered(Toss toss) {
        AppLog.d(TAG, "(onMessageEntered) Toss:"+toss.getTossText());
        if (!mIsLandscape) {
            // The two-argument form with true is for a toss entered locally and not yet confirmed
            // by the server; tosses pushed by the server go through onNewToss below, which uses
            // the one-argument form.
            mTossAreaFragment.onNewToss(toss, true);
        }
    }

    // Called to populate the toss list in TossArea with a old tosses
    public void replaceTossList(List<Toss> tossList){
        // tossList must not be null: its size is read for the log before the landscape check.
        AppLog.d(TAG, String.format("(replaceTossList) Toss count: %1$d", tossList.size()));
        if (!mIsLandscape) {
            mTossAreaFragment.replaceTossList(tossList);
        }
    }



    //
    // ChatInput.ChatInputListener Callbacks
    //


    @Override
    public void onHideEmoteList() {
        // Animate relayout after emote list panel is collapsed
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            // Starts a 100 ms eased transition on the whole hang container, so the next layout
            // pass after the emote panel collapses animates instead of jumping. It runs only on
            // KitKat and later, where this transitions API exists.
            TransitionManager.beginDelayedTransition(mHangContainer, new AutoTransition()
                    .setDuration(100)
                    .setInterpolator(new AccelerateDecelerateInterpolator()));
        }
    }

    @Override
    public void onShowEmoteList() {

    }

    @Override
    public void onEmotePressed(Emote emote) {

    }

    @Override
    public void onNewEmotes(List<Emote> emotes) {

    }

    @Override
    public void onNewPlayerSync(PlayerSync playerSync) {

    }

    @Override
    public void onUserJoined(User user) {
        // Logs only; joins and leaves change nothing else in this fragment.
        AppLog.d(TAG, "onUserJoined "+ mHang.id + " "+user.username + " "+user.status);


    }

    @Override
    public void onUserLeft(User user) {
        AppLog.d(TAG, "onUserLeft "+ mHang.id + " "+user.username + " "+user.status);


    }

    @Override
    public void onNewToss(Toss toss) {
        AppLog.d(TAG, "(onNewToss) Msg:"+ toss.getTossText());

        // Returns when not added, because getActivity() is needed below. Unlike the other event
        // callbacks it does not return in landscape, so jumbotron tosses still reach the jumbotron
        // manager; other tosses stop at the toss-area null check.
        if (!isAdded()) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Jumbotron tosses skip the toss list entirely; all other tosses go only to the
                // toss list.
                if(toss.isForJumbotron()) {
                    HangContext.getInstance().getJumbotronManager().showToss(toss);
                }else {

                    if (mTossAreaFragment == null) {
                        AppLog.e(TAG, "toss area does not exist, not processing toss");
                        return;
                    }
                    mTossAreaFragment.onNewToss(toss);
                }
            }
        });

    }

    @Override
    public void onNewReaction(final Reaction reaction) {
        AppLog.d(TAG, "(onNewReaction) Type:"+ reaction.getReactionType());

        // A reaction goes to the toss list when it exists, and always to the jumbotron manager.
        if (!isAdded() || mIsLandscape) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(mTossAreaFragment != null) {
                    mTossAreaFragment.onNewReaction(reaction);
                }

                HangContext.getInstance().getJumbotronManager().handleReaction(reaction);


            }
        });


    }


    @Override
    public void onClearToss(final Toss.ClearToss clearToss) {
        AppLog.d(TAG, "(onClearToss) TossID:"+ clearToss.getTossID());

        if (!isAdded() || mIsLandscape) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same toss id is cleared from both the jumbotron and the toss area, through
                // the HangContext managers rather than the child fragment directly.
                HangContext.getInstance().getJumbotronManager().clearTossFromJumbotron(clearToss.getTossID());
                HangContext.getInstance().getTossManager().clearTossFromTossArea(clearToss.getTossID());
            }
        });
    }



    @Override
    public void onNewSuperchat(Superchat superchat) {
        AppLog.d(TAG, "(onNewSuperchat) Msg:"+ superchat.message);

        if (!isAdded() || mIsLandscape) return;

        final String msg = superchat.message;
        // displayDuration is in seconds; 8 becomes 8000 ms. That value is both the age limit for
        // accepting the message and its display time.
        final int duration = superchat.displayDuration * 1000;
        DateTime nowDateTime = DateTime.now();
        // superchat.time must be an ISO-8601 date-time string; Joda's parser throws for a value it
        // cannot parse.
        DateTime superchatDateTime = ISODateTimeFormat.dateTime().parseDateTime(superchat.time);
        // The message's age by the device clock. A superchat stamped 3 s ago with a 5 s duration
        // gives msgDelay ≈ 3000 ≤ 5000 and is shown; one stamped 6 s ago gives 6000 > 5000 and is
        // dropped.
        long msgDelay = nowDateTime.getMillis() - superchatDateTime.getMillis();


        // Superchat messages are good only when they arrive within the display timeout.
        // Discard old messages
        if (msgDelay > duration) {
            DateTimeFormatter fmt = DateTimeFormat.longDateTime();
            String superchatTime = fmt.print(superchatDateTime);
            String nowTime = fmt.print(nowDateTime);

            AppLog.d(TAG, String.format("Superchat too old. Superchat time: %1$s, Now: %2$s, Superchat dur: %3$d, Msg delay: %4$d",
                    superchatTime, nowTime,
                    superchat.displayDuration, msgDelay));
            return;
        }

        // Shows the message for the full duration rather than the time left. The last argument,
        // true, makes expiry empty the drawer instead of only closing it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show a short timeout
                setSuperchatMsgToMsg(msg, duration, true, true);
            }
        });
    }

    @Override
    public void onTossDeleted(final Toss toss) {
        // Deletions are forwarded only in portrait and only when the toss list exists.
        if (!isAdded() || mIsLandscape) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTossAreaFragment != null) {
                    mTossAreaFragment.onTossDeleted(toss);
                }
            }
        });
    }





    @Override
    public void onUserSelected(User user) {
        // Ignores null users and users without an id, because the modal is opened by id.
        if (user !=null && !TextUtils.isEmpty(user.id)) {
            UserUtil.openUserModal(this, user.id);
        }
    }

    /**
     * The dismiss area is visible only between onKeyboardShown and onKeyboardHidden, so a tap
     * outside the chat input while typing hides the keyboard.
     */
    @OnClick(R.id.hang_dismiss_area)
    public void onDismissClicked() {
        LayoutUtil.hideKeyboard(getActivity());
    }


    /**
     * Stops presence only; the chat and views are left alone. onStart or setVisibility(true)
     * starts presence again.
     */
    public void onStopNotOrientationChange() {
        stopHangPresence();
    }


    /**
     * Registers only when HangManager is hanging and its current hang equals mHang. On either
     * failure it logs and leaves the flag false, so a later call can try again.
     */
    public void startHangPresence() {
        if (!mHangPresenceRegistered) {
            if (mHang == null || !HangManager.getInstance().isHanging()) {
                AppLog.e(TAG, "should not be subscribing for presence without any hang.");
                return;
            }
            // make sure we're subcribing to the hang for the hang, not just an arbitrary hang.
            if (!mHang.equals(HangManager.getInstance().currentHang())){
                AppLog.e(TAG, "should not be subscribing for presence with the wrong hang!");
                return;
            }

            HangPresence.getInstance().addHangPresenceListener(mHang, this);
            startPresencePoll();

            // The flag is set only after both the listener and the poll have started, which is
            // what lets stopHangPresence undo exactly that pair.
            mHangPresenceRegistered = true;
        }
    }

    public void stopHangPresence() {
        if (mHangPresenceRegistered) {
            if (mHang == null) {
                return;
            }
            // Undoes startHangPresence in reverse order: first the poll, then the presence
            // listener.
            stopPresencePoll();
            HangPresence.getInstance().removeHangPresenceListener(mHang, this);

            mHangPresenceRegistered = false;

        }
    }

    public void reFocusChatInput(){
        if (isAdded() && mChatInputFragment != null) {
            mChatInputFragment.reFocusChatInput();
        }
    }

    /**
     * Private hangs send a presence refresh every 10 seconds
     */
    private void startPresencePoll() {
        // Only private hangs (neither featured nor public) poll. interval(0, 10 s) fires at 0, 10,
        // 20, … seconds, and checkOnlineUsers runs on the computation scheduler, not the UI
        // thread.
        if (mHang != null && !mHang.isFeatured() && !mHang.isPublic()) {
            mPresencePoll = Observable.interval(0, 10, TimeUnit.SECONDS, Schedulers.computation())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            HangPresence.getInstance().checkOnlineUsers(mHang);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }
    public void stopPresencePoll() {
        // Public and featured hangs never start a poll, so there is nothing to dispose for them.
        // mHang must be non-null here; stopHangPresence checks that before calling.
        if(mHang.isPublic() || mHang.isFeatured()) return;

        // Disposing ends the interval. The field is then cleared, so the next start creates a new
        // subscription.
        if (mPresencePoll != null && !mPresencePoll.isDisposed()) {
            mPresencePoll.dispose();
            mPresencePoll = null;
        }
    }

    /**
     * Called when keyboard is shown/hidden
     */
    public void onKeyboardShown(){
        // The dismiss area covers the content while the keyboard is up so that tapping it reaches
        // onDismissClicked; the chat input fragment is told as well, if it exists.
        mDismissArea.setVisibility(View.VISIBLE);

        if (mChatInputFragment != null) {
            mChatInputFragment.onKeyboardShown();
        }
    }

    public void onKeyboardHidden(){
        mDismissArea.setVisibility(View.GONE);

        if (mChatInputFragment != null) {
            mChatInputFragment.onKeyboardHidden();
        }
    }

    /**
     * Shows and sets up the Chat Input, or hides it
     * @param setupForHangId
     */
    public void showAndSetupChatInput(boolean setupForHangId) {
        // Does nothing until both the container is bound and loadChat has created the input
        // fragment; in practice that means portrait while hanging.
        if (mChatInputContainer != null && mChatInputFragment != null) {
            if (setupForHangId) {
                mChatInputContainer.setVisibility(View.VISIBLE);
                mChatInputFragment.setupEditTextForInput();
            }else {
                mChatInputContainer.setVisibility(View.GONE);
            }
        }
    }


    /*
     *  HangPresenceListener callbacks
     */

    @Override
    public void onHangsListUpdated(int code) {
        // Update the Hang Name text
        if(mHang != null) {
            // Copies only the name from the provider's fresh copy into the existing mHang object.
            // If the hang is missing from the list, mHang is left unchanged.
            Hang hang = mHangsProvider.getHang(mHang.id);
            if (hang != null) {
                mHang.name = hang.name;

            } else {
                AppLog.d(TAG, "(onHangsListUpdated) current hang not found in latest hangs list. Likely deleted !");
            }
        }
    }

    @Override
    public void onUserListReady(List<User> userList) {
        // TODO deprecate this...
    }

    public void onPublicOccupancyUpdate(int occupancyCount){

    }

    public void updateOccupancyText(int occupancyCount){

    }

    @Override
    public void onOccupancyCountUpdated(int occupancyCount) {

    }



    @Override
    public void onHangUpdated(int statusCode, Hang hang) {

    }

    @Override
    public void onHangUpdateError(int statusCode, Hang hang, int error, String errorDesc) {

    }


    @Override
    public void onHangsLoadError(int statusCode, int error, String errorDesc) {

    }


    @Override
    public void backgroundTouched() {

    }


    /**
     * Not View visibility: true starts presence and reloads the toss list, false only stops
     * presence and leaves the chat content as it is.
     */
    public void setVisibility(boolean show){
        // Started
        if (show) {

            // TODO listen to background presence updates instead of link with startHangPresence
            startHangPresence();
            reloadChat();

        // Stopped
        } else {
            stopHangPresence();
        }
    }

    private void reloadChat() {
        // Reloads only when the toss list exists, and only in portrait.
        if (mTossAreaFragment!=null && !mIsLandscape) {
            mTossAreaFragment.reload();
        }
    }
    private void clearChat() {
        // Empties the toss list under the same conditions as reloadChat.
        if (mTossAreaFragment!=null && !mIsLandscape) {
            mTossAreaFragment.clear();
        }
    }

    public void showChat(){
        // The log reads mChatMsgContainer and mControlAreaViewPager without null checks, so
        // showChat may be called only while those views are bound.
        AppLog.d(TAG, String.format("(showChat) - Chat Visible: %1$b, Control Area Visible: %2$b, Thread:%3$s", (mChatMsgContainer.getVisibility()==View.VISIBLE), (mControlAreaViewPager.getVisibility()==View.VISIBLE), Thread.currentThread()));

        // Posted with a 1 ms delay to a Handler on the calling thread's Looper, so the switch runs
        // after the current pass. By then the view may be gone, hence the isAdded and pager
        // checks.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (!isAdded() || mControlAreaViewPager==null) {
                    return;
                }

                // Coming back to chat brings the jumbotron back, whatever region it is in.
                HangContext.getInstance().getJumbotronManager().showJumbotron();

                mControlAreaViewPager.setVisibility(View.GONE);
                mChatMsgContainer.setVisibility(View.VISIBLE);
                mBottomNavPlaceholder.setVisibility(View.VISIBLE);

                // Notify
                if (mCurControlAreaFragment!=null  && (mCurControlAreaFragment instanceof ControlAreaFragmentCallback)) {
                    ((ControlAreaFragmentCallback)mCurControlAreaFragment).onHide();
                }
                // While this is null, the onPageScrolled listener from setupControlArea makes the
                // page it scrolls to the current one and calls onShow on it.
                mCurControlAreaFragment = null;
            }
        }, 1);
    }



    public void showControlArea(final String controlPluginId){

        // Like showChat, the log reads both containers without null checks, so the views must be
        // bound.
        AppLog.d(TAG, String.format("(showControlArea) - Chat Visible: %1$b, Control Area Visible: %2$b, HangPlugin ID:%3$s", (mChatMsgContainer.getVisibility()== View.VISIBLE), (mControlAreaViewPager.getVisibility()==View.VISIBLE), controlPluginId));

        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (!isAdded() || mControlAreaViewPager==null) {
                    return;
                }

                // Region 2: jumbotron under the video
                if (HangContext.getInstance().getJumbotronManager().getRegion() == JumbotronViewModel.CHAT_AREA) {
                    // A jumbotron in the chat region is hidden while the control area replaces the
                    // chat; a jumbotron in any other region stays visible.
                    HangContext.getInstance().getJumbotronManager().hideJumbotron();
                }

                mControlAreaViewPager.setVisibility(View.VISIBLE);
                // When the plugin id maps to no page (a negative result), the pager keeps its
                // current page, and that page is the one notified below.
                int pageToSelect = mControlAreaPagerAdapter.getFragmentPosition(controlPluginId);
                if (pageToSelect >= 0) {
                    mControlAreaViewPager.setCurrentItem(pageToSelect);

                } else {
                    pageToSelect = mControlAreaViewPager.getCurrentItem();
                }

                mChatMsgContainer.setVisibility(View.GONE);
                mBottomNavPlaceholder.setVisibility(View.GONE);

                // Notify
                if (mCurControlAreaFragment!=null  && (mCurControlAreaFragment instanceof ControlAreaFragmentCallback)) {
                    // Pages that are no longer added are only logged, not notified.
                    if (mCurControlAreaFragment.isAdded()) {
                        ((ControlAreaFragmentCallback) mCurControlAreaFragment).onHide();
                    }else {
                        AppLog.e(TAG, "(showControlArea) - Cannot call onHide() on Stale fragment instance");
                    }
                }

                // The newly selected page becomes current and gets onShow after the previous page
                // got onHide.
                mCurControlAreaFragment = mControlAreaPagerAdapter.getFragmentPage(pageToSelect);
                if (mCurControlAreaFragment!=null  && (mCurControlAreaFragment instanceof ControlAreaFragmentCallback)) {
                    if (mCurControlAreaFragment.isAdded()) {
                        ((ControlAreaFragmentCallback) mCurControlAreaFragment).onShow();
                    }else {
                        AppLog.e(TAG, "(showControlArea) - Cannot call onShow() on Stale fragment instance");
                    }
                }

            }
        }, 1);
    }


    /**
     * Region CHAT_AREA uses a shorter 16:6.5 box under the video; every other region uses a 16:9
     * box over it.
     */
    public void showJumbotron(int region){
        AppLog.d(TAG, "Showing jumbotron in region: %1$d", region);

        // Region 2 places the jumbotron under the video, any other region over it
        if (region != JumbotronViewModel.CHAT_AREA) {
            showJumbotron();
        } else {
            showJumbotronUnderVideo();
        }


    }

    private void showJumbotron() {
        // Skipped entirely while the video view is vertical.
        if (!HangManager.VideoViewManager.getInstance().isVerticalView()) {
            AppLog.d(TAG, "showing jumbotron");
            getActivity().runOnUiThread(() -> {
                if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                    mJumbotronFragment.getView().setVisibility(View.VISIBLE);
                }

                if (mVideoPlaceholder != null) {
                    mVideoPlaceholder.setVisibility(View.GONE);
                }
                if (mVideoShadow!=null) {
                    mVideoShadow.setVisibility(View.GONE);
                }

                // Clones the container's current constraints, changes only the jumbotron ratio and
                // applies them back. mHangContainer must be a ConstraintLayout. "h,16:9" computes
                // height from width: 1080 px wide gives 607.5 px high.
                ConstraintSet cs = new ConstraintSet();
                ConstraintLayout cl = (ConstraintLayout) mHangContainer;
                cs.clone(cl);
                // The ratio is only set when the jumbotron view exists.
                if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                    cs.setDimensionRatio(mJumbotronFragment.getView().getId(), "h,16:9");
                }
                cs.applyTo(cl);

            });
        }
    }

    private void showJumbotronUnderVideo() {
        if (!HangManager.VideoViewManager.getInstance().isVerticalView()) {
            AppLog.d(TAG, "showing jumbotron under video");

            getActivity().runOnUiThread(() -> {
                AppLog.d(TAG, "setting visibility");
                if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                    mJumbotronFragment.getView().setVisibility(View.VISIBLE);
                }

                ConstraintSet cs = new ConstraintSet();
                if (mHangContainer != null) {
                    cs.clone((ConstraintLayout) mHangContainer);
                }

                if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                    // With "h,16:6.5" a 1080 px wide view gets 1080 × 6.5 / 16 = 438.75 px of
                    // height, shorter than the 607.5 px of 16:9.
                    cs.setDimensionRatio(mJumbotronFragment.getView().getId(), "h,16:6.5");
                }
                if (mHangContainer != null) {
                    cs.applyTo((ConstraintLayout) mHangContainer);
                }

            });

        }
    }

    public void hideJumbotron() {
        AppLog.d(TAG, "removing jumbotron");
        // Brings the video placeholder back. A horizontal view restores the shadow, removes the
        // chat background and uses 16:9. A vertical view hides the shadow, puts the filter
        // drawable behind the chat and makes the placeholder square: "h,1:1" gives 1080 px high
        // for 1080 px wide.
        getActivity().runOnUiThread(() -> {
            if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                mJumbotronFragment.getView().setVisibility(View.GONE);
            }

            if (mVideoPlaceholder != null) {
                mVideoPlaceholder.setVisibility(View.VISIBLE);
            }
            if (!HangManager.VideoViewManager.getInstance().isVerticalView()) {
                if (mVideoShadow!=null) {
                    mVideoShadow.setVisibility(View.VISIBLE);
                }
                if (mChatMsgContainer != null) {
                    mChatMsgContainer.setBackground(null);
                }

                ConstraintSet cs = new ConstraintSet();
                ConstraintLayout cl = (ConstraintLayout) mHangContainer;
                cs.clone(cl);
                cs.setDimensionRatio(mVideoPlaceholder.getId(), "h,16:9");
                cs.applyTo(cl);
            } else {
                if (mVideoShadow!=null) {
                    mVideoShadow.setVisibility(View.GONE);
                }
                if (mChatMsgContainer != null) {
                    mChatMsgContainer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.chat_filter_layer));
                }

                ConstraintSet cs = new ConstraintSet();
                ConstraintLayout cl = (ConstraintLayout) mHangContainer;
                cs.clone(cl);
                cs.setDimensionRatio(mVideoPlaceholder.getId(), "h,1:1");
                cs.applyTo(cl);
            }

        });
    }


    /**
     * Called when ever the synced video changes. This happens when the remote holder video completes
     */
    public void onSyncedVideo(boolean shouldPlay){
        // Finds the YouTube plugin by the id "youtube" and casts its control-area fragment to
        // SelectYoutube.
        HangPlugin youTubePlugin = HangContext.getInstance().getHangPluginManager().getPlugin("youtube");
        if (youTubePlugin != null) {
            SelectYoutube selectYT = (SelectYoutube) youTubePlugin.getControlAreaFragment();

            if (selectYT!=null) {
                AppLog.d(TAG,  String.format("(onSyncedVideo) - this: %1$s, selectYT: %2$s", this, selectYT));
            }

            // Each link of currentHang → channel → playerSync is null-checked before contentId is
            // read. The id is pushed only to a fragment that is currently added.
            if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && HangManager.getInstance().currentHang().channel.playerSync != null) {
                String videoId = HangManager.getInstance().currentHang().channel.playerSync.contentId;
                AppLog.d(TAG,  String.format("(onSyncedVideo) - Video ID: %1$s", videoId));

                if (selectYT != null && selectYT.isAdded()) {
                    selectYT.setCurrentVideoId(videoId);
                }
            }


        }
    }

    /**
     * Only the user who holds the remote moves to the next video, and only while the active player
     * is the synced YouTube player; other users just log and wait for the holder's change.
     */
    public void onCompleted(){
        if (HangContext.getInstance().getHangPluginManager() == null || HangContext.getInstance().getHangPluginManager().getPlugin("youtube") == null) {
            // No youtube plugin
            return;
        }

        HangPlugin youTubePlugin = HangContext.getInstance().getHangPluginManager().getPlugin("youtube");
        if (youTubePlugin != null) {
            SelectYoutube selectYT = (SelectYoutube) youTubePlugin.getControlAreaFragment();
            AppLog.d(TAG,  String.format("(onCompleted) - this: %1$s, selectYT: %2$s", this, selectYT));

            RemoteHolder owner = HangManager.getInstance().getCurrentRemoteHolder();
            if (owner != null) {
                if (AccountManager.getInstance().isCurrentUserId(owner.userId)) {
                    if (HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer) {
                        AppLog.d(TAG,  "onCompleted() - Youtube video completed. Playing next");
                        if (selectYT != null && selectYT.isAdded()) {
                            selectYT.playNextVideo();
                        }
                    }
                }else {
                    AppLog.d(TAG,  "(onCompleted) - User does not own remote. Waiting for owner to change to next video.");
                }
            }else {
                AppLog.e(TAG,  "(onCompleted) - Unexpected state. No remote object.");
            }


        }
    }

    private void loadChat() {

        AppLog.d(TAG, "(loadChat) called"+this.toString());

        // When not hanging, nothing is attached, and mTossAreaFragment and mChatInputFragment stay
        // null.
        if (!HangManager.getInstance().isHanging()){
            return;
        }

        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (!mIsLandscape) {
            if (mTossAreaFragment == null) {
                // First load creates the toss list. Later loads, for example after the retained
                // fragment's view is rebuilt, fetch the existing instance by tag from the child
                // fragment manager.
                mTossAreaFragment = TossAreaFragment.newInstance(mHang);
                AppLog.d("hcaflow", "hangFragment.loadChat(): starting chatmessagesfragment");
            } else {
                mTossAreaFragment = (TossAreaFragment) getChildFragmentManager().findFragmentByTag(TossAreaFragment.TAG);
                AppLog.d("hcaflow", "hangFragment.loadChat(): reUsing chatmessagesfragment");
            }
            // The listener is set on every load, so the child calls back into this instance.
            mTossAreaFragment.setListener(this);

            if (mChatInputFragment == null) {
                mChatInputFragment = ChatInputFragment.newInstance(mHang);
            } else {
                mChatInputFragment = (ChatInputFragment) getChildFragmentManager().findFragmentByTag(ChatInputFragment.TAG);
            }
            mChatInputFragment.setListener(this);

            // The jumbotron is not created here; it is looked up by id in the child fragment
            // manager.
            if (mJumbotronFragment == null) {
                mJumbotronFragment = (JumbotronFragment) getChildFragmentManager().findFragmentById(R.id.hang_jumbtron_fragment);
                AppLog.d("hcaflow", "hangFragment.loadChat(): starting jumbo fragment");
            }

            // One transaction puts both instances in their containers under their TAGs; those tags
            // are what the by-tag lookups above depend on the next time this runs.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.hang_chat_messages, mTossAreaFragment, TossAreaFragment.TAG)
                    .replace(R.id.hang_chat_input, mChatInputFragment, ChatInputFragment.TAG)
                    .commit();
        }
    }






    private void setupControlArea() {
        // The adapter is built on the child fragment manager, so its pages are children of this
        // fragment.
        mControlAreaPagerAdapter = HangContext.getInstance().getControlAreaManager().createControlAreaFragmentPagerAdapter(getChildFragmentManager());
        mControlAreaViewPager.setAdapter(mControlAreaPagerAdapter);
        mControlAreaViewPager.setIsSwipeEnabled(false);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) mControlAreaViewPager.setNestedScrollingEnabled(true);
        // Whenever the pager reports scrolling while no page is recorded (after showChat or a view
        // rebuild), the page at that position becomes current and gets onShow.
        mControlAreaViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mCurControlAreaFragment==null) {
                    mCurControlAreaFragment = mControlAreaPagerAdapter.getFragmentPage(position);

                    if (mCurControlAreaFragment!=null  && (mCurControlAreaFragment instanceof ControlAreaFragmentCallback)) {
                        ((ControlAreaFragmentCallback)mCurControlAreaFragment).onShow();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Stays hidden until showControlArea makes it visible.
        mControlAreaViewPager.setVisibility(View.GONE);

        AppLog.d(TAG, String.format("(setupControlArea) - HangFragment: %1$s", this));

    }



    /**
     * Changes the video placeholder's ratio and the items around it. Horizontal: 16:9, jumbotron
     * shown, no chat background, drawer moved into the interaction container. Vertical: 1:1,
     * jumbotron hidden, chat filter added, drawer moved into the main container.
     */
    @Override public void onVideoViewChanged(boolean isVerticalVideo) {
        AppLog.d(TAG, String.format("(onVideoViewChanged) called. New Vertical Video: %1$b", isVerticalVideo));

        // Orientation is read again here, because this is also called from the video listener, not
        // only from onViewCreated.
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!mIsLandscape) {

            ConstraintSet cs = new ConstraintSet();
            ConstraintLayout cl = (ConstraintLayout) mHangContainer;
            cs.clone(cl);

            if (!isVerticalVideo) {
                AppLog.d(TAG, "(onVideoViewChanged) - Horizontal");

                HangContext.getInstance().getJumbotronManager().showJumbotron();

                mChatMsgContainer.setBackground(null);
                cs.setDimensionRatio(mVideoPlaceholder.getId(), "h,16:9");
                addSuperchatTo(mHangInteractionContainer);

                // The shadow change is posted 1 ms later and skipped if the fragment was detached
                // or the view unbound in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        if (!isAdded() || mVideoShadow==null) {
                            return;
                        }
                        mVideoShadow.setVisibility(View.VISIBLE);

                    }
                }, 1);
            } else {
                AppLog.d(TAG, "(onVideoViewChanged) - Vertical");

                HangContext.getInstance().getJumbotronManager().hideJumbotron();

                mChatMsgContainer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.chat_filter_layer));
                cs.setDimensionRatio(mVideoPlaceholder.getId(), "h,1:1");
                addSuperchatTo(mContainer);

                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        if (!isAdded() || mVideoShadow==null) {
                            return;
                        }
                        mVideoShadow.setVisibility(View.GONE);
                    }
                }, 1);

                // In a vertical view the control-area mode falls back to chat; in the other
                // direction, selectInteractionType for the control area forces a horizontal view.
                if (getAppMode() != INTERACTION_TYPE_CHAT) {
                    // when we are in portrait we always convert the chat.
                    selectInteractionTypeChat();
                }
            }
            // Applied once after either branch, so only the placeholder ratio changes in the
            // container's constraints.
            cs.applyTo(cl);
        }else{
            AppLog.e(TAG, "(onVideoViewChanged) - In Landscape mode. Taking no action");
        }
    }



    private void listallfragments() {
        AppLog.d("listfragments-hangfragment",".................................");
        AppLog.d("listfragments-hangfragment","listing all fragments");

        // Logs each visible child's tag, id and toString; a failure on one child is printed and
        // the loop goes on.
        List<Fragment> fras = getActiveFragments();
        if(fras.size() >0){
            for (Fragment frag : fras) {
                try {
                    AppLog.d("listfragments-hangfragment", "tag: " + frag.getTag() + "id: "+frag.getId()+" tostring: "+frag.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AppLog.d("listfragments-hangfragment",".................................");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Records every child fragment attached, including the toss list, the chat input and the
        // control-area pages.
        fragList.add(new WeakReference<Fragment>(childFragment));
    }

    /** Return a list of active fragments */
    public List<Fragment> getActiveFragments() {
        // Keeps only children that have not been collected and are visible right now.
        ArrayList<Fragment> ret = new ArrayList<Fragment>();
        for(WeakReference<Fragment> ref : fragList) {
            Fragment f = ref.get();
            if(f != null) {
                if(f.isVisible()) {
                    ret.add(f);
                }
            }
        }
        return ret;
    }

    public int getAppMode() {
        return mCurInteractionType;
    }

    /**
     * Switch to a particular interaction type
     * @param interactionType
     */
    public void selectInteractionType(@InteractionType int interactionType, @Nullable String controlPluginId){

        // The log reads both containers directly, so this may be called only while the views are
        // bound.
        AppLog.d(TAG, String.format("(selectInteractionType) - App: %1$d, Chat visible: %2$b, Control visible: %3$b", interactionType, (mChatMsgContainer.getVisibility()==View.VISIBLE), (mControlAreaViewPager.getVisibility()==View.VISIBLE)));

        switch (interactionType) {
            case INTERACTION_TYPE_CHAT:
                // Going back to chat re-syncs the view orientation with the current video, but
                // only when there is an event and the two disagree; for example, a vertical video
                // left in a horizontal view for the control area flips back to vertical.
                if (HangManager.getInstance().getEvent()!=null && (HangManager.VideoViewManager.getInstance().isVerticalView() != HangManager.getInstance().isVerticalVideo())) {
                    AppLog.d(TAG, String.format("Calling setVerticalView. VideoViewManager.isVerticalView: %1$b, HangManager.isVerticalVideo: %2$b", HangManager.VideoViewManager.getInstance().isVerticalView(), HangManager.getInstance().isVerticalVideo()));
                    HangManager.VideoViewManager.getInstance().setVerticalView(HangManager.getInstance().isVerticalVideo());
                }
                showChat();
                // The mode is recorded right away, although the visibility switch in showChat runs
                // one posted step later.
                mCurInteractionType = INTERACTION_TYPE_CHAT;
                break;

            case INTERACTION_TYPE_CONTROL_AREA:
                // The control area needs a horizontal view, so a vertical one is switched off
                // before the area is shown.
                if (HangManager.VideoViewManager.getInstance().isVerticalView()) {
                    AppLog.d(TAG, "youtube model must be in horizontal view. Calling setVerticalView(false)");
                    HangManager.VideoViewManager.getInstance().setVerticalView(false);
                }
                showControlArea(controlPluginId);
                mCurInteractionType = INTERACTION_TYPE_CONTROL_AREA;
                break;
        }
    }

    public void selectInteractionTypeChat(){
        selectInteractionType(INTERACTION_TYPE_CHAT, null);
    }


    /**
     * HangManager call back, called when the remote in presence updates.
     * @param remoteHolder
     */
    @Override public void onRemoteHolderChanged(@Nullable RemoteHolder remoteHolder) {
        AppLog.d(TAG, "(onRemoteHolderChanged) - New remote: "+remoteHolder);

        // Also called from the first-layout listener in onActivityCreated; returning when not
        // added keeps the view work below off a detached fragment.
        if (!isAdded()) return;

        if(remoteHolder ==null){
            // A null holder is treated as user id "0", which the branch below reads as a free
            // remote.
            remoteHolder = new RemoteHolder("0", "");
        }


        // For a non-featured current hang a remote notice is shown. For featured hangs, or when
        // there is no current hang, any remote notice is removed instead.
        if (HangManager.getInstance().currentHang() != null && !HangManager.getInstance().currentHang().isFeatured()) {
            int remoteUserId = 0;
            // A user id that does not parse as an integer leaves 0 and also shows the remote as
            // free: "42" gives 42 and a grabbed notice, "abc" gives 0 and a free notice.
            try {
                remoteUserId = Integer.valueOf(remoteHolder.userId);
            }catch (Exception e){

            }

            if (remoteUserId==0) {
                // Each notice is open for 4000 ms, animated, with clearSuperchat false: after 4 s
                // the drawer slides closed but keeps the notice, and the long clear timer empties
                // it later.
                setSuperChatMsgToRemoteFree(CHAT_ITEM_REMOTE_DURATION_SHORT_MS, true, false);
            } else if (AccountManager.getInstance().isCurrentUserId(remoteHolder.userId)) {
                setSuperChatMsgToRemoteGrabbedByMe(CHAT_ITEM_REMOTE_DURATION_SHORT_MS, true, false);
            } else {
                // Only the hang's owner is offered the grab button while someone else holds the
                // remote.
                boolean canGrab = HangManager.getInstance().currentHang().isOwner(AccountManager.getInstance().getCurrentUser());
                setSuperChatMsgToRemoteGrabbedByOther(remoteHolder.userName, CHAT_ITEM_REMOTE_DURATION_SHORT_MS, canGrab, true, false);
            }
        }else {
            // When a text superchat or nothing is showing, only a remote notice queued behind the
            // text is dropped and the text stays. Otherwise the remote notice on screen is cleared
            // and the drawer closes with animation.
            if (mCurrentSuperchatMsgType==CHAT_ITEM_SUPERTEXT_MSG || mCurrentSuperchatMsgType==CHAT_ITEM_NONE) {
                // Drop any paused remote message
                mNextSuperchatMsgType = CHAT_ITEM_NONE;
                mNextSuperchatTimerDelay = 0;
            }else {
                clearSuperChatMsg(true);
            }
        }
    }



    @Override public boolean onTouch(View v, MotionEvent event) {

        // getActionMasked removes the pointer index bits, so the switch sees only the action.
        int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                yMouseDown = event.getRawY();
                // The drawer's Y at the start of the drag; returning true claims the gesture, so
                // MOVE and UP events follow.
                yFirstSuperchatLocation = mSuperchatContainer.getY();
                return true;


            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                float yDiff = y - yMouseDown;

                // Clamped between the closed Y (negative, e.g. −260) and the open Y of 0. Dragging
                // +400 from −260 gives 140, clamped to 0; dragging −100 from 0 gives −100, which
                // is kept.
                float newY = yFirstSuperchatLocation + yDiff;
                float openY = getSuperchatOpenYLocation();
                float closeY = getSuperchatClosedYLocation();

                if (newY>openY) {
                    newY = openY;

                }
                else if (newY < closeY) {
                    newY = closeY;
                }

                // A duration of 0 makes the drawer follow the finger with no lag.
                mSuperchatContainer.animate()
                        .y(newY)
                        .setDuration(0)
                        .start();

                return true;

            case MotionEvent.ACTION_UP:

                // Any net downward movement opens the drawer and any upward or zero movement
                // closes it, both animated over 1 s, however far the finger moved.
                yDiff = event.getRawY() - yMouseDown;

                // Show if 'down' and hide if 'up'
                if (yDiff>0) {
                    showSuperchatContainer(true, true);
                }else {
                    showSuperchatContainer(false, true);
                }
                return true;
        }

        // Other actions, such as cancel, are not consumed and the drawer stays where the last move
        // left it.
        return false;
    }


    //
    // Remote Control/interaction partymode methods
    //

    private void setupSuperchatContainer() {

        // Have the SuperchatContainer layout to follow the drag handle
        if (mSuperchatDragHandle != null) {
            // The drag handle and the message container both feed onTouch, so the drawer can be
            // dragged from either one.
            mSuperchatDragHandle.setOnTouchListener(this);
        }

        // Allows to drag the container from anywhere on the Superchat Message Container
        if (mSuperchatMsgContainer != null) {
            mSuperchatMsgContainer.setOnTouchListener(this);

        }

        if (mRemoteFreeGrabButton != null) {
            // Each remote button disables itself on click, so repeated taps send a single request.
            // The matching setSuperChatMsgTo… setter enables it again when the next remote state
            // is shown (the grab-from-other button only when canGrab).
            mRemoteFreeGrabButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AppLog.d(TAG, "(onClick) - Grab Remote from FREE ");
                    if (mRemoteFreeGrabButton!=null) {
                        mRemoteFreeGrabButton.setEnabled(false);
                    }

                    HangManager.getInstance().requestRemote();
                }
            });
        }

        if (mRemoteGrabbedOtherGrabButton != null) {
            mRemoteGrabbedOtherGrabButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AppLog.d(TAG, "(onClick) - Grab Remote from other ");
                    if (mRemoteGrabbedOtherGrabButton!=null) {
                        mRemoteGrabbedOtherGrabButton.setEnabled(false);
                    }

                    HangManager.getInstance().requestRemote();
                }
            });
        }

        if (mRemoteGrabbedByMeDropButton != null) {
            mRemoteGrabbedByMeDropButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AppLog.d(TAG, "(onClick) - Drop Remote ");
                    if (mRemoteGrabbedByMeDropButton!=null) {
                        mRemoteGrabbedByMeDropButton.setEnabled(false);
                    }

                    HangManager.getInstance().releaseRemote();
                }
            });
        }

        // The Handler and both tasks are created before the first clearSuperChatMsg below, which
        // cancels through them; the drawer starts empty and closed, and only then is the remote
        // listener registered.
        mHandler = new Handler();
        mSuperchatTimerTask = new Runnable() {
            @Override public void run() {
                onSuperchatTimerExpiration();
            }
        };
        mSuperchatClearTimerTask = new Runnable() {
            @Override public void run() {
                onSuperchatClearTimerExpiration();
            }
        };

        // Clear messages and close slot
        clearSuperChatMsg(false);


        // Register for remote updates
        HangManager.getInstance().addOnRemoteChangeLister(this);
        AppLog.d(TAG, "Hangfragment "+ this+" is listening to remote msgs");
    }

    private void clearSuperchatContainer(){

        // Unregister for remote updates
        HangManager.getInstance().removeOnRemoteChangeLister(this);
        AppLog.d(TAG, "Hangfragment "+ this+" is NOT listening to remote msgs");

        // Removes both pending timers, so no drawer callback runs against views that are about to
        // be unbound.
        cancelSuperchatMsg();
    }


    /*
     * Public methods to set messages in Superchat Container
     */
    public void setSuperchatMsgToMsg(String msg, long delay, boolean animate, boolean clearSuperchat ) {
        // Text messages take precedence: the text is set, the current item is paused, then the
        // text is shown with its own timer. A remote notice shown for 1500 of its 4000 ms is saved
        // with 2500 ms left; a previous text is replaced, while any notice already saved stays
        // saved.
        mSuperchatTextMsg.setText(msg);
        if (pauseSuperchatMsg()) {
            AppLog.d(TAG, "(setSuperchatMsgToMsg) - Paused current msg");
        }
        showViewInSuperchat(CHAT_ITEM_SUPERTEXT_MSG, animate);
        scheduleSuperchatCloseTimer(delay, clearSuperchat);
    }

    public void setSuperChatMsgToRemoteFree(long delay, boolean animate, boolean clearSuperchat) {
        // Remote notices never queue: cancelling first drops the current timers and any paused
        // notice, so the newest remote state replaces everything.
        cancelSuperchatMsg();
        mRemoteFreeGrabButton.setEnabled(true);
        showViewInSuperchat(CHAT_ITEM_REMOTE_FREE, animate);
        scheduleSuperchatCloseTimer(delay, clearSuperchat);
    }

    public void setSuperChatMsgToRemoteGrabbedByMe(long delay, boolean animate, boolean clearSuperchat) {
        cancelSuperchatMsg();
        mRemoteGrabbedByMeDropButton.setEnabled(true);
        showViewInSuperchat(CHAT_ITEM_REMOTE_GRABBED_ME, animate);
        scheduleSuperchatCloseTimer(delay, clearSuperchat);
    }

    public void setSuperChatMsgToRemoteGrabbedByOther(String username, long delay, boolean canGrab, boolean animate, boolean clearSuperchat) {
        cancelSuperchatMsg();
        // The notice text comes from the remote_was_grabbed format string with the holder's user
        // name filled in.
        mRemoteGrabbedOtherTextMsg.setText(String.format(AndroidUtils.getStringResources(this, R.string.remote_was_grabbed), username));
        if (canGrab) {
            mRemoteGrabbedOtherGrabButton.setEnabled(true);
            mRemoteGrabbedOtherGrabButton.setVisibility(View.VISIBLE);
        }else {
            mRemoteGrabbedOtherGrabButton.setVisibility(View.GONE);
        }
        showViewInSuperchat(CHAT_ITEM_REMOTE_GRABBED_OTHER, animate);
        scheduleSuperchatCloseTimer(delay, clearSuperchat);
    }


    /**
     * Cancels timers and queue, blanks the text, selects NONE without animation, then closes the
     * drawer with the requested animation.
     */
    public void clearSuperChatMsg(boolean animate) {
        cancelSuperchatMsg();

        // Set the text message to blank in case things change
        mSuperchatTextMsg.setText("");

        // Remove any particular item in superchat container
        showViewInSuperchat(CHAT_ITEM_NONE, false);

        // Close it
        showSuperchatContainer(false, animate);

    }

    /*
     * Call back when user drag the drag handle
     */
    public void showSuperchatContainer(boolean showIt, boolean animate) {

        // Returns early when the container is unbound. Opening and closing both animate to a
        // target Y, over 1000 ms when animated and 0 ms otherwise.
        if (mSuperchatContainer == null) return;

        if (showIt) {
            float newY = getSuperchatOpenYLocation();
            AppLog.d(TAG, String.format("Show superchat -  chat item: %1$d, newY=%2$f, animate=%3$b", mCurrentSuperchatMsgType, newY, animate));

            if (animate) {
                mSuperchatContainer.animate()
                        .y(newY)
                        .setDuration(1000)
                        .start();
            } else {
                mSuperchatContainer.animate()
                        .y(newY)
                        .setDuration(0)
                        .start();
            }

            // Change state after animation is setup
            mIsSuperchatOpen = true;

        } else {
            float newY = getSuperchatClosedYLocation();
            AppLog.d(TAG, String.format("Hide superchat -  chat item: %1$d, newY=%2$f, animate=%3$b", mCurrentSuperchatMsgType, newY, animate));

            if (animate) {
                mSuperchatContainer.animate()
                        .y(newY)
                        .setDuration(1000)
                        .start();
            } else {
                mSuperchatContainer.animate()
                        .y(newY)
                        .setDuration(0)
                        .start();
            }

            // Change state after animation is setup
            mIsSuperchatOpen = false;
        }

    }

    //
    // Timeout tasks and logic
    //

    public void onSuperchatTimerExpiration() {

        AppLog.d(TAG, "(onSuperchatTimerExpiration)");

        // A queued remote notice takes precedence over closing. With nothing queued, the per-timer
        // flag decides between clear-and-close and close only.
        if (!resumeSuperchatMsg()) {

            // No messages to resume - Close
            if (mSuperChatTimerClearAndClose) {
                clearSuperChatMsg(true);
            }
            else {
                showSuperchatContainer(false, true);
            }
        }
    }

    public void onSuperchatClearTimerExpiration() {

        AppLog.d(TAG, "(onSuperchatClearTimerExpiration)");
        // Fires only for messages that were closed without being cleared, after the long delay.
        clearSuperChatMsg(true);

    }

    public void scheduleSuperchatCloseTimer(long delay, boolean clearAndClose){
        // postAtTime uses uptime: a delay of 4000 at uptime 100000 fires at 104000. With
        // clearAndClose false, a second task clears the message after
        // CHAT_ITEM_REMOTE_DURATION_LONG_MS.
        mSuperchatTimerTaskTime = SystemClock.uptimeMillis() + delay;
        mSuperChatTimerClearAndClose = clearAndClose;
        mHandler.postAtTime(mSuperchatTimerTask, mSuperchatTimerTaskTime);

        if (!clearAndClose) {
            scheduleSuperchatClearTimer(CHAT_ITEM_REMOTE_DURATION_LONG_MS);
        }
    }

    // Schedule a clear message for when we shouldnt close the chat message
    public void scheduleSuperchatClearTimer(long delay){
        // Posts the clear task at the current uptime plus the delay and also records that time in
        // mSuperchatTimerTaskTime.
        mSuperchatTimerTaskTime = SystemClock.uptimeMillis() + delay;
        mHandler.postAtTime(mSuperchatClearTimerTask, mSuperchatTimerTaskTime);

    }

    private boolean pauseSuperchatMsg(){

        // Nothing to pause when the drawer is empty; false tells the caller nothing was
        // interrupted.
        if (mCurrentSuperchatMsgType != CHAT_ITEM_NONE) {

            // Stop any timeouts active right now
            mHandler.removeCallbacks(mSuperchatTimerTask);

            if (mCurrentSuperchatMsgType != CHAT_ITEM_SUPERTEXT_MSG) {
                mNextSuperchatMsgType = mCurrentSuperchatMsgType;
                // Remaining time of the interrupted notice: a close time of 104000 checked at
                // uptime 101500 leaves 2500 ms. Text messages are not saved, so a text is simply
                // replaced.
                mNextSuperchatTimerDelay = mSuperchatTimerTaskTime - SystemClock.uptimeMillis();

                AppLog.d(TAG, String.format("Pause Superchat. Cur Msg: %3$d, Cur delay:%4$d, Next Msg: %1$d, Delay: %2$d", mNextSuperchatMsgType, mNextSuperchatTimerDelay, mCurrentSuperchatMsgType, mSuperchatTimerTaskTime));
            }
            return true;
        }

        return false;
    }

    private void cancelSuperchatMsg(){
        // Does nothing before setupSuperchatContainer has created the Handler; afterwards it
        // resets the current item, timer time, clear flag and queue together.
        if (mHandler != null) {
            mHandler.removeCallbacks(mSuperchatTimerTask);
            mHandler.removeCallbacks(mSuperchatClearTimerTask);

            mCurrentSuperchatMsgType = CHAT_ITEM_NONE;
            mSuperchatTimerTaskTime = 0;
            mSuperChatTimerClearAndClose = false;

            // Reset in case they were set
            mNextSuperchatMsgType = CHAT_ITEM_NONE;
            mNextSuperchatTimerDelay = 0;
        }
    }

    private boolean resumeSuperchatMsg(){

        if (mNextSuperchatMsgType != CHAT_ITEM_NONE) {

            AppLog.d(TAG, String.format("Resume superchat. Next Msg: %1$ds, Delay: %2$d", mNextSuperchatMsgType, mNextSuperchatTimerDelay));
            // Puts the saved notice back without animation and then slides the drawer closed, so
            // the notice waits in the closed drawer.
            showViewInSuperchat(mNextSuperchatMsgType, false);
            showSuperchatContainer(false, true);
            // Passing true means the resumed notice is cleared, not just closed, once its saved
            // remaining time runs out; the queue is then emptied.
            scheduleSuperchatCloseTimer(mNextSuperchatTimerDelay, true);

            mNextSuperchatMsgType = CHAT_ITEM_NONE;
            mNextSuperchatTimerDelay = 0;

            return true;
        }
        return false;
    }

    /*
     * Consume chat type, set it, open the supercontainer in whatever spot its at
     */
    private void showViewInSuperchat(@SuperchatChatItem int chatItemIndex, boolean animate) {
        // All four items are set to INVISIBLE, which keeps their space in the layout, and then
        // only the chosen one is made visible.
        mCurrentSuperchatMsgType = chatItemIndex;
        View chatItemView = getSuperchatView(chatItemIndex);

        mSuperchatTextMsg.setVisibility(View.INVISIBLE);
        mRemoteFree.setVisibility(View.INVISIBLE);
        mRemoteGrabbedByMe.setVisibility(View.INVISIBLE);
        mRemoteGrabbedByOther.setVisibility(View.INVISIBLE);

        // For NONE this is the text view, which is blank after clearSuperChatMsg.
        chatItemView.setVisibility(View.VISIBLE);

        // The drawer opens for any real item; for NONE it opens only if already open, moving to
        // its open Y in place.
        if (chatItemIndex != CHAT_ITEM_NONE || mIsSuperchatOpen) {
            showSuperchatContainer(true, animate);
        }


        // Update drag handle
        if (chatItemIndex == CHAT_ITEM_NONE ) {
            // With an empty drawer the handle is hidden, so there is nothing to drag.
            mSuperchatDragHandle.setVisibility(View.GONE);
        }
        else {
            mSuperchatDragHandle.setVisibility(View.VISIBLE);

        }



    }


    /**
     * Returns the height that the superchat container will occupy when FULLY open. Without animating
     *
     * @return Height of SuperContainer when drawer fully open to show the active chat item
     */
    private int getSuperchatOpenHeight() {
        // Height of the handle plus the selected item: 40 + 200 gives 240 px; an unknown item type
        // counts only the handle.
        View chatItemView = getSuperchatView(mCurrentSuperchatMsgType);
        if (chatItemView != null) {
            return mSuperchatDragHandle.getMeasuredHeight() + chatItemView.getMeasuredHeight();
        } else {
            return mSuperchatDragHandle.getMeasuredHeight();
        }
    }

    /**
     * Returns the Y Location that the superchat container will occupy when FULLY open
     *
     * @return Y Location of SuperContainer when fully open
     */
    private float getSuperchatOpenYLocation() {
        // Open means the drawer's top edge sits at the top of its parent.
        return 0;
    }

    private float getSuperchatClosedYLocation() {
        // Slides the drawer up until only the handle shows: a 300 px container with a 40 px handle
        // gives −(300 − 40) = −260.
        return 0 - (mSuperchatContainer.getMeasuredHeight() - mSuperchatDragHandle.getMeasuredHeight());
    }

    private View getSuperchatView(@SuperchatChatItem int chatItemIndex) {
        View v;
        // CHAT_ITEM_NONE falls through to the text view; unknown values return null.
        switch (chatItemIndex) {
            case CHAT_ITEM_NONE:
            case CHAT_ITEM_SUPERTEXT_MSG:
                v = mSuperchatTextMsg;
                break;
            case CHAT_ITEM_REMOTE_FREE:
                v = mRemoteFree;
                break;
            case CHAT_ITEM_REMOTE_GRABBED_ME:
                v = mRemoteGrabbedByMe;
                break;
            case CHAT_ITEM_REMOTE_GRABBED_OTHER:
                v = mRemoteGrabbedByOther;
                break;
            default:
                v = null;
        }
        return v;
    }

    private void addSuperchatTo(FrameLayout v){
        // A hack to add the superchat container to Video View to preserve appearance
        final ViewGroup parent = (ViewGroup) mSuperchatContainer.getParent();

       // No change when the container has no parent, the target is null or the container is
       // already inside the target.
       if ((parent==null || v==null) || (parent == v)) {
           // Nothing to do
           return;
       }

       // A view can have only one parent, so it is removed from the old one before being added to
       // the new one at the top, full width and wrap height.
       parent.removeView(mSuperchatContainer);
       FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
       params.gravity = Gravity.TOP;
       v.addView(mSuperchatContainer, params);
    }


}
