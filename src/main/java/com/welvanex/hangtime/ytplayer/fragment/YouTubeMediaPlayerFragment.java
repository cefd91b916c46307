/*
 * Hosts one YouTube player view inside a retained fragment. The layout is inflated once and reused
 * when the fragment's view is recreated. On the first start, listeners collected earlier are
 * attached to the player view, and the player object is captured once it reports ready. The public
 * UI helpers forward to the view's UI controller and do nothing until the view has been found.
 * onDestroy releases the view.
 */
package com.welvanex.hangtime.ytplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.ytplayer.player.YouTubePlayer;
import com.welvanex.hangtime.ytplayer.player.listeners.AbstractYouTubePlayerListener;
import com.welvanex.hangtime.ytplayer.player.views.YouTubePlayerView;

import java.util.ArrayList;

/**
 * A Fragment that contains just a YoutubePlayerView
 */
public class YouTubeMediaPlayerFragment extends Fragment {

    public static final String TAG = "YouTubeMediaPlayerFragment";

    private FrameLayout mYouTubePlayerFragmentLayout = null;
    private YouTubePlayerView mYouTubePlayerView = null;
    private YouTubePlayer mYouTubePlayer = null;
    /**
     * Listeners must be added before the first onStart, because the list is only copied onto the
     * player view in initYouTubePlayer.
     */
    private ArrayList<AbstractYouTubePlayerListener> mYouTubePlayerListeners = new ArrayList<>();

    public static YouTubeMediaPlayerFragment newInstance() {
        return new YouTubeMediaPlayerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called " + this.toString());
        // Retaining the instance keeps the layout and player fields alive across configuration
        // changes, which lets onCreateView and onStart reuse them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLog.d(TAG, "(onCreateView) called " + this.toString());

        // A reused layout may still be attached to its previous container, so it is detached
        // first; a view can have only one parent when it is returned for the new container.
        if (mYouTubePlayerFragmentLayout == null)
            mYouTubePlayerFragmentLayout = (FrameLayout) inflater.inflate(R.layout.fragment_youtube_player, container, false);
        else if (mYouTubePlayerFragmentLayout.getParent() instanceof ViewGroup)
            ((ViewGroup) mYouTubePlayerFragmentLayout.getParent()).removeView(mYouTubePlayerFragmentLayout);

        return mYouTubePlayerFragmentLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.d(TAG, "(onStart) called " + this.toString());

        // Only the first start looks up the view and attaches listeners, so a repeated start never
        // adds the same listeners twice.
        if (mYouTubePlayerView == null)
            initYouTubePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d(TAG, "(onResume) called" + this.toString());

        if (mYouTubePlayerView == null) {
            return;
        }

        // The current orientation value is passed so the controller can position the seekbar for
        // portrait or landscape.
        mYouTubePlayerView.getPlayerUiController().setSeekbarPosition(getResources().getConfiguration().orientation);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.d(TAG, "(onPause) called" + this.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "(onDestroy) called" + this.toString());

        if (mYouTubePlayerView == null)
            return;

        // The player view is released only here, not in onPause, so playback state survives
        // pauses.
        mYouTubePlayerView.release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLog.d(TAG, "(onSaveInstanceState) called" + this.toString());
    }

    public void addYouTubeListener(AbstractYouTubePlayerListener listener) {
        mYouTubePlayerListeners.add(listener);
    }

    public void showUi(boolean show) {
        if (mYouTubePlayerView == null)
            return;

        mYouTubePlayerView.getPlayerUiController().showUi(show);
    }

    public void setVideoTitle(String title) {
        if (mYouTubePlayerView == null)
            return;

        mYouTubePlayerView.getPlayerUiController().setVideoTitle(title);
    }

    public void showCuedPosition(float startSeconds, float endSeconds) {
        if (mYouTubePlayerView == null)
            return;

        mYouTubePlayerView.getPlayerUiController().showCuedPosition(startSeconds, endSeconds);
    }

    /**
     * This returns false while the view is not yet initialised.
     */
    public boolean isUserAction(boolean progress) {
        if (mYouTubePlayerView == null)
            return false;

        return mYouTubePlayerView.getPlayerUiController().isUserAction(progress);
    }

    private void initYouTubePlayer() {
        AppLog.d(TAG, "(initYouTubePlayer) called");

        // This relies on onCreateView having run first, so the retained layout is non-null.
        mYouTubePlayerView = mYouTubePlayerFragmentLayout.findViewById(R.id.youtube_player_view);

        for (AbstractYouTubePlayerListener listener : mYouTubePlayerListeners) {
            mYouTubePlayerView.addYouTubePlayerListener(listener);
        }

        // mYouTubePlayer stays null until this callback fires.
        mYouTubePlayerView.getYouTubePlayerWhenReady(youtubePlayer -> mYouTubePlayer = youtubePlayer);
    }
}
