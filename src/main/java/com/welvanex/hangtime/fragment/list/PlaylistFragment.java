/*
 * Shows a dialog with a hang's name and the programs of its channel. onCreate reads the hang and
 * the guide type from the arguments and takes the channel id from the hang. onViewCreated builds
 * the list and starts loadPrograms. The playlist guide type loads through ChannelGuideProvider,
 * which calls back onChannelFetched or onChannelLoadError. Any other type calls the program guide
 * API through Retrofit and picks this channel from the reply. Both paths end in showPrograms or
 * onLoadError, which hide the progress bar and show either the rows or a message.
 */
package com.welvanex.hangtime.fragment.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.PlaylistAdapter;
import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlaylistProgram;
import com.welvanex.hangtime.model.ScheduleChannel;
import com.welvanex.hangtime.provider.ChannelGuideProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.PlaylistRowViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a hang's info and the programs of its channel. With guide type 2 the programs come from
 * the channel's playlist, otherwise from the channel's program guide.
 */
public class PlaylistFragment extends DialogFragment implements PlaylistRowViewModel.PlaylistRowViewModelListener,
        ChannelGuideProvider.SingleChannelGuideConsumer {
    public static final String TAG = "PlaylistFragment";

    /**
     * Used as the guide type when the arguments hold none. Any value other than the playlist type
     * takes the program guide path in loadPrograms.
     */
    public static final int GUIDE_TYPE_SCHEDULE = 1;

    private static final String ARG_HANG = "hang";
    private static final String ARG_GUIDE_TYPE = "guide_type";

    private Hang mHang;
    private int mGuideType;
    private int mChannelId;
    private PlaylistAdapter mPlaylistAdapter;
    private ProgressBar mProgressBar;
    private TextView mMessage;

    public static PlaylistFragment newInstance(Hang hang, int guideType) {
        PlaylistFragment fragment = new PlaylistFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HANG, hang);
        args.putInt(ARG_GUIDE_TYPE, guideType);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaylistFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        mHang = getArguments().getParcelable(ARG_HANG);
        // A hang without a channel, or with an empty channel id, leaves mChannelId at 0, which
        // loadPrograms treats as no channel. The id must be decimal text, because Integer.valueOf
        // throws NumberFormatException otherwise.
        mGuideType = getArguments().getInt(ARG_GUIDE_TYPE, GUIDE_TYPE_SCHEDULE);
        if (mHang != null && mHang.channel != null && !TextUtils.isEmpty(mHang.channel.id)) {
            mChannelId = Integer.valueOf(mHang.channel.id);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.playlist_title);
        title.setText(mHang.name);
        mProgressBar = view.findViewById(R.id.playlist_progress_bar);
        mMessage = view.findViewById(R.id.playlist_message);

        // The adapter starts with no programs, and this fragment is its row listener, so picks on
        // a row arrive in onVideoSelected.
        mPlaylistAdapter = new PlaylistAdapter(new ArrayList<GuideProgram>(), mHang, getContext(), this);
        // The hang's row comes first, so the range addAll would tell is one row off: the programs
        // are told as a whole instead.
        mPlaylistAdapter.setNotifyOnChange(false);
        RecyclerView recyclerView = view.findViewById(R.id.playlist_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mPlaylistAdapter);

        loadPrograms();
    }

    private void loadPrograms() {
        // A channel id of zero or less shows the no-channel message without sending any request,
        // and the progress bar never appears.
        if (mChannelId <= 0) {
            showMessage(getString(R.string.select_video_no_channel));
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        if (mGuideType == ChannelGuideProvider.GUIDE_TYPE_PLAYLIST) {
            ChannelGuideProvider.fetchPlaylist(mChannelId, this);
        } else {
            // The program guide filtered to this channel: its first page holds the channel.
            ThorApiClient.getClient().create(ChannelApi.class).getProgramGuide(mChannelId, 1, 1).enqueue(new Callback<ChannelApi.ScheduleGuidePage>() {
                @Override
                public void onResponse(@NonNull Call<ChannelApi.ScheduleGuidePage> call, @NonNull Response<ChannelApi.ScheduleGuidePage> response) {
                    // If the reply lacks this channel, programs stays null and showPrograms shows
                    // the empty message. The loop has no break, so if the same id appears more
                    // than once, the last match wins.
                    if (response.isSuccessful() && response.body() != null) {
                        List<? extends GuideProgram> programs = null;
                        if (response.body().channelGuideList != null) {
                            for (ScheduleChannel channel : response.body().channelGuideList) {
                                if (channel.getId() == mChannelId) {
                                    programs = channel.getProgramList();
                                }
                            }
                        }
                        showPrograms(programs);
                    } else {
                        // An HTTP error passes its status code. A network failure, below, passes
                        // -1 and the throwable's message.
                        onLoadError(response.code(), response.message());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelApi.ScheduleGuidePage> call, @NonNull Throwable t) {
                    onLoadError(-1, t.getMessage());
                }
            });
        }
    }

    private void showPrograms(@Nullable List<? extends GuideProgram> programs) {
        // Replies can arrive after the dialog has closed; once it is no longer added, no views are
        // touched.
        if (!isAdded()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        if (programs == null || programs.isEmpty()) {
            showMessage(getString(R.string.playlist_empty_title));
            return;
        }
        // Because notify-on-change was turned off, this single full refresh is what shows the new
        // rows.
        mPlaylistAdapter.addAll(programs);
        mPlaylistAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChannelFetched(List<PlaylistProgram> programList) {
        showPrograms(programList);
    }

    @Override
    public void onChannelLoadError(int errorCode, String errorMsg) {
        // The playlist loader reports a playlist without programs as error -2.
        if (errorCode == -2) {
            showPrograms(null);
        } else {
            onLoadError(errorCode, errorMsg);
        }
    }

    /**
     * Every error is logged with the channel id, even when the dialog is gone. The generic load
     * message is shown only while the dialog is still added.
     */
    private void onLoadError(int errorCode, String errorMessage) {
        AppLog.e(TAG, String.format("(onLoadError) - Channel: %1$d, Error code: %2$d, Message: %3$s", mChannelId, errorCode, errorMessage));
        if (!isAdded()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        showMessage(getString(R.string.error_generic_load));
    }

    private void showMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoSelected(GuideProgram guideProgram) {
        // The featured hang's video follows its channel, so picking a program only closes the list.
        dismiss();
    }
}
