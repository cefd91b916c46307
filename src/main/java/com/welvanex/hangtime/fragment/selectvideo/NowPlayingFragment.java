/*
 * Lists channels and what each is now playing in a vertical, snapping list, and decides what
 * happens when the user picks one. onCreate makes the ChannelProvider and adapter, and
 * onViewCreated subscribes this fragment to the provider before starting a refresh. The provider's
 * callbacks fill the adapter's list, move the current channel to the top and switch between the
 * progress bar, the list and the message view. Each row's ProgramViewModel sends its watch click
 * to onChannelSelected, which either calls the host's Callbacks or shows a dialog whose result
 * comes back through onActivityResult, keyed by request code.
 */
package com.welvanex.hangtime.fragment.selectvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.welvanex.hangtime.databinding.FragmentNowPlayingBinding;
import com.welvanex.hangtime.databinding.ListItemNowPlayingProgramBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.RemoteHolder;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.provider.ChannelProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.view.RoundedCornerGlideTransform;

import java.util.ArrayList;
import java.util.List;

public class NowPlayingFragment extends Fragment implements ChannelProvider.Subscriber {
    private static final String TAG = "NowPlayingFragment";

    /**
     * Argument key for the id of the channel in play when the fragment was created; rows compare
     * channel ids against it.
     */
    private static final String ARG_CURRENT_CHANNEL = "current_channel";
    /**
     * Key under which the picked channel id rides in the dialog's bundle, so that onActivityResult
     * can read it back from the returned params.
     */
    public static final String ARG_CHANNEL_ID_SELECTED = "channnelid_selected";

    /**
     * Request codes, one per dialog variant built in handleChannelChangeWithoutRemote;
     * onActivityResult switches on them to choose the follow-up.
     */
    private static final int REQUEST_GOTOMY_PRIVATEHANG = 1;
    private static final int REQUEST_CREATE_PRIVATE_HANG = 2;
    private static final int REQUEST_GOTO_HOME = 3;
    private static final int REQUEST_GOTO_HOME_PRIVATE_HANG = 4;
    private static final int REQUEST_GOTO_HOME_CREATE_HANG = 5;

    /**
     * Must be implemented by the host activity, or onAttach throws; channel ids are passed as ints
     * parsed from the string ids.
     */
    public interface Callbacks {
        public void onChannelSelected(int channel);
        public void onCurrentChannelSelected();
        public void onCreateNewHang(int channel);
    }

    private LinearLayoutManager mLinearLayoutManager;
    private FragmentNowPlayingBinding mFragmentNowPlayingBinding;
    private NowPlayingProgramAdapter mNowPlayingProgramAdapter;

    /**
     * Taken from the arguments in onCreate and stays null if none were set, in which case no
     * channel matches as current.
     */
    private String mCurrentChannel;
    private Callbacks mListener;
    private ChannelProvider mChannelProvider;

    /**
     * The current channel id is put in the arguments bundle rather than a field, so onCreate reads
     * it back after the fragment is recreated.
     */
    public static NowPlayingFragment newInstance(String currentChannel) {
        NowPlayingFragment fragment = new NowPlayingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT_CHANNEL, currentChannel);
        fragment.setArguments(args);
        return fragment;
    }

    public NowPlayingFragment() {
        // Required empty public constructor
    }

    /**
     * The provider and the adapter are built here, before any view exists, so the adapter object
     * outlives view recreation and is reattached in onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mCurrentChannel = getArguments().getString(ARG_CURRENT_CHANNEL);
        }

        mChannelProvider = new ChannelProvider();
        mNowPlayingProgramAdapter = new NowPlayingProgramAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        mFragmentNowPlayingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_now_playing, container, false);
        return mFragmentNowPlayingBinding.getRoot();
    }

    /**
     * The subscriber is set before startDataRefresh so that provider callbacks, which touch the
     * binding, have a target and arrive after the views are inflated.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        mFragmentNowPlayingBinding.nowPlayingRecyclerView.setLayoutManager(mLinearLayoutManager);
        mFragmentNowPlayingBinding.nowPlayingRecyclerView.setAdapter(mNowPlayingProgramAdapter);

        LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mFragmentNowPlayingBinding.nowPlayingRecyclerView);

        mChannelProvider.setSubscriber(this);

        startDataRefresh();
    }

    /**
     * Fails fast when the host cannot take the selection callbacks, since onChannelSelected and
     * onActivityResult report through mListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            mListener = (Callbacks) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Callbacks interface");
        }
    }

    /**
     * Clearing the listener makes onChannelSelected log an error instead of calling a detached
     * host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Backs one list row through data binding; each holder makes its own instance, and setChannel
     * swaps the channel on rebind.
     */
    public class ProgramViewModel extends BaseObservable {
        private ThorChannel mChannel = null;
        /**
         * Copied from the fragment's current channel when the row holder is built, so every row
         * compares against the same id.
         */
        private String mCurrentChannel;

        public ProgramViewModel(String currentChannel) {
            mCurrentChannel = currentChannel;
        }

        public ThorChannel getChannel() {
            return mChannel;
        }

        /**
         * notifyChange refreshes every bindable getter at once, since title, details and
         * visibility all derive from the channel.
         */
        public void setChannel(ThorChannel channel) {
            mChannel = channel;
            notifyChange();
        }

        @Bindable
        public String getProgramChannel() {
            return (mChannel != null) ? mChannel.title : "";
        }

        /**
         * Builds "status content" with the status part bold in the accent colour and the rest in
         * the default colour. Both stay empty when no channel is set, giving a single space.
         */
        @Bindable
        public SpannableStringBuilder getProgramDetails() {
            String status = "";
            String content = "";

            if (mChannel != null) {
                if (!TextUtils.isEmpty(mChannel.playerSync.contentTitle)) {
                    content = mChannel.playerSync.contentTitle;
                }

                // The status comes from one of three string resources: watching when this row is
                // the current channel; watch when the user holds the remote in an owned hang;
                // showing otherwise.
                if (mChannel.id.equals(mCurrentChannel)) {
                    status = AndroidUtils.getStringResources(NowPlayingFragment.this, R.string.select_video_watching);
                } else {
                    Hang hang = HangManager.getInstance().currentHang();
                    RemoteHolder remoteHolder = HangManager.getInstance().getCurrentRemoteHolder();
                    if (hang != null && hang.owner != null && remoteHolder != null) {
                        if (AccountManager.getInstance().isCurrentUserId(remoteHolder.userId)) {
                            status = AndroidUtils.getStringResources(NowPlayingFragment.this, R.string.select_video_watch);
                        } else {
                            status = AndroidUtils.getStringResources(NowPlayingFragment.this, R.string.select_video_showing);
                        }
                    } else {
                        status = AndroidUtils.getStringResources(NowPlayingFragment.this, R.string.select_video_showing);
                    }
                }
            }

            // Example: a 7-char status and a 5-char content give a 13-char message, so the first
            // spans cover 0 to 7 and the last spans 13−5−1=7 to 13, which includes the separating
            // space.
            String displayMsg = String.format("%1$s %2$s", status, content);
            SpannableStringBuilder displayMsgSS = new SpannableStringBuilder(displayMsg);
            displayMsgSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent2)), 0 , status.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            displayMsgSS.setSpan(new StyleSpan(Typeface.BOLD), 0 , status.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            displayMsgSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)), displayMsg.length() - content.length() - 1 , displayMsg.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            displayMsgSS.setSpan(new StyleSpan(Typeface.NORMAL), displayMsg.length() - content.length() - 1 , displayMsg.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return displayMsgSS;
        }

        /**
         * Reads the description through the current video, so it needs a channel with a current
         * video and video set.
         */
        @Bindable
        public int getProgramDetailsVisibility() {
            return (TextUtils.isEmpty(mChannel.currentVideo.video.description)) ? View.GONE : View.VISIBLE;
        }

        /**
         * Invoked from the row layout's click binding and hands the row's channel to the
         * fragment-level selection logic.
         */
        public void onWatchClicked(View view) {
            onChannelSelected(mChannel);
        }
    }

    /**
     * Does nothing when the channel or its id is null. With no listener it only logs, so a
     * selection made while detached is dropped.
     */
    public void onChannelSelected(ThorChannel channel) {
        if (channel != null && channel.id != null) {
            if (mListener != null) {
                // Picking the current channel goes straight back to it, except when a YouTube
                // video is playing, in which case it falls through to the change logic below.
                if (channel != null && channel.id.equals(mCurrentChannel) && !HangManager.getInstance().isYouTubeVideo()) {
                    mListener.onCurrentChannelSelected();
                } else {
                    Hang hang = HangManager.getInstance().currentHang();
                    RemoteHolder remoteHolder = HangManager.getInstance().getCurrentRemoteHolder();
                    // With no hang or no owner the selection is treated like picking the current
                    // channel. The user changes the channel directly only when they hold the
                    // remote; otherwise a dialog explains the choices.
                    if (hang != null && hang.owner != null) {
                        if (remoteHolder != null) {
                            if (!AccountManager.getInstance().isCurrentUserId(remoteHolder.userId)) {
                                handleChannelChangeWithoutRemote(channel.id);
                            } else {
                                // Integer.valueOf throws NumberFormatException for a non-numeric
                                // id, so channel ids reaching this point must be digit strings.
                                mListener.onChannelSelected(Integer.valueOf(channel.id));
                            }
                        } else {
                            handleChannelChangeWithoutRemote(channel.id);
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
     * Picks a message, buttons and request code for a user who cannot change the channel here. The
     * first two branches also depend on whether the user owns a private hang. The negative text
     * stays empty unless set, and the last branch passes no bundle.
     */
    private void handleChannelChangeWithoutRemote(String channelId) {
        int request;

        String msg = "";
        String posText = "";
        String negText = "";
        Bundle bundle = null;
        // Fetched once here; its presence decides between offering to go to that hang and offering
        // to create one.
        Hang hang = getUsersPrivateHang();

        if (HangManager.getInstance().currentHang().isFeatured()) {
            if (hang != null) {
                request = REQUEST_GOTOMY_PRIVATEHANG;
                msg = AndroidUtils.getStringResources(this, R.string.select_video_in_featured_change_msg);
                posText = String.format(AndroidUtils.getStringResources(this, R.string.select_video_goto_hang), hang.getShortHangName());
                bundle = new Bundle();
                bundle.putString(ARG_CHANNEL_ID_SELECTED, channelId);
            } else {
                request = REQUEST_CREATE_PRIVATE_HANG;
                msg = AndroidUtils.getStringResources(this, R.string.select_video_in_featured_change_msg_no_private);
                posText = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
                bundle = new Bundle();
                bundle.putString(ARG_CHANNEL_ID_SELECTED, channelId);
            }
        } else if (!AccountManager.getInstance().isCurrentUserId(HangManager.getInstance().currentHang().owner.id)) {
            // Not the owner of a non-featured hang: same two options as the featured case, plus a
            // go-back button.
            if (hang != null) {
                request = REQUEST_GOTO_HOME_PRIVATE_HANG;
                msg = AndroidUtils.getStringResources(this, R.string.select_video_non_owner_change_msg);
                posText = String.format(AndroidUtils.getStringResources(this, R.string.select_video_goto_hang), hang.getShortHangName());
                negText = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
                bundle = new Bundle();
                bundle.putString(ARG_CHANNEL_ID_SELECTED, channelId);
            } else {
                request = REQUEST_GOTO_HOME_CREATE_HANG;
                msg = AndroidUtils.getStringResources(this, R.string.select_video_non_owner_change_msg_no_private);
                posText = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
                negText = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
                bundle = new Bundle();
                bundle.putString(ARG_CHANNEL_ID_SELECTED, channelId);
            }
        } else {
            // Remaining case: the user owns this hang but does not hold the remote, so the only
            // offer is to go back and no channel id is carried.
            request = REQUEST_GOTO_HOME;
            msg = AndroidUtils.getStringResources(this, R.string.select_video_without_remote_change_msg_owner);
            posText = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
        }

        ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance("", msg, posText, negText, bundle);
        // The request code set here is the requestCode that onActivityResult receives when the
        // dialog reports back to this fragment.
        dialog.setTargetFragment(this, request);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Returns the first hang in the provider's list of hangs owned by the current username, or
     * null when there is none. Any exception, including a missing current user, is printed and
     * also yields null.
     */
    private Hang getUsersPrivateHang() {
        Hang hang = null;

        try {
            List<Hang> hangs = HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username);
            // Null entries are skipped only at position 0, so a null first element gives null even
            // if later hangs exist.
            if (hangs.size() > 0 && hangs.get(0) != null) {
                hang = hangs.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hang;
    }

    /**
     * Needs the binding, so it may only run once onCreateView has returned. Results come back
     * through the Subscriber callbacks below, not from these calls.
     */
    private void startDataRefresh() {
        showProgressbar();

        mChannelProvider.getChannels();
        mChannelProvider.query();
    }

    /**
     * Row holder that owns the binding and one view model for its whole life; bind swaps in the
     * channel and loads the image.
     */
    private class NowPlayingProgramHolder extends RecyclerView.ViewHolder {
        ListItemNowPlayingProgramBinding mDataBinding;

        public NowPlayingProgramHolder(ListItemNowPlayingProgramBinding binding) {
            super(binding.getRoot());
            mDataBinding = binding;

            // mCurrentChannel is read at holder creation, so holders created before a change of
            // that field would keep the old id.
            ProgramViewModel viewModel = new ProgramViewModel(mCurrentChannel);
            mDataBinding.setViewModel(viewModel);
        }

        /**
         * executePendingBindings applies the new channel's text at once, so a recycled row does
         * not flash its previous channel during scrolling.
         */
        public void bind(ThorChannel channel) {
            mDataBinding.getViewModel().setChannel(channel);
            mDataBinding.executePendingBindings();

            AppLog.d("checknpfwhether", "i am here");

            String logo = "";
            String currentVideoUrl = channel.currentVideo.video.thumbnailUrl;
            // Fall back to the channel branding when the video has no thumbnail
            if (currentVideoUrl == null || TextUtils.isEmpty(currentVideoUrl)){
                // An absent or empty thumbnail URL falls back to the channel brand URL, so every
                // row still gets an image source.
                logo = channel.getBrandUrl(2);
            }
            else{
                logo = currentVideoUrl;
            }
            // Uses the application context so the load is not bound to the activity's lifecycle.
            // Centre-cropping comes before corner rounding so the corners are cut on the cropped
            // image.
            GlideApp.with(getActivity().getApplicationContext())
                    .load(logo)
                    .placeholder(getResources().getDrawable(R.drawable.hang_tile_default_background))
                    .transforms(new CenterCrop(), new RoundedCornerGlideTransform(0, 10, true, true, true, true))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(mDataBinding.programImage);
        }
    }

    /**
     * Holds the live channel list that the provider callbacks edit in place through getProgramList
     * before calling notifyDataSetChanged.
     */
    private class NowPlayingProgramAdapter extends RecyclerView.Adapter<NowPlayingProgramHolder> {
        private List<ThorChannel> mNowPlayingProgramList;

        public NowPlayingProgramAdapter() {
            mNowPlayingProgramList = new ArrayList<>();
        }

        /**
         * Replaces the list reference itself, so later in-place edits act on the list given here.
         */
        public void setProgramList(List<ThorChannel> channels) {
            mNowPlayingProgramList = channels;
            notifyDataSetChanged();
        }

        /**
         * Returns the backing list, not a copy; callers that change it must notify the adapter
         * themselves.
         */
        public List<ThorChannel> getProgramList() {
            return mNowPlayingProgramList;
        }

        @Override
        public NowPlayingProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ListItemNowPlayingProgramBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_item_now_playing_program, parent, false);
            return new NowPlayingProgramHolder(dataBinding);
        }

        @Override
        public void onBindViewHolder(NowPlayingProgramHolder programHolder, int position) {
            ThorChannel channel = mNowPlayingProgramList.get(position);
            programHolder.bind(channel);
        }

        @Override
        public int getItemCount() {
            return mNowPlayingProgramList.size();
        }
    }

    /**
     * Results other than OK or CANCELED are ignored. For the two go-to-hang requests the activity
     * finishes whatever the result, and only OK then switches channel and hang.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            Bundle bundle;
            String channelId;
            switch (requestCode) {
                case REQUEST_GOTO_HOME_PRIVATE_HANG:
                case REQUEST_GOTOMY_PRIVATEHANG:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                    if (resultCode == Activity.RESULT_OK) {
                        // Get the user's private hang and check that we're not currently on that hang.
                        if (AccountManager.getInstance().isLoggedIn() && !HangManager.getInstance().isCurrentHang(getUsersPrivateHang().id)) {
                            // The dialog's return params carry the bundle built in
                            // handleChannelChangeWithoutRemote, holding the picked channel id.
                            bundle = data.getBundleExtra("dialog.return_params");
                            if (bundle != null) {
                                channelId = bundle.getString(ARG_CHANNEL_ID_SELECTED);
                                if (!TextUtils.isEmpty(getUsersPrivateHang().id) && !TextUtils.isEmpty(channelId)) {
                                    HangManager.getInstance().switchChannelAndHang(channelId, getUsersPrivateHang().id);
                                }
                            }
                        }
                    }
                    break;
                // Cancel closes the screen; OK asks the host to create a new hang on the picked
                // channel, parsed as an int.
                case REQUEST_CREATE_PRIVATE_HANG:
                case REQUEST_GOTO_HOME_CREATE_HANG:
                    if (resultCode == Activity.RESULT_CANCELED) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        bundle = data.getBundleExtra("dialog.return_params");
                        if (bundle != null) {
                            channelId = bundle.getString(ARG_CHANNEL_ID_SELECTED);
                            if (!TextUtils.isEmpty(channelId)) {
                                mListener.onCreateNewHang(Integer.valueOf(channelId));
                            }
                        }
                    }
                    break;
                // The owner's go-back dialog carries no data, so either answer just closes the
                // screen.
                case REQUEST_GOTO_HOME: {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Each of the three show methods makes one of the progress bar, list and message visible and
     * hides the other two; the guard skips the work when its view is already visible.
     */
    private void showProgressbar() {
        if (mFragmentNowPlayingBinding.nowPlayingProgressBar.getVisibility() != View.VISIBLE) {
            mFragmentNowPlayingBinding.nowPlayingRecyclerView.setVisibility(View.INVISIBLE);
            mFragmentNowPlayingBinding.nowPlayingErrorMessage.setVisibility(View.INVISIBLE);
            mFragmentNowPlayingBinding.nowPlayingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showPrograms() {
        if (mFragmentNowPlayingBinding.nowPlayingRecyclerView.getVisibility() != View.VISIBLE) {
            mFragmentNowPlayingBinding.nowPlayingRecyclerView.setVisibility(View.VISIBLE);
            mFragmentNowPlayingBinding.nowPlayingErrorMessage.setVisibility(View.INVISIBLE);
            mFragmentNowPlayingBinding.nowPlayingProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The text is set before the visibility check, so a new message replaces one already on
     * screen.
     */
    private void showMessage(@StringRes int resourceId) {
        mFragmentNowPlayingBinding.nowPlayingErrorMessage.setText(resourceId);
        if (mFragmentNowPlayingBinding.nowPlayingErrorMessage.getVisibility() != View.VISIBLE) {
            mFragmentNowPlayingBinding.nowPlayingRecyclerView.setVisibility(View.INVISIBLE);
            mFragmentNowPlayingBinding.nowPlayingErrorMessage.setVisibility(View.VISIBLE);
            mFragmentNowPlayingBinding.nowPlayingProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    // ChannelProvider data callback
    @Override
    public void onChannelsObtained(List<ThorChannel> channels) {
        // New channels are appended to the adapter's live list, so what is there from earlier
        // calls stays unless onChannelsCleared or a null invalidation reset it first.
        List<ThorChannel> channelList = mNowPlayingProgramAdapter.getProgramList();
        channelList.addAll(channels);

        if (channelList.size() > 0) {
            ThorChannel tmpChannel = null;
            int index = 0;
            // Stops at the first channel whose id equals the current channel. With no match the
            // loop ends with index equal to the size, which the next check uses to skip
            // reordering.
            for (index = 0; index < channelList.size(); index++) {
                tmpChannel = channelList.get(index);
                if (channelList.get(index).id.equals(mCurrentChannel)) {
                    break;
                }
            }

            // Example: [A, B, C] with B current breaks at index 1, removes B and inserts it at 0,
            // giving [B, A, C].
            if (tmpChannel != null && index < channelList.size()) {
                channelList.remove(index);
                channelList.add(0, tmpChannel);
            }

            mNowPlayingProgramAdapter.notifyDataSetChanged();
            showPrograms();

        } else {
            // An empty result leaves the list hidden and shows the no-channel message instead.
            showMessage(R.string.select_video_no_channel);
        }
    }

    /**
     * Shows the now-empty list rather than the no-channel message; that message appears only
     * through onChannelsObtained.
     */
    @Override
    public void onChannelsCleared() {
        mNowPlayingProgramAdapter.getProgramList().clear();
        mNowPlayingProgramAdapter.notifyDataSetChanged();
        showPrograms();
    }

    /**
     * A null list resets the adapter to a fresh empty list, so onChannelsObtained then finds
     * nothing and shows the no-channel message. A non-null list is appended without a reset.
     */
    @Override
    public void onChannelsInvalidated(List<ThorChannel> channels) {
        if (channels == null) {
            mNowPlayingProgramAdapter.setProgramList(new ArrayList<ThorChannel>());
        }
        onChannelsObtained(channels != null ? channels : new ArrayList<ThorChannel>());
    }

    /**
     * Any provider failure logs the provider's message and shows a generic load error in place of
     * the list.
     */
    @Override
    public void onFailure(String errorMsg) {
        AppLog.e(TAG, String.format("(onFailure) - ErrorMsg: %1$s", errorMsg));
        showMessage(R.string.error_generic_load);
    }
}
