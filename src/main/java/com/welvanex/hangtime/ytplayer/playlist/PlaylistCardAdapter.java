/*
 * Shows the videos of a PlaylistVideos list as data-bound cards. It reads the list's size and
 * items on each call, so videos appended to the same list object appear once the adapter is
 * notified. Each bind wraps the Video in a YoutubeVideo, gives the card a new view model whose
 * click sends a local broadcast, and loads the thumbnail with Picasso. Binding the last card while
 * a next page token exists calls the LastItemReachedListener, which is how further pages get
 * requested.
 */
package com.welvanex.hangtime.ytplayer.playlist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ListItemYoutubeVideoBinding;
import com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.ytplayer.fragment.YouTubePlaylistFragment;
import com.welvanex.hangtime.ytplayer.playlist.model.PlaylistVideos;
import com.squareup.picasso.Picasso;

/**
 * One card per video of a PlaylistVideos list. Tapping a card broadcasts the video as selected
 * ("broadcast_youtube_video_selected" with content_id, delivery_type and content_title). Showing
 * the last card asks the listener for the next page while the list has one.
 */
public class PlaylistCardAdapter extends RecyclerView.Adapter<PlaylistCardAdapter.ViewHolder> {

    public static final String BROADCAST_YOUTUBE_VIDEO_SELECTED = "broadcast_youtube_video_selected";

    private final PlaylistVideos mPlaylistVideos;
    /**
     * May be null; then binding the last card requests nothing.
     */
    private final YouTubePlaylistFragment.LastItemReachedListener mListener;

    public PlaylistCardAdapter(PlaylistVideos playlistVideos, YouTubePlaylistFragment.LastItemReachedListener lastItemReachedListener) {
        mPlaylistVideos = playlistVideos;
        mListener = lastItemReachedListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemYoutubeVideoBinding mDataBinding;

        ViewHolder(ListItemYoutubeVideoBinding dataBinding) {
            super(dataBinding.getRoot());
            mDataBinding = dataBinding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemYoutubeVideoBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_youtube_video, parent, false);
        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A new YoutubeVideo is built from the list's Video every time the card is bound,
        // including when a recycled holder is reused.
        YoutubeVideo video = new YoutubeVideo(mPlaylistVideos.get(position));

        holder.mDataBinding.setViewModel(new SelectYoutube.YoutubeVideoViewModel(holder.itemView.getContext(), video,
                new SelectYoutube.YoutubeVideoViewModel.OnVideoClickListener() {
                    @Override
                    public void onVideoClick(SelectYoutube.YoutubeVideoViewModel viewModel) {
                        // LocalBroadcastManager delivers only to receivers registered in this
                        // app's process.
                        Intent intent = new Intent(BROADCAST_YOUTUBE_VIDEO_SELECTED);
                        intent.putExtra("content_id", viewModel.getVideo().getContentId());
                        intent.putExtra("delivery_type", viewModel.getVideo().getDeliveryType());
                        intent.putExtra("content_title", viewModel.getVideo().getTitle());
                        LocalBroadcastManager.getInstance(holder.itemView.getContext()).sendBroadcast(intent);
                    }
                }));
        // Applies the new view model now instead of at the next frame, so a recycled card does not
        // briefly show the previous video's data.
        holder.mDataBinding.executePendingBindings();

        // The placeholder shows until the thumbnail arrives, replacing the image left on a
        // recycled card.
        Picasso.with(holder.itemView.getContext())
                .load(video.getThumbnailUrl())
                .placeholder(R.drawable.guide_tile_default_background)
                .into(holder.mDataBinding.videoThumbnail);

        // Example: with 20 videos and a next page token, binding position 19 calls onLastItem(19,
        // category). A null or empty token means there are no more pages, so nothing is requested.
        if (position == mPlaylistVideos.size() - 1 && mListener != null && !TextUtils.isEmpty(mPlaylistVideos.getNextPageToken())) {
            mListener.onLastItem(position, mPlaylistVideos.category);
        }
    }

    @Override
    public int getItemCount() {
        return mPlaylistVideos.size();
    }
}
