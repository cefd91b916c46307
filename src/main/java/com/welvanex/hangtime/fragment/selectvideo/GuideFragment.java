package com.welvanex.hangtime.fragment.selectvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentGuideBinding;
import com.welvanex.hangtime.databinding.ListItemChannelProgamListBinding;
import com.welvanex.hangtime.databinding.ListItemGuideNowPlayingProgramBinding;
import com.welvanex.hangtime.databinding.ListItemGuideScheduleProgramBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.GuideChannel;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlaylistChannel;
import com.welvanex.hangtime.model.PlaylistProgram;
import com.welvanex.hangtime.model.RemoteHolder;
import com.welvanex.hangtime.provider.ChannelGuideProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.view.GlideApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideFragment extends Fragment implements ChannelGuideProvider.ChannelGuideConsumer
{
    /**
     * Bundle key for the selected channel id. It goes into the args handed to
     * ColoredBorderBaseDialogFragment and is read back with the same key from the
     * "dialog.return_params" bundle in onActivityResult.
     */
    public static final String ARG_CHANNEL_ID_SELECTED = "channnelid_selected";
    private static final String ARG_CURRENT_CHANNEL = "current_channel";
    private static final String ARG_GUIDE_TYPE = "guide_type";
    private static final int HANG_DIALOG_MIN_MARGIN_HORIZ = 50;
    /**
     * Minimum hang-picker dialog width in dp. joinCandidateHangs multiplies it by display density
     * before comparing it with pixel widths.
     */
    private static final int HANG_DIALOG_MIN_WIDTH = 275;
    /**
     * Caps the number of rows used to size the hang-picker list height. Extra hangs are still
     * passed to the dialog; only the measured height stops growing.
     */
    private static final int HANG_DIALOG_MAX_LIST_ITEMS = 4;
    /**
     * Height in dp given to each hang row when computing the picker list height.
     */
    private static final int HANG_DIALOG_BUTTON_HEIGHT = 60;
    /**
     * Request codes 1 to 6 are passed to setTargetFragment on the dialogs this fragment opens, and
     * onActivityResult branches on them to decide whether to finish the activity, switch hang, or
     * create a hang.
     */
    private static final int REQUEST_GOTO_MY_PRIVATE_HANG = 1;
    private static final int REQUEST_CREATE_PRIVATE_HANG = 2;
    private static final int REQUEST_GOTO_HOME = 3;
    private static final int REQUEST_GOTO_HOME_PRIVATE_HANG = 4;
    private static final int REQUEST_GOTO_HOME_CREATE_HANG = 5;
    private static final int REQUEST_GOTO_HANG = 6;
    private static final String TAG = "GuideFragment";
    /**
     * View types for the inner program list. ProgramListAdapter gives position 0 the now-playing
     * tile and every later position the scheduled tile.
     */
    public static final int VIEW_TYPE_NOW_PLAYING = 1;
    public static final int VIEW_TYPE_SCHEDULED_PROGRAM = 2;
    /**
     * Assumed height in dp of one channel row. onCreate divides the screen height in dp by it to
     * estimate how many channels fill the first page.
     */
    private static final int TILE_HEIGHT = 150;
    /**
     * View types for the outer channel list. TYPE_LOADING is the single extra row
     * ChannelGuideAdapter appends while the provider reports more pages.
     */
    private static final int TYPE_CHANNEL = 1;
    private static final int TYPE_LOADING = 2;
    private FragmentGuideBinding mFragmentGuideBinding;
    private Callbacks mListener;
    private ChannelGuideAdapter mChannelGuideAdapter;
    private ChannelGuideProvider mChannelGuideProvider;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Channel the host reports as currently playing. It stays 0 when the fragment is built with
     * the one-argument newInstance, because Bundle.getInt returns 0 for a missing key.
     */
    private int mCurrentChannelId;
    private int mGuideType;
    /**
     * Screen metrics captured once in onCreate. They set the first page size and are reused later
     * to size the hang-picker dialog in pixels.
     */
    private DisplayMetrics mDisplayMetrics;
    /**
     * Source-retention IntDef annotations exist only for compile-time lint checks of int
     * constants; nothing reads them at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_CHANNEL, TYPE_LOADING})
    private @interface GuideViewType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_TYPE_NOW_PLAYING, VIEW_TYPE_SCHEDULED_PROGRAM})
    private @interface ChannelRecordType {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param currentChannelId Id of the channel currently playing
     * @param guideType Type of guide to show
     * @return A new instance of fragment GuideFragment.
     */
    public static GuideFragment newInstance(int currentChannelId, int guideType) {
        // Stores both the playing channel and the guide type, so onCreate can tell the current
        // channel apart when highlighting tiles and routing taps.
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CURRENT_CHANNEL, currentChannelId);
        args.putInt(ARG_GUIDE_TYPE, guideType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves ARG_CURRENT_CHANNEL out of the bundle, so mCurrentChannelId reads as 0 and no real
     * channel matches it as current.
     */
    public static GuideFragment newInstance(int guideType) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GUIDE_TYPE, guideType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Required empty public constructor
     */
    public GuideFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only if the fragment was built without a factory method; then both
        // ids keep their default of 0.
        if (getArguments() != null) {
            mCurrentChannelId = getArguments().getInt(ARG_CURRENT_CHANNEL);
            mGuideType = getArguments().getInt(ARG_GUIDE_TYPE);
        }
        // Requires an attached activity, since getActivity() is dereferenced directly here and in
        // the provider lookup below.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        mDisplayMetrics = new DisplayMetrics();
        display.getMetrics(mDisplayMetrics);
        // Integer heightPixels divided by a float density gives dp as a float, then the row height
        // is applied and rounded up. Example: 1920 px at density 3.0 is 640 dp; 640 / 150 is about
        // 4.27, so the page size is 5 rows.
        int initialPageSize = (int)Math.ceil(mDisplayMetrics.heightPixels / mDisplayMetrics.density / TILE_HEIGHT);
        AppLog.d(TAG, String.format("(onCreate) - Setting page size to %1$d", initialPageSize));
        // Must run before the adapter is built, because the ChannelGuideAdapter constructor copies
        // mChannelGuideProvider into its own field and would otherwise hold null.
        mChannelGuideProvider = ChannelGuideProvider.getProvider(getActivity(), mGuideType, initialPageSize);
        mChannelGuideAdapter = new ChannelGuideAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mFragmentGuideBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide, container, false);
        return mFragmentGuideBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Vertical manager for the outer channel list. The scroll listener below also uses it to
        // find the last fully visible row.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mFragmentGuideBinding.guideContainer.setLayoutManager(mLinearLayoutManager);
        mFragmentGuideBinding.guideContainer.setAdapter(mChannelGuideAdapter);
        // Snap helper attached to the outer list; ChannelProgramListHolder attaches a separate one
        // to each horizontal program row.
        LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mFragmentGuideBinding.guideContainer);
        mFragmentGuideBinding.guideContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts rows below the last fully visible one. Example: 10 channels with index 8
                // the last fully visible gives 10 - 8 - 1 = 1, so the next page is requested. When
                // no row is fully visible the position is -1 and the count equals the list size.
                int rowsBelowLastVisible = mChannelGuideProvider.getChannels().size() - mLinearLayoutManager.findLastCompletelyVisibleItemPosition() - 1;
                // The isLoading check stops repeated onScrolled events from firing overlapping
                // page requests; hasMorePages stops requests after the last page.
                if (!mChannelGuideProvider.isLoading() && mChannelGuideProvider.hasMorePages() && rowsBelowLastVisible <= 1) {
                    loadNextPage();
                }
            }
        });

        // Registering before the first fetch ensures the provider's list-updated, cleared and
        // error callbacks reach this fragment. onDestroyView unregisters, so callbacks never touch
        // a binding whose view is gone.
        mChannelGuideProvider.setChannelGuideConsumer(this);
        // The refresh control restarts from the first page and shows the progress bar again.
        mFragmentGuideBinding.guideRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });

        // Runs on every view creation, so returning to this fragment from the back stack reloads
        // the first page.
        loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the provider when the view is destroyed, because the consumer callbacks
        // write to mFragmentGuideBinding views.
        mChannelGuideProvider.setChannelGuideConsumer(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Callbacks; attaching to any other context throws at once
        // instead of failing later on the first tap.
        if (context instanceof Callbacks) {
            mListener = (Callbacks) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Callbacks interface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. The network callbacks in joinCandidateHangs and onChannelSelected
        // check for null before using it.
        mListener = null;
    }

    /**
     * Routes a channel pick. Id 0 is ignored. Picking the current channel while no YouTube video
     * plays keeps the current channel. Otherwise it needs a hang with an owner: the remote holder
     * changes channel directly, anyone else goes through handleChannelChangeWithoutRemote, and
     * without such a hang the current channel is kept.
     */
    public void onChannelSelected(int selectedChannelId) {
        if (selectedChannelId != 0) {
            if (mListener != null) {
                if (selectedChannelId == mCurrentChannelId && !HangManager.getInstance().isYouTubeVideo()) {
                    mListener.onCurrentChannelSelected();
                } else {
                    // Falls back to the user's own hang from HangsProvider when HangManager has no
                    // current hang, so a user not watching anything can still be routed by
                    // ownership.
                    Hang currentHang = HangManager.getInstance().currentHang();
                    if(currentHang == null) {
                        currentHang = HangsProvider.getProvider().getMyHang();
                    }
                    RemoteHolder remoteHolder = HangManager.getInstance().getCurrentRemoteHolder();
                    if (currentHang != null && currentHang.owner != null) {
                        // A null remote holder is treated the same as a holder who is another
                        // user: both lead to the no-remote dialog flow.
                        if (remoteHolder != null) {
                            if (AccountManager.getInstance().isCurrentUserId(remoteHolder.userId)) {
                                mListener.onChannelSelected(selectedChannelId);
                            } else {
                                handleChannelChangeWithoutRemote(selectedChannelId);
                            }
                        } else {
                            handleChannelChangeWithoutRemote(selectedChannelId);
                        }
                    } else {
                        mListener.onCurrentChannelSelected();
                    }
                }
            } else {
                AppLog.e(TAG, "(onChannelSelected) Unexpected state. No callback interface set.");
            }
        }
    }

    /**
     * Shows program details in a dialog. When every field is empty the builder is empty, and
     * showSpannableTextInDialog then shows nothing.
     */
    public void onProgramSelected(GuideProgram program) {
        SpannableStringBuilder builder = getProgramDetails(program);
        showSpannableTextInDialog(
                AndroidUtils.getStringResources(this, R.string.program_info_title),
                builder);
    }

    /**
     * startRow and numRows are only logged. The whole adapter is invalidated, and the view
     * switches between the list and the "no channel" message depending on whether any channels are
     * loaded.
     */
    @Override
    public void onChannelListUpdated(int startRow, int numRows) {
        List<GuideChannel> channels = mChannelGuideProvider.getChannels();
        AppLog.d(TAG, String.format("onChannelListUpdated - Received %1$d channel starting row: %2$d",
                channels.size(), startRow));
        if (channels.size() > 0) {
            mChannelGuideAdapter.notifyDataSetChanged();
            showPrograms();
        } else {
            showMessage(R.string.select_video_no_channel);
        }
    }

    @Override
    public void onChannelListCleared() {
        mChannelGuideAdapter.notifyDataSetChanged();
        showPrograms();
    }

    @Override
    public void onChannelListLoadError(int errorCode, String errorMsg) {
        AppLog.e(TAG, String.format("(onChannelListLoadError) - Error loading channels. errorCode: %1$d, errorMsg: %2$s",
                errorCode, errorMsg));
        showMessage(R.string.error_generic_load);
    }

    /**
     * This method handles the case when the current user doesn't hold the remote.
     * The user can either go to a private hang, create a new private hang or go back.
     *
     * @param channelId - Channel id for the channel selected
     */
    private void handleChannelChangeWithoutRemote(int channelId) {
        // The title is never reassigned, so every dialog built here has an empty title; buttonNeg
        // is set only in the non-owner branches.
        String title = "";
        String msg = null;
        String buttonNeg = "";
        String buttonPos = null;
        int requestCode = 0;
        Bundle args = null;

        // An exact string match on the hang state; when the listener is also present, no dialog is
        // shown and the channel change is passed through unchanged.
        if (HangManager.getInstance().getHangState().equals("home_screen_not_hanging") && mListener != null) {
            mListener.onChannelSelected(channelId);
        } else {
            // Looked up before branching because both the featured and non-featured paths word
            // their buttons around whether the user owns a hang.
            Hang privateHang = getUsersPrivateHang();
            if (HangManager.getInstance().currentHang() == null || !HangManager.getInstance().currentHang().isFeatured()) {
                // Reached when there is no current hang or it is not featured. Only the owner of
                // the current hang skips to the go-back dialog; everyone else is offered their own
                // hang or a new one.
                if (HangManager.getInstance().currentHang() == null || !AccountManager.getInstance().isCurrentUserId(HangManager.getInstance().currentHang().owner.id)) {
                    if (privateHang != null) {
                        msg = AndroidUtils.getStringResources(this, R.string.select_video_non_owner_change_msg);
                        // The button label is the localized format string filled with the private
                        // hang's short name.
                        buttonPos = String.format(AndroidUtils.getStringResources(this, R.string.select_video_goto_hang), privateHang.getShortHangName());
                        buttonNeg = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
                        requestCode = REQUEST_GOTO_HOME_PRIVATE_HANG;
                        args = new Bundle();
                        // The selected channel travels in the dialog args so onActivityResult can
                        // recover it from "dialog.return_params" after the user chooses.
                        args.putInt(ARG_CHANNEL_ID_SELECTED, channelId);
                    } else {
                        msg = AndroidUtils.getStringResources(this, R.string.select_video_non_owner_change_msg_no_private);
                        buttonPos = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
                        buttonNeg = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
                        requestCode = REQUEST_GOTO_HOME_CREATE_HANG;
                        args = new Bundle();
                        args.putInt(ARG_CHANNEL_ID_SELECTED, channelId);
                    }
                } else {
                    // The owner without the remote gets only a go-back button and no args, because
                    // REQUEST_GOTO_HOME just finishes the activity.
                    msg = AndroidUtils.getStringResources(this, R.string.select_video_without_remote_change_msg_owner);
                    buttonPos = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
                    requestCode = REQUEST_GOTO_HOME;
                }
            } else {
                // Featured-hang branch: no negative button text is set, so buttonNeg stays empty.
                // Example: a user in a featured hang who owns a hang gets
                // REQUEST_GOTO_MY_PRIVATE_HANG.
                if (privateHang != null) {
                    msg = AndroidUtils.getStringResources(this, R.string.select_video_in_featured_change_msg);
                    buttonPos = String.format(AndroidUtils.getStringResources(this, R.string.select_video_goto_hang), privateHang.getShortHangName());
                    args = new Bundle();
                    args.putInt(ARG_CHANNEL_ID_SELECTED, channelId);
                    requestCode = REQUEST_GOTO_MY_PRIVATE_HANG;
                } else {
                    msg = AndroidUtils.getStringResources(this, R.string.select_video_in_featured_change_msg_no_private);
                    buttonPos = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
                    args = new Bundle();
                    args.putInt(ARG_CHANNEL_ID_SELECTED, channelId);
                    requestCode = REQUEST_CREATE_PRIVATE_HANG;
                }
            }

            ColoredBorderBaseDialogFragment dialog =
                    ColoredBorderBaseDialogFragment.newInstance(title, msg, buttonPos, buttonNeg, args);
            // Setting the target fragment with the request code is what routes the dialog's result
            // back to this fragment's onActivityResult.
            dialog.setTargetFragment(this, requestCode);
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Handles play taps from ProgramViewModel.onPlayClicked. Non-positive ids are ignored. The
     * current channel is kept when no YouTube video plays, and the remote holder changes channel
     * directly. With no hang or a featured hang, candidate hangs are joined with auto-join for a
     * single match. In a private hang, the owner gets a go-back prompt and others get a hang
     * picker titled by remote status.
     */
    private void handleChannelChange(int channelId) {
        AppLog.d(TAG, String.format("(handleChannelChange) - %1$d", channelId));
        Hang hang = HangManager.getInstance().currentHang();
        RemoteHolder remoteHolder = HangManager.getInstance().getCurrentRemoteHolder();

        // Stricter than onChannelSelected, which only rejects 0: negative ids are also dropped
        // here.
        if(channelId <= 0) {
            return;
        }

        // Matching the current channel means the tap keeps what is playing, unless a YouTube video
        // is on, in which case the channel is switched back to.
        if(channelId == mCurrentChannelId && !HangManager.getInstance().isYouTubeVideo()) {
            AppLog.d(TAG, String.format("(handleChannelChange) - calling current channel selected"));
            // Unlike onChannelSelected, no null check on mListener is made anywhere in this
            // method.
            mListener.onCurrentChannelSelected();
        } else {
            // Only the user holding the remote may change the channel directly; every other case
            // below searches for or asks about a hang.
            if(remoteHolder != null && AccountManager.getInstance().isCurrentUserId(remoteHolder.userId)) {
                mListener.onChannelSelected(channelId);
            } else {
                // With no hang or a featured hang, isSkipPopupDialog is true, so a single hang
                // showing the channel is joined without a picker.
                if(hang == null || hang.isFeatured()) {
                    AppLog.d(TAG, String.format("(handleChannelChange) - not in private hang. Calling joinCandidateHang"));
                    joinCandidateHangs(channelId, AndroidUtils.getStringResources(this, R.string.hang_selection_title), true);
                } else {
                    // The current user owns this non-featured hang but does not hold the remote; a
                    // single-button dialog returns REQUEST_GOTO_HOME.
                    if(AccountManager.getInstance().isCurrentUserId(HangManager.getInstance().currentHang().owner.id)) {
                        AppLog.d(TAG, String.format("(handleChannelChange) - own hang but not remote owner. Prompt to grab remote"));
                        ColoredBorderBaseDialogFragment dialog =
                                ColoredBorderBaseDialogFragment.newInstance("", AndroidUtils.getStringResources(this, R.string.select_video_without_remote_change_msg_owner), AndroidUtils.getStringResources(this, R.string.select_video_go_back), "", null);
                        dialog.setTargetFragment(this, REQUEST_GOTO_HOME);
                        dialog.show(getFragmentManager(), "dialog");
                    } else {
                        String title = "";
                        // remoteHolder.userId must parse as an integer here, since
                        // Integer.parseInt throws NumberFormatException on other text. A holder
                        // with id 0 counts as no holder.
                        if(remoteHolder != null && Integer.parseInt(remoteHolder.userId) != 0) {
                            if(!AccountManager.getInstance().isCurrentUserId(remoteHolder.userId)) {
                                AppLog.d(TAG, String.format("(handleChannelChange) - other remote owner. calling joinCandidateHang"));
                                // The picker title names the user holding the remote, filled into
                                // the localized request-remote string.
                                title = String.format(AndroidUtils.getStringResources(this, R.string.hang_selection_title_request_remote), remoteHolder.userName);
                            }
                        } else {
                            AppLog.d(TAG, String.format("(handleChannelChange) - no remote owner. Calling joinCandidateHang"));
                            title = AndroidUtils.getStringResources(this, R.string.hang_selection_title_grab_remote);
                        }
                        // Passing false forces the picker dialog even for one hang, so the user
                        // always sees the title explaining the remote situation.
                        joinCandidateHangs(channelId, title, false);
                    }
                }
            }
        }
    }

    /**
     * Fetches hangs showing the channel, then shows a picker, joins the only hang directly, or
     * keeps the current channel. enqueue returns at once, and the result arrives later in
     * onResponse or onFailure.
     */
    private void joinCandidateHangs(int selectedChannelId, String message, boolean isSkipPopupDialog) {
        AppLog.d(TAG, String.format("(joinCandidateHangs) - %1$d", selectedChannelId));
        Call<HangsApi.HangListResponse> call = ThorApiClient.getClient().create(HangsApi.class).getHangsList(selectedChannelId, null);
        call.enqueue(new Callback<HangsApi.HangListResponse>() {
            @Override
            public void onResponse(Call<HangsApi.HangListResponse> call, Response<HangsApi.HangListResponse> response) {

                // The fragment may have been removed or detached while the request was in flight,
                // so the result is dropped unless it is still added and has a listener.
                if (isAdded() && mListener != null) {
                    HangsApi.HangListResponse body = response.body();
                    if (response.isSuccessful()) {
                        AppLog.d(TAG, "(joinCandidateHangs) - Returned successful");

                        // The body is dereferenced only after isSuccessful(), the case in which
                        // Retrofit supplies a parsed body.
                        List<HangsProvider.HangCategory> categoryList = body.getHangCategoryList();

                        // Flattens every category's hangs into one list; duplicates across
                        // categories are kept as they arrive.
                        ArrayList<Hang> hangs = new ArrayList<Hang>();
                        for (HangsProvider.HangCategory hangCategory : categoryList) {
                            hangs.addAll(hangCategory.getHangs());
                        }
                        AppLog.d(TAG, String.format("(joinCandidateHangs) - Total hangs returned: %1$d", hangs.size()));

                        // The single & binds tighter than ||, so this reads (size > 1) || (size ==
                        // 1 & !skip). Examples: 3 hangs always open the picker; 1 hang with skip
                        // true falls to the direct join; 0 hangs fall through to the stay branch.
                        if (hangs.size() > 1 || hangs.size() == 1 & !isSkipPopupDialog) {
                            // Screen width less 100 dp, in pixels. Example: 1080 px at density 3
                            // gives 1080 - 300 = 780 px; the minimum is 275 * 3 = 825 px, so 825
                            // is used.
                            float width = mDisplayMetrics.widthPixels - 100 * mDisplayMetrics.density;
                            if(width < HANG_DIALOG_MIN_WIDTH * mDisplayMetrics.density) {
                                width = HANG_DIALOG_MIN_WIDTH * mDisplayMetrics.density;
                            }

                            int maxListItems;
                            // Example: 6 hangs cap at 4 rows, so at density 3 the list height is 4
                            // * 60 * 3 = 720 px; with 2 hangs it is 360 px and the list can scroll
                            // for more.
                            if(hangs.size() > HANG_DIALOG_MAX_LIST_ITEMS) {
                                maxListItems = HANG_DIALOG_MAX_LIST_ITEMS;
                            } else {
                                maxListItems = hangs.size();
                            }

                            int listHeight = Math.round(maxListItems * HANG_DIALOG_BUTTON_HEIGHT * mDisplayMetrics.density);

                            HangsShowingChannelDialogFragment dialog =
                                    HangsShowingChannelDialogFragment.newInstance(hangs, selectedChannelId);
                            // The picker returns through onActivityResult with REQUEST_GOTO_HANG,
                            // carrying "selected_hang" and "selected_channel" extras.
                            dialog.setTargetFragment(GuideFragment.this, REQUEST_GOTO_HANG);
                            dialog.setWidth(Math.round(width));
                            dialog.setListHeight(listHeight);
                            dialog.setMessage(message);
                            // The fragment manager can be null if the fragment is leaving; the
                            // dialog is then silently not shown.
                            if(getFragmentManager() != null) {
                                dialog.show(getFragmentManager(), "dialog");
                            }
                        } else {
                            // Auto-join path: with a non-empty hang id, a non-zero channel asks
                            // for both hang and channel change; a hang with an empty id is
                            // ignored.
                            if(hangs.size() == 1 && isSkipPopupDialog) {
                                Hang hang = hangs.get(0);
                                if(!TextUtils.isEmpty(hang.id) && selectedChannelId != 0) {
                                    mListener.onChangeHangAndChannel(hang.id, String.valueOf(selectedChannelId));
                                } else if(!TextUtils.isEmpty(hang.id)){
                                    mListener.onChangeHang(hang.id);
                                }
                            } else {
                                // Zero hangs (or one when a picker was required but unavailable)
                                // leaves the user on the current channel.
                                AppLog.e(TAG, "No hangs returned for the given channel. Staying on the current channel");
                                mListener.onCurrentChannelSelected();
                            }
                        }
                    } else {
                        // Non-2xx responses log the status and replace the guide with the generic
                        // load-error message.
                        AppLog.e(TAG, "(joinCandidateHangs) Failed to retrieve hang list. Return code: " + response.code() + ", Message: " + response.message());

                        showMessage(R.string.error_generic_load);
                    }
                }
            }

            @Override
            public void onFailure(Call<HangsApi.HangListResponse> call, Throwable t) {
                if (isAdded() && mListener != null) {
                    // Placeholders keep the log line readable when the throwable, its message, or
                    // its cause is missing.
                    String message = "<null>";
                    String error = "<null>";

                    if (t != null) {
                        message = t.getMessage();

                        if (t.getCause() != null) {
                            error = t.getCause().getMessage();
                        }
                    }

                    AppLog.e(TAG, "(joinCandidateHangs) Failed to retrieve hang list due to internal error. Message: " + message + ", Cause: " + error);

                    showMessage(R.string.error_generic_load);
                }
            }
        });
    }

    /**
     * Returns the first hang owned by the current username, or null. Any exception during the
     * lookup, such as a null user or list, is printed and also yields null.
     */
    private Hang getUsersPrivateHang() {
        Hang privateHang = null;
        try {
            List<Hang> hangList =
                    HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username);
            // Only the first entry is used, so a user owning several hangs is always sent to the
            // one listed first.
            if(hangList.size() > 0 && hangList.get(0) != null) {
                privateHang = hangList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateHang;
    }

    /**
     * Shows the progress bar before fetching; the provider's consumer callbacks later hide it via
     * showPrograms or showMessage.
     */
    private void loadFirstPage() {
        showProgressbar();
        mChannelGuideProvider.fetchFirstChannelPage();
    }

    /**
     * No progress bar here: the trailing TYPE_LOADING row, present while hasMorePages is true,
     * serves as the loading indicator.
     */
    private void loadNextPage() {
        mChannelGuideProvider.fetchNextChannelPage();
    }

    /**
     * Acts only on OK or CANCELED results. Most branches finish the hosting activity first, then
     * hand any follow-up change to the listener or HangManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            // Both private-hang dialogs finish the activity even on cancel. On OK for a logged-in
            // user not already in their own hang, they switch to that hang with the channel from
            // the dialog args.
            if (requestCode == REQUEST_GOTO_MY_PRIVATE_HANG || requestCode == REQUEST_GOTO_HOME_PRIVATE_HANG) {
                if (getActivity() != null) getActivity().finish();
                if(resultCode == Activity.RESULT_OK && AccountManager.getInstance().isLoggedIn()) {
                    if (!HangManager.getInstance().isCurrentHang(getUsersPrivateHang().id)) {
                        Bundle returnParams = data.getBundleExtra("dialog.return_params");
                        if (returnParams != null) {
                            int channelId = returnParams.getInt(ARG_CHANNEL_ID_SELECTED);
                            if (!TextUtils.isEmpty(getUsersPrivateHang().id) && channelId > 0) {
                                // Argument order is channel id first, then hang id; only positive
                                // channel ids and a non-empty hang id reach this call.
                                HangManager.getInstance().switchChannelAndHang(String.valueOf(channelId), getUsersPrivateHang().id);
                            }
                        }
                    }
                }
            } else if(requestCode == REQUEST_CREATE_PRIVATE_HANG || requestCode == REQUEST_GOTO_HOME_CREATE_HANG) {
                // Cancel on a create dialog finishes the activity. OK with a positive stored
                // channel asks the host to create a hang for it, without finishing.
                if(resultCode == Activity.RESULT_CANCELED) {
                    if (getActivity() != null) getActivity().finish();
                } else {
                    Bundle returnParams = data.getBundleExtra("dialog.return_params");
                    if (returnParams != null) {
                        int channelId = returnParams.getInt(ARG_CHANNEL_ID_SELECTED);
                        if (channelId > 0) {
                            mListener.onCreateNewHang(channelId);
                        }
                    }
                }
            } else if(requestCode == REQUEST_GOTO_HOME) {
                if(getActivity() != null) {
                    getActivity().finish();
                }
            } else if(requestCode == REQUEST_GOTO_HANG && resultCode == Activity.RESULT_OK) {
                if(getActivity() != null) {
                    getActivity().finish();
                }
                Hang hang = data.getParcelableExtra("selected_hang");
                if(hang != null) {
                    if(HangsProvider.getProvider().getMyHang() != null &&
                            !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id) &&
                            hang.id.equals(HangsProvider.getProvider().getMyHang().id)) {
                        int channelId = data.getIntExtra("selected_channel", 0);
                        if(channelId > 0) {
                            mListener.onChangeHangAndChannel(hang.id, String.valueOf(channelId));
                        }
                    } else {
                        mListener.onChangeHang(hang.id);
                    }
                }
            }
        }
    }

    /**
     * Each of the three show methods makes one of list, message and progress bar visible and the
     * others INVISIBLE. The guard skips the change when the target is already visible.
     */
    private void showProgressbar() {
        if(mFragmentGuideBinding.guideProgressBar.getVisibility() != View.VISIBLE) {
            mFragmentGuideBinding.guideContainer.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideErrorMessage.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls while the list is already visible do nothing, so the progress bar and message are only
     * hidden when switching from one of them.
     */
    private void showPrograms() {
        if(mFragmentGuideBinding.guideContainer.getVisibility() != View.VISIBLE) {
            mFragmentGuideBinding.guideContainer.setVisibility(View.VISIBLE);
            mFragmentGuideBinding.guideErrorMessage.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void showMessage(@StringRes int message) {
        // The text is set before the visibility guard, so a new message replaces an older one even
        // while the message view is already showing.
        mFragmentGuideBinding.guideErrorMessage.setText(message);
        if(mFragmentGuideBinding.guideErrorMessage.getVisibility() != View.VISIBLE) {
            mFragmentGuideBinding.guideContainer.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideErrorMessage.setVisibility(View.VISIBLE);
            mFragmentGuideBinding.guideProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null or empty text opens no dialog; the detail dialog has an empty title argument besides
     * the one passed, and no args bundle.
     */
    private void showSpannableTextInDialog(String title, SpannableStringBuilder spannableMessage) {
        if(spannableMessage != null && spannableMessage.length() > 0) {
            ColoredBorderBaseDialogFragment dialog =
                    ColoredBorderBaseDialogFragment.newInstance(title, "", "", null);
            dialog.setSpannableMsg(spannableMessage);
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Builds one "label value" line per non-empty field, in the order name, short description,
     * start, duration, prize, description. A throwaway ProgramViewModel formats the fields; since
     * its now-playing flag stays false, the start is always a formatted time, never the "now
     * playing" text.
     */
    private SpannableStringBuilder getProgramDetails(GuideProgram programInfo) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy  h:mma z");
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        ProgramViewModel viewModel = new ProgramViewModel();
        viewModel.setProgram(programInfo);
        if(programInfo != null) {

            String value = viewModel.getProgramName();
            if (!TextUtils.isEmpty(value)) {
                builder = addNameValue(builder,
                        AndroidUtils.getStringResources(this, R.string.program_name),
                        value);
            }

            value = viewModel.getShortDescription();
            if (!TextUtils.isEmpty(value)) {
                builder = addNameValue(builder,
                        AndroidUtils.getStringResources(this, R.string.program_desc),
                        value);
            }

            value = viewModel.getStartTime();
            if (!TextUtils.isEmpty(value)) {
                builder = addNameValue(builder,
                        AndroidUtils.getStringResources(this, R.string.program_start),
                        value);
            }

            value = viewModel.getDuration();
            if (!TextUtils.isEmpty(value)) {
                builder = addNameValue(builder,
                        AndroidUtils.getStringResources(this, R.string.program_duration),
                        value);
            }

            value = viewModel.getPrize();
            if (!TextUtils.isEmpty(value)) {
                builder = addNameValue(builder,
                        AndroidUtils.getStringResources(this, R.string.program_prize),
                        value);
            }

            value = viewModel.getDescription();
            if (!TextUtils.isEmpty(value)) {
                builder = addNameValue(builder,
                        AndroidUtils.getStringResources(this, R.string.program_info),
                        value);
            }
            // Each addNameValue call ends with "\n"; this drops the final newline so the dialog
            // text ends on the last value.
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder;
    }

    /**
     * Appends the label in the accent colour, then the value in the default text colour, normal
     * style and 80% size, then a newline. Example: on a builder of length 10 with a 6-character
     * label, the label span covers 10 to 16 and the value starts at 16.
     */
    private SpannableStringBuilder addNameValue(SpannableStringBuilder builder, String name, String value) {
        int startIndex = builder.length();
        builder.append(name);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent3)), startIndex, startIndex + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = builder.length();
        builder.append(value);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)), startIndex, startIndex + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), startIndex, startIndex + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(.8f), startIndex, startIndex + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");
        return builder;
    }

    /**
     * Inner class, not static, so its getters read the fragment's mCurrentChannelId and its click
     * handlers call the fragment's routing methods. One instance per tile holder is reused across
     * binds. The visibility and detail getters dereference mProgram, so a program must be set
     * first.
     */
    public class ProgramViewModel extends BaseObservable {

        private final DateFormat timeFormat;
        private final DateFormat dateFormat;
        private GuideProgram mProgram;
        private int mChannelId;
        private boolean mNowPlaying;

        public ProgramViewModel() {
            this.timeFormat = new SimpleDateFormat("h:mma z");
            this.dateFormat = new SimpleDateFormat("EEEE MM/dd");
            this.mProgram = null;
            this.mChannelId = 0;
        }

        public GuideProgram getProgram() {
            return this.mProgram;
        }

        /**
         * notifyChange refreshes every binding. setChannelId and setNowPlaying do not notify; the
         * holders call executePendingBindings after all three setters, so their values are still
         * read.
         */
        public void setProgram(GuideProgram program) {
            mProgram = program;
            this.notifyChange();
        }

        public int getChannelId() {
            return mChannelId;
        }

        public void setChannelId(int channelId) {
            this.mChannelId = channelId;
        }

        public boolean isNowPlaying() {
            return mNowPlaying;
        }

        public void setNowPlaying(boolean nowPlaying) {
            this.mNowPlaying = nowPlaying;
        }

        @Bindable
        public String getProgramName() {
            return (mProgram != null && !TextUtils.isEmpty(mProgram.getName()) ? mProgram.getName() : "");
        }

        @Bindable
        public String getStartTime() {
            // Returns "" with no program or start time. A started program on a now-playing tile
            // shows "now watching" if its channel is the current one, else "now playing". Any
            // other case shows a formatted start time. Started is judged by the early start time.
            return (mProgram != null && mProgram.getStartTime() != null ?
                    ((isProgramStarted() && mNowPlaying)
                            ? (mChannelId == mCurrentChannelId ? AndroidUtils.getStringResources(GuideFragment.this, R.string.program_now_watching) : AndroidUtils.getStringResources(GuideFragment.this, R.string.program_now_playing))
                            : TimeUtil.formatEasyReadDateTime(getActivity(), mProgram.getStartTime()))
                    : "");
        }

        @Bindable
        public String getStartTimeLabelled() {
            String day = getStartTime();
            // Prefixes the start label only for programs not yet started, so live tiles show the
            // bare "now watching"/"now playing" text.
            return (isProgramStarted() || TextUtils.isEmpty(day) ? day : AndroidUtils.getStringResources(GuideFragment.this, R.string.program_start) + day);
        }

        @Bindable
        public String getDuration() {
            // No emptiness check: any set program yields whatever TimeUtil.formatDuration returns
            // for its duration.
            return (mProgram != null ? TimeUtil.formatDuration(getActivity(), mProgram.getDuration()) : "");
        }

        @Bindable
        public String getShortDescription() {
            return (mProgram != null && !TextUtils.isEmpty(mProgram.getShortDesc()) ?
                    mProgram.getShortDesc() : "");
        }

        @Bindable
        public String getDescription() {
            return (mProgram != null && !TextUtils.isEmpty(mProgram.getDescription()) ?
                    mProgram.getDescription() : "");
        }

        @Bindable
        public String getPrize() {
            return (mProgram != null && !TextUtils.isEmpty(mProgram.getPrize()) ?
                    mProgram.getPrize() : "");
        }

        @Bindable
        public String getProgramDetails() {
            // Playlist programs show a duration line when the display-time flag is set; every
            // other program type shows a prize line when the display-prize flag is set. Either
            // line is prefixed by its label string.
            String details = "";
            if(mProgram instanceof PlaylistProgram) {
                String duration = getDuration();
                if(mProgram.isDisplayTime() && !TextUtils.isEmpty(duration)) {
                    details = AndroidUtils.getStringResources(GuideFragment.this, R.string.program_duration) + duration;
                }
            } else {
                String prize = getPrize();
                if(mProgram.isDisplayPrize() && !TextUtils.isEmpty(prize)) {
                    details = AndroidUtils.getStringResources(GuideFragment.this, R.string.program_prize) + prize;
                }
            }
            return details;
        }

        @Bindable
        public int getNameVisibility() {
            // Each visibility getter returns GONE when the program's display flag is off or the
            // matching text is empty, and VISIBLE only when both hold.
            return (mProgram.isDisplayName() && !getProgramName().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getShortDescVisibility() {
            return (mProgram.isDisplayShortDesc() && !getShortDescription().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getDescVisibility() {
            return (mProgram.isDisplayDesc() && !getDescription().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getTimeVisibility() {
            return (mProgram.isDisplayTime() && !getStartTime().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getDurationVisibility() {
            return (mProgram.isDisplayTime() && !getDuration().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getPrizeVisibility() {
            return (mProgram.isDisplayPrize() && !getPrize().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getProgramDetailsVisibility() {
            // Either flag allows showing, but getProgramDetails uses only the flag for this
            // program's type, so empty details still hide the line.
            boolean displayTimePrize = mProgram.isDisplayPrize() || mProgram.isDisplayTime();
            String details = getProgramDetails();
            boolean nonEmptyDetails = !TextUtils.isEmpty(details);
            return (displayTimePrize && nonEmptyDetails) ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public boolean isProgramStarted() {
            // Compares the early start time, not the start time, with the current clock in
            // milliseconds.
            return mProgram.getEarlyStartTime().getTime() < System.currentTimeMillis();
        }

        /**
         * On the now-playing tile, a started program is played and one not yet started shows
         * details. Scheduled tiles always show details. Other view types only log.
         */
        public void onProgramClicked(int viewType) {
            switch(viewType) {
                case VIEW_TYPE_NOW_PLAYING:
                    if(isProgramStarted()) {
                        onPlayClicked();
                    } else {
                        onInfoClicked();
                    }
                    break;
                case VIEW_TYPE_SCHEDULED_PROGRAM:
                    onProgramSelected(mProgram);
                    break;
                default:
                    break;
            }
            AppLog.d(TAG, String.format("(onProgramClicked) - Name: %1$s, Starttime: %2$s", getProgramName(), getStartTime()));
        }

        public void onInfoClicked() {
            onProgramSelected(mProgram);
            AppLog.d(TAG, String.format("(onInfoClicked) - Name: %1$s, Starttime: %2$s", getProgramName(), getStartTime()));
        }

        public void onPlayClicked() {
            // Uses the channel set during bind, so the play action targets the row's channel
            // rather than the program itself.
            handleChannelChange(mChannelId);
            AppLog.d(TAG, String.format("(onPlayClicked) - Name: %1$s, Starttime: %2$s", getProgramName(), getStartTime()));
        }

    }

    /**
     * Backs the channel header of each outer row; only the name is bound, "" when no channel is
     * set.
     */
    public class ProgramListViewModel extends BaseObservable {

        private GuideChannel mChannel;

        public ProgramListViewModel() {
            mChannel = null;
        }

        public GuideChannel getChannel() {
            return this.mChannel;
        }

        public void setChannel(GuideChannel channel) {
            mChannel = channel;
            this.notifyChange();
        }

        @Bindable
        public String getChannelName() {
            return (mChannel != null ? mChannel.getName() : "");
        }
    }

    /**
     * One ProgramViewModel is created per holder and reused each time the holder is rebound to
     * another program.
     */
    private class ProgramListScheduledProgramHolder extends RecyclerView.ViewHolder {
        ListItemGuideScheduleProgramBinding mDataBinding;

        public ProgramListScheduledProgramHolder(ListItemGuideScheduleProgramBinding scheduledProgramTileBinding)
        {
            super(scheduledProgramTileBinding.getRoot());
            mDataBinding = scheduledProgramTileBinding;
            ProgramViewModel viewModel = new ProgramViewModel();
            this.mDataBinding.setViewModel(viewModel);
        }

        public void bind(int channelId, GuideProgram program) {
            mDataBinding.getViewModel().setChannelId(channelId);
            mDataBinding.getViewModel().setProgram(program);
            // The scheduled tile is never in now-playing mode, so its start text is always a
            // formatted time.
            mDataBinding.getViewModel().setNowPlaying(false);
            mDataBinding.executePendingBindings();
            String imageUrl = program.getBrandImageUrl();
            // A null URL is replaced with an empty string before loading; the placeholder drawable
            // is set for every load.
            imageUrl = imageUrl == null ? "" : imageUrl;
            GlideApp.with(getActivity().getApplicationContext()).load(imageUrl)
                    .placeholder(getResources().getDrawable(R.drawable.guide_tile_default_background))
                    .transforms(new CenterCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(mDataBinding.programImage);
        }
    }

    private class ProgramListNowPlayingProgramHolder extends RecyclerView.ViewHolder {
        ListItemGuideNowPlayingProgramBinding mDataBinding;

        public ProgramListNowPlayingProgramHolder(ListItemGuideNowPlayingProgramBinding nowPlayingProgramTileBinding)
        {
            super(nowPlayingProgramTileBinding.getRoot());
            mDataBinding = nowPlayingProgramTileBinding;
            ProgramViewModel viewModel = new ProgramViewModel();
            this.mDataBinding.setViewModel(viewModel);
        }

        public void bind(int channelId, GuideProgram program) {
            mDataBinding.getViewModel().setChannelId(channelId);
            mDataBinding.getViewModel().setProgram(program);
            // The now-playing tile enables the live "now watching"/"now playing" wording in
            // getStartTime.
            mDataBinding.getViewModel().setNowPlaying(true);
            mDataBinding.executePendingBindings();
            String imageUrl = program.getBrandImageUrl();
            imageUrl = imageUrl == null ? "" : imageUrl;
            GlideApp.with(getActivity().getApplicationContext()).load(imageUrl)
                    .placeholder(getResources().getDrawable(R.drawable.guide_tile_default_background))
                    .transforms(new CenterCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(mDataBinding.programImage);
            // Highlights the tile of the currently playing channel. The else branch clears the
            // background, since recycled holders may still carry the highlight from another
            // channel.
            if(channelId == mCurrentChannelId) {
                mDataBinding.programContainer.setBackground(getResources().getDrawable(R.drawable.guide_tile_background_selected));
            } else {
                mDataBinding.programContainer.setBackground(null);
            }
        }
    }

    /**
     * Adapter for one channel's horizontal program list. It starts with an empty PlaylistChannel
     * so it has a channel before bind sets the real one, and getItemCount treats a null list as
     * empty.
     */
    private class ProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        GuideChannel mChannel;

        public ProgramListAdapter() {
            mChannel = new PlaylistChannel();
        }

        public void setProgramList(GuideChannel channel) {
            // Replaces the whole channel and invalidates every tile; there is no per-item diffing.
            mChannel = channel;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder = null;
            switch(viewType) {
                case VIEW_TYPE_NOW_PLAYING:
                    ListItemGuideNowPlayingProgramBinding nowPlayingBinding
                            = DataBindingUtil.inflate(inflater, R.layout.list_item_guide_now_playing_program, parent, false);
                    holder = new ProgramListNowPlayingProgramHolder(nowPlayingBinding);
                    break;
                case VIEW_TYPE_SCHEDULED_PROGRAM:
                    ListItemGuideScheduleProgramBinding scheduledBinding
                            = DataBindingUtil.inflate(inflater, R.layout.list_item_guide_schedule_program, parent, false);
                    holder = new ProgramListScheduledProgramHolder(scheduledBinding);
                    break;
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            int type = getItemViewType(position);
            switch(type) {
                case VIEW_TYPE_NOW_PLAYING:
                    ProgramListNowPlayingProgramHolder nowPlayingProgrammHolder = (ProgramListNowPlayingProgramHolder)viewholder;
                    nowPlayingProgrammHolder.bind(mChannel.getId(), mChannel.getProgramList().get(position));
                    break;
                case VIEW_TYPE_SCHEDULED_PROGRAM:
                    ProgramListScheduledProgramHolder scheduledProgramHolder = (ProgramListScheduledProgramHolder)viewholder;
                    scheduledProgramHolder.bind(mChannel.getId(), mChannel.getProgramList().get(position));
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return (mChannel != null && mChannel.getProgramList() != null ?
                    mChannel.getProgramList().size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the now-playing tile, so each channel shows exactly one live tile
            // followed by scheduled ones.
            return position == 0? VIEW_TYPE_NOW_PLAYING : VIEW_TYPE_SCHEDULED_PROGRAM;
        }
    }

    /**
     * Builds one nested horizontal RecyclerView per outer holder, with its own adapter, snap
     * helper and scroll listener. Recycled holders reuse all of them for other channels.
     */
    private class ChannelProgramListHolder extends RecyclerView.ViewHolder {
        ListItemChannelProgamListBinding mDataBinding;

        public ChannelProgramListHolder(ListItemChannelProgamListBinding channelProgamListBinding)
        {
            super(channelProgamListBinding.getRoot());
            mDataBinding = channelProgamListBinding;
            ProgramListViewModel viewModel = new ProgramListViewModel();
            this.mDataBinding.setViewModel(viewModel);

            RecyclerView programListContainer = this.mDataBinding.programlistContainer;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            programListContainer.setLayoutManager(layoutManager);
            ProgramListAdapter programListAdapter = new ProgramListAdapter();
            programListContainer.setAdapter(programListAdapter);

            LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
            snapHelper.attachToRecyclerView(programListContainer);

            programListContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The channel is read from the view model when scrolling stops, so the
                    // position is saved under whichever channel the holder is bound to now.
                    GuideChannel channel = ChannelProgramListHolder.this.mDataBinding.getViewModel().getChannel();
                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
                        int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                        // findLastCompletelyVisibleItemPosition returns -1 when no tile fits
                        // fully, for example a tile wider than the row; the last partly visible
                        // tile is used instead.
                        if(lastItemPosition < 0) {
                            lastItemPosition = manager.findLastVisibleItemPosition();
                        }
                        // Saves the position in the outer adapter's map keyed by channel id, so it
                        // survives this holder being recycled.
                        mChannelGuideAdapter.setPlaylistViewPosition(channel.getId(), lastItemPosition);
                    }
                }
            });
        }

        /**
         * Rebinds the header and program list, then restores the saved scroll position if it is
         * still inside the list. Example: saved 7 with only 5 programs scrolls to 0, as does no
         * saved position (-1).
         */
        public void bind(GuideChannel channel) {
            mDataBinding.getViewModel().setChannel(channel);
            mDataBinding.executePendingBindings();
            List<? extends GuideProgram> programList = channel.getProgramList();
            ProgramListAdapter programListAdapter = (ProgramListAdapter) mDataBinding.programlistContainer.getAdapter();
            programListAdapter.setProgramList(channel);
            int playlistViewPosition = mChannelGuideAdapter.getPlaylistViewPosition(channel.getId());
            if(playlistViewPosition > -1 && playlistViewPosition < programList.size()) {
                mDataBinding.programlistContainer.scrollToPosition(playlistViewPosition);
            } else {
                mDataBinding.programlistContainer.scrollToPosition(0);
            }
        }
    }

    /**
     * Outer adapter over the provider's channel list, read live on each call. While the provider
     * reports more pages it adds one trailing loading row. Example: 12 channels with more pages
     * gives 13 items, position 12 being TYPE_LOADING.
     */
    private class ChannelGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ChannelGuideProvider mProvider;
        private HashMap<Integer, Integer> mPlaylistPositionMap;

        public ChannelGuideAdapter() {
            // Copies the fragment's provider at construction, which is why onCreate creates the
            // provider before this adapter.
            mProvider = mChannelGuideProvider;
            mPlaylistPositionMap = new HashMap<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder = null;
            switch(viewType) {
                case TYPE_CHANNEL:
                    ListItemChannelProgamListBinding channelBinding
                            = DataBindingUtil.inflate(inflater, R.layout.list_item_channel_progam_list, parent, false);
                    holder = new ChannelProgramListHolder(channelBinding);
                    break;
                case TYPE_LOADING:
                    View view = inflater.inflate(R.layout.list_item_progress_bar, parent, false);
                    // ViewHolder is abstract, so an empty anonymous subclass wraps the
                    // progress-bar row; it is never bound with data.
                    holder = new RecyclerView.ViewHolder(view) {
                    };
                    break;
                default:
                    AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            int type = getItemViewType(position);
            switch(type) {
                case TYPE_CHANNEL:
                    GuideChannel channel = mProvider.getChannels().get(position);
                    ChannelProgramListHolder programlistHolder = (ChannelProgramListHolder)viewholder;
                    programlistHolder.bind(channel);
                    break;
                case TYPE_LOADING:
                    break;
                default:
                    AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + type);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position one past the last channel is the loading row; getItemCount makes
            // that position exist only while more pages remain.
            return (mProvider.getChannels().size() == position ? TYPE_LOADING : TYPE_CHANNEL);
        }

        @Override
        public int getItemCount() {
            int count = mProvider.getChannels().size();
            count += (mProvider.hasMorePages() ? 1 : 0);
            return count;
        }

        /**
         * Keyed by channel id, so a later save for the same channel overwrites the earlier one.
         */
        public void setPlaylistViewPosition(int channelId, int positon) {
            mPlaylistPositionMap.put(channelId, positon);
        }

        /**
         * Returns -1 for channels never scrolled; ChannelProgramListHolder.bind treats that as
         * "start at position 0".
         */
        public int getPlaylistViewPosition(int channelId) {
            Integer pos = mPlaylistPositionMap.get(channelId);
            return pos != null? pos : -1;
        }

        /**
         * Empties every saved position, so each row scrolls back to its first program the next
         * time it is bound.
         */
        public void clearChannelPlaylistStates() {
            mPlaylistPositionMap.clear();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface Callbacks {
        /**
         * Switch to another hang without choosing a channel; called with a non-empty hang id.
         */
        void onChangeHang(String hangId);
        /**
         * Switch hang and channel together; the channel id is passed as a decimal string.
         */
        void onChangeHangAndChannel(String hangId, String channelId);
        /**
         * Keep what is playing. Used for re-selecting the current channel, when no hang is found,
         * and when no owned hang exists.
         */
        void onCurrentChannelSelected();
        /**
         * Change the channel directly; reached when the user holds the remote or is on the home
         * screen without a hang.
         */
        void onChannelSelected(int channelId);
        /**
         * Ask the host to create a new hang on the given positive channel id, taken from the
         * create-hang dialog's return params.
         */
        void onCreateNewHang(int channelId);
    }
}
