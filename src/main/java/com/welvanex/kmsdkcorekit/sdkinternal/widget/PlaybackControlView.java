/*
 * Builds the toolbar from a layout, forwards each button and seek bar action to the
 * ToolbarUiListener, and takes the player's state back through the ToolbarUi setters. The paused,
 * at-end and pips states live in fields, and the seek bar's max and progress hold the length and
 * position in seconds. While the viewer drags the thumb, mTracking keeps setPosition from moving
 * it, and the time text keeps showing the dragged position. The rotate and pips settings go into
 * and come back from a Bundle under fixed keys.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvanex.kmsdkcorekit.R;
import com.welvanex.kmsdkcorekit.sdkinternal.ui.ToolbarUi;
import com.welvanex.kmsdkcorekit.sdkinternal.ui.ToolbarUiListener;

import java.util.Locale;

/**
 * The player's playback toolbar: play/pause, jumps, a seek bar with the time, jump to live,
 * picture-in-picture and rotate. controlType 0 is for archives, which have no live edge; 1 is
 * for everything else.
 */
public class PlaybackControlView extends FrameLayout implements ToolbarUi {

    /**
     * Each jump button asks for this many seconds; the listener does the jump.
     */
    private static final int JUMP_SECONDS = 10;

    /**
     * Bundle keys for saveState and restoreState. The rotate visibility is stored as a View
     * visibility constant and the other two as booleans.
     */
    private static final String STATE_ROTATE_VISIBILITY = "toolbar_rotate_visibility";
    private static final String STATE_PIPS_VISIBLE = "toolbar_pips_visible";
    private static final String STATE_PIPS_BUTTON_VISIBLE = "toolbar_pips_button_visible";

    private final Button mPlayPauseButton;
    private final Button mJumpBackButton;
    private final Button mJumpForwardButton;
    private final Button mLiveButton;
    private final Button mPipsButton;
    private final Button mRotateButton;
    private final SeekBar mSeekBar;
    private final TextView mTimeView;

    private ToolbarUiListener mListener;
    private boolean mPaused;
    private boolean mAtEnd;
    private boolean mPipsVisible;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean mTracking;
    /**
     * The length in seconds as last set, also the seek bar's max; 0 until setLength is called.
     */
    private int mLength;

    public PlaybackControlView(Context context, int controlType) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.welvanex_playback_control, this, true);
        mPlayPauseButton = (Button) findViewById(R.id.playbackControl_playPause);
        mJumpBackButton = (Button) findViewById(R.id.playbackControl_jumpBack);
        mJumpForwardButton = (Button) findViewById(R.id.playbackControl_jumpForward);
        mLiveButton = (Button) findViewById(R.id.playbackControl_live);
        mPipsButton = (Button) findViewById(R.id.playbackControl_pips);
        mRotateButton = (Button) findViewById(R.id.playbackControl_rotate);
        mSeekBar = (SeekBar) findViewById(R.id.playbackControl_seekBar);
        mTimeView = (TextView) findViewById(R.id.playbackControl_time);

        // controlType 0 hides jump to live; any other value shows it.
        mLiveButton.setVisibility(controlType == 0 ? View.GONE : View.VISIBLE);

        mPlayPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button flips its own state and label first and then reports the new value,
                // so onTogglePaused(true) means the viewer asked to pause.
                setPaused(!mPaused);
                if (mListener != null) {
                    mListener.onTogglePaused(mPaused);
                }
            }
        });
        mJumpBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onJumpBack(JUMP_SECONDS);
                }
            }
        });
        mJumpForwardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onJumpForward(JUMP_SECONDS);
                }
            }
        });
        mLiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onJumpToLive();
                }
            }
        });
        mPipsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the opposite of the current pips state without changing it; the
                    // label changes only when the player calls setPipsVisibility.
                    mListener.onChangePipsVisibility(!mPipsVisible);
                }
            }
        });
        mRotateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.rotateScreen();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags are echoed. Progress set by setPosition or setAtEnd arrives with
                // fromUser false and is not sent back as onSeeking.
                if (fromUser) {
                    showTime(progress);
                    if (mListener != null) {
                        mListener.onSeeking(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                if (mListener != null) {
                    // The thumb's final position goes out once, as onSeekTo, when the drag ends.
                    mListener.onSeekTo(seekBar.getProgress());
                }
            }
        });
        // Starts in the playing state, with the time reading "0:00 / 0:00" because mLength is
        // still 0.
        setPaused(false);
        showTime(0);
    }

    @Override
    public void setUiListener(ToolbarUiListener listener) {
        mListener = listener;
    }

    @Override
    public void attach(Context context, ViewGroup container) {
        container.addView(this);
    }

    @Override
    public void detach() {
        ViewGroup parent = (ViewGroup) getParent();
        // When the toolbar is not in a container, there is nothing to remove.
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public void saveState(Bundle state) {
        state.putInt(STATE_ROTATE_VISIBILITY, mRotateButton.getVisibility());
        state.putBoolean(STATE_PIPS_VISIBLE, mPipsVisible);
        state.putBoolean(STATE_PIPS_BUTTON_VISIBLE, mPipsButton.getVisibility() == View.VISIBLE);
    }

    @Override
    public void restoreState(Bundle state) {
        // A null Bundle leaves the toolbar as it is. Missing keys fall back to rotate visible,
        // pips off and pips button visible.
        if (state == null) {
            return;
        }
        setRotateControlsVisibility(state.getInt(STATE_ROTATE_VISIBILITY, View.VISIBLE));
        setPipsVisibility(state.getBoolean(STATE_PIPS_VISIBLE, false));
        setPipsButtonVisibility(state.getBoolean(STATE_PIPS_BUTTON_VISIBLE, true));
    }

    @Override
    public void enableControls(boolean enabled) {
        // Play/pause stays disabled at the end of the video even when the other controls are
        // enabled.
        mPlayPauseButton.setEnabled(enabled && !mAtEnd);
        mJumpBackButton.setEnabled(enabled);
        mJumpForwardButton.setEnabled(enabled);
        mLiveButton.setEnabled(enabled);
        mPipsButton.setEnabled(enabled);
        mRotateButton.setEnabled(enabled);
        mSeekBar.setEnabled(enabled);
    }

    @Override
    public boolean isControlVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setControlVisibility(boolean visible) {
        // Only a real change is applied and reported to the listener. Hiding uses GONE, so the
        // toolbar also gives up its layout space.
        if (visible == isControlVisible()) {
            return;
        }
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (mListener != null) {
            mListener.onChangePlaybackControlVisibility(visible);
        }
    }

    @Override
    public void setPaused(boolean paused) {
        mPaused = paused;
        mPlayPauseButton.setText(paused ? R.string.playbackControl_play : R.string.playbackControl_pause);
    }

    @Override
    public void setAtEnd(boolean atEnd) {
        mAtEnd = atEnd;
        if (atEnd) {
            // At the end the thumb goes to the max and the time reads length over length, e.g.
            // "5:00 / 5:00" for 300 seconds.
            mSeekBar.setProgress(mSeekBar.getMax());
            showTime(mLength);
        }
        // The seek bar's enabled state carries the last enableControls call, so play/pause comes
        // back only while the controls are enabled.
        mPlayPauseButton.setEnabled(!atEnd && mSeekBar.isEnabled());
    }

    @Override
    public void setEnded(boolean ended) {
        // Only hides jump to live; false leaves the button as it is.
        if (ended) {
            mLiveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLength(int seconds) {
        mLength = seconds;
        mSeekBar.setMax(seconds);
        // During a drag only the max changes, and the time keeps showing the dragged position.
        if (!mTracking) {
            showTime(mSeekBar.getProgress());
        }
    }

    @Override
    public void setPosition(int seconds) {
        // Position updates are dropped during a drag so the thumb stays under the finger.
        if (mTracking) {
            return;
        }
        mSeekBar.setProgress(seconds);
        showTime(seconds);
    }

    @Override
    public void setPipsButtonVisibility(boolean visible) {
        mPipsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPipsVisibility(boolean visible) {
        mPipsVisible = visible;
        // The label offers the opposite action, so showing pips gives the "off" label.
        mPipsButton.setText(visible ? R.string.playbackControl_pipsOff : R.string.playbackControl_pipsOn);
    }

    @Override
    public int getRotateControlsVisibility() {
        return mRotateButton.getVisibility();
    }

    @Override
    public void setRotateControlsVisibility(int visibility) {
        mRotateButton.setVisibility(visibility);
    }

    private void showTime(int seconds) {
        // Shows position over length: 75 of 300 seconds reads "1:15 / 5:00".
        mTimeView.setText(formatTime(seconds) + " / " + formatTime(mLength));
    }

    private static String formatTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not split into hours, so 3725 reads "62:05"; a negative value reads "0:00".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
