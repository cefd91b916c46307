/*
 * Keeps a ClickableManager that turns hotspot packets into Clickable objects, draws them each
 * frame and hit-tests touches against them. The view is the manager's change listener, so it
 * becomes the click listener of each Clickable created and is removed from each one destroyed. A
 * press is tracked from DOWN to UP or CANCEL. A completed tap is reported as the hotspot's id to
 * the OnClickableClickListener.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvanex.kmsdkcorekit.sdkinternal.pips.Clickable;
import com.welvanex.kmsdkcorekit.sdkinternal.pips.ClickableManager;
import com.welvanex.kmsdkcorekit.sdkinternal.pips.Interactable;
import com.welvanex.kmsdkcorekit.sdkinternal.pips.OnInteractableClickedListener;
import com.welvanex.kmsdkcorekit.sdkinternal.pips.ShapeProvider;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

import java.util.Collection;

/**
 * Draws the picture-in-picture hotspots carried in the stream over the video, and reports a tap
 * on one with the hotspot's id.
 */
public class ClickableSurfaceView extends View
        implements ClickableManager.OnClickableChangeListener, OnInteractableClickedListener {

    private static final String TAG = "ClickableSurfaceView";

    /**
     * Gets this view and the id of the tapped hotspot's interactable.
     */
    public interface OnClickableClickListener {
        void onClickableClick(View v, int id);
    }

    private final ClickableManager mClickableManager;
    private OnClickableClickListener mOnClickableClickListener;
    /** The hotspot under the finger between DOWN and UP or CANCEL. */
    private Clickable mPressedClickable;

    public ClickableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClickableManager = new ClickableManager(context, new ShapeProvider(context));
        // Registered in the constructor, before any packet is processed, so every Clickable the
        // manager creates reaches onCreateClickable.
        mClickableManager.setOnClickableChangeListener(this);
    }

    public void setOnClickableClickListener(OnClickableClickListener listener) {
        mOnClickableClickListener = listener;
    }

    /**
     * A hotspot packet from the stream: its hotspots replace those of the last packet.
     */
    public void onReceiveData(byte[] data) {
        mClickableManager.process(data);
        // postInvalidate rather than invalidate, so packets may be fed from a thread other than
        // the UI thread.
        postInvalidate();
    }

    /** Drops every hotspot. */
    public void reset() {
        // Cleared before the hotspots go, so a touch in progress cannot end up clicking a removed
        // one.
        mPressedClickable = null;
        mClickableManager.removeAll();
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The manager gets the new width and height in pixels.
        mClickableManager.notifyScreenChange(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each obtainClickables is matched by returnControl in a finally block, which runs even
        // when a draw throws.
        try {
            for (Clickable clickable : mClickableManager.obtainClickables()) {
                clickable.draw(canvas);
            }
        } finally {
            mClickableManager.returnControl();
        }
    }

    /**
     * DOWN presses the hotspot under the finger, UP on the same hotspot clicks it. Returns whether
     * the touch concerns a hotspot.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only an enabled hotspot under the finger is pressed. When DOWN returns false,
                // the framework sends this view none of the rest of the gesture.
                mPressedClickable = findClickable(x, y);
                if (mPressedClickable != null) {
                    mPressedClickable.setPressed(true);
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true while a hotspot is pressed keeps the gesture with this view;
                // moving off the hotspot does not release the press.
                handled = mPressedClickable != null;
                break;
            case MotionEvent.ACTION_UP:
                if (mPressedClickable != null) {
                    Clickable pressed = mPressedClickable;
                    pressed.setPressed(false);
                    mPressedClickable = null;
                    // The lift must be inside the pressed hotspot. Pressing one, sliding off and
                    // lifting unpresses it with no click.
                    if (pressed.contains(x, y)) {
                        pressed.notifyClick();
                    }
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture unpresses without clicking.
                if (mPressedClickable != null) {
                    mPressedClickable.setPressed(false);
                    mPressedClickable = null;
                    handled = true;
                }
                break;
        }
        if (handled) {
            // Redraws so the pressed look appears or goes away.
            invalidate();
        }
        return handled;
    }

    @Override
    public void onCreateClickable(Clickable clickable) {
        clickable.setOnClickListener(this);
    }

    @Override
    public void onDestroyClickable(Clickable clickable) {
        clickable.setOnClickListener(null);
        // Forgets a removed hotspot that is still pressed, so a later UP or CANCEL does not act on
        // it.
        if (clickable == mPressedClickable) {
            mPressedClickable = null;
        }
    }

    @Override
    public void onInteractableClicked(Interactable interactable) {
        WelvanexLog.d(TAG, "(onInteractableClicked) id(" + interactable.getId() + ")");
        // With no listener set, the click is only logged.
        if (mOnClickableClickListener != null) {
            mOnClickableClickListener.onClickableClick(this, interactable.getId());
        }
    }

    private Clickable findClickable(int x, int y) {
        try {
            Collection<Clickable> clickables = mClickableManager.obtainClickables();
            for (Clickable clickable : clickables) {
                // The first enabled hotspot containing the point, in the manager's iteration
                // order, wins; later ones are not tried.
                if (clickable.isEnabled() && clickable.contains(x, y)) {
                    return clickable;
                }
            }
            return null;
        } finally {
            mClickableManager.returnControl();
        }
    }
}
