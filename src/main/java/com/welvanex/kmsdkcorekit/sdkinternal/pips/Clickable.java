/*
 * A rectangular, pressable and selectable hit target with an id, bounds and a frame offset, whose
 * drawing is left to subclasses. Changing the enabled, pressed or selected flag marks a cached
 * Android drawable-state array dirty. getState rebuilds that array lazily through
 * refreshDrawableState, onCreateDrawableState and mergeDrawableStates. Clicks are reported to one
 * registered listener. Equality covers the id, bounds, frame offset and flags, while hashCode uses
 * the id alone.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public abstract class Clickable implements Interactable, Renderable {

    /** Unique identifier */
    private int mId;
    /** Current state of the clickable */
    private int[] mState;
    /** Absolute bounds of the clickable */
    private Rect mBounds;
    /** Frame offset of drawable */
    private int mFrameOffset;

    /** Toggles */
    private boolean mIsEnabled;
    private boolean mIsPressed;
    private boolean mIsSelected;

    /** Cached state data */
    private static final int STATE_COUNT = 3;
    /**
     * Set by every flag change and by copy. getState rebuilds mState only while this is true, so a
     * setter that did not set it would leave getState returning stale states.
     */
    private boolean mIsStateDirty;
    /**
     * Framework attribute ids of the kind used in Android drawable state sets; a state that is not
     * active is left as 0 in the array.
     */
    private static final int STATE_ENABLED =
            android.R.attr.state_enabled;
    private static final int STATE_PRESSED =
            android.R.attr.state_pressed;
    private static final int STATE_SELECTED =
            android.R.attr.state_selected;

    /** Listeners */
    private OnInteractableClickedListener mOnInteractableClickedListener;


    /**
     * Id -1 is used when none is given, so hashCode gives the same value for all such instances.
     */
    public Clickable() {
        this(-1);
    }


    /**
     * Starts enabled, not pressed and not selected, with 1x1 bounds at the origin and frame offset
     * -1. The state cache starts dirty, so the first getState builds it.
     */
    public Clickable(int id) {
        mId = id;
        mState = new int[STATE_COUNT];
        mBounds = new Rect(0, 0, 1, 1);
        mFrameOffset = -1;
        mIsEnabled = true;
        mIsPressed = false;
        mIsSelected = false;
        mIsStateDirty = true;
    }


    /**
     * Copies the bounds values into this instance's own Rect instead of sharing it, then marks the
     * state dirty; the click listener is not copied.
     */
    @CallSuper
    public void copy(Clickable clickable) {
        Rect bounds = clickable.mBounds;
        mBounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        mId = clickable.mId;
        mFrameOffset = clickable.mFrameOffset;
        mIsSelected = clickable.mIsSelected;
        mIsPressed = clickable.mIsPressed;
        mIsEnabled = clickable.mIsEnabled;
        mIsStateDirty = true;
    }


    @Override
    public int getId() {
        return mId;
    }


    /**
     * Final and always true, unlike isPressable and isSelectable, which a subclass can override to
     * make setPressed and setSelected ignore their calls.
     */
    @Override
    public final boolean isClickable() {
        return true;
    }


    @Override
    public boolean isPressable() {
        return true;
    }


    @Override
    public boolean isSelectable() {
        return true;
    }


    @Override
    public boolean isEnabled() {
        return mIsEnabled;
    }


    @Override
    public boolean isPressed() {
        return mIsPressed;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public int getFrameOffset() {
        return mFrameOffset;
    }


    /**
     * Set of flags indicating the current state of a view. States consist
     * of one or more attributes that together describe the characteristics
     * of a view at any given point in time.
     * @return Array of state identifiers
     */
    public int[] getState() {
        // Several flag changes between reads cost only one rebuild here. The cached array itself
        // is returned, not a copy.
        if (mIsStateDirty) {
            refreshDrawableState();
        }

        return mState;
    }


    public int getX() {
        return getBounds().left;
    }


    public int getY() {
        return getBounds().top;
    }


    public int getWidth() {
        return getBounds().width();
    }


    public int getHeight() {
        return getBounds().height();
    }


    /**
     * Returns the live Rect, so a caller that changes it moves or resizes the clickable directly.
     */
    @Override
    public Rect getBounds() {
        return mBounds;
    }


    public void setId(int id) {
        mId = id;
    }


    public void setFrameOffset(int frameOffset) {
        mFrameOffset = frameOffset;
    }


    @Override
    public void setEnabled(boolean enabled) {
        mIsEnabled = enabled;
        mIsStateDirty = true;
    }


    /**
     * Takes effect only while isPressable returns true; otherwise both the flag and the cache are
     * left as they were.
     */
    @Override
    public void setPressed(boolean pressed) {
        if (isPressable()) {
            mIsPressed = pressed;
            mIsStateDirty = true;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (isSelectable()) {
            mIsSelected = selected;
            mIsStateDirty = true;
        }
    }


    /**
     * Moves horizontally and keeps the width. With left 10 and right 30, setX(50) gives right 30 -
     * 10 + 50 = 70 and left 50. Right is set first because it reads the old left.
     */
    public void setX(int x) {
        mBounds.right = mBounds.right - mBounds.left + x;
        mBounds.left = x;
    }


    /**
     * The vertical twin of setX; bottom is computed from the old top before top changes.
     */
    public void setY(int y) {
        mBounds.bottom = mBounds.bottom - mBounds.top + y;
        mBounds.top = y;
    }


    public void setWidth(int width) {
        mBounds.right = mBounds.left + width;
    }


    public void setHeight(int height) {
        mBounds.bottom = mBounds.top + height;
    }


    /**
     * Does setX and setY in one call, keeping both the width and the height.
     */
    public void moveTo(int x, int y) {
        mBounds.right = mBounds.right - mBounds.left + x;
        mBounds.left = x;
        mBounds.bottom = mBounds.bottom - mBounds.top + y;
        mBounds.top = y;
    }


    public void offset(int dX, int dY) {
        mBounds.offset(dX, dY);
    }


    public void resize(int width, int height) {
        mBounds.right = mBounds.left + width;
        mBounds.bottom = mBounds.top + height;
    }


    /**
     * Takes a size, not a far corner: set(5, 5, 10, 20) yields bounds (5, 5, 15, 25).
     */
    public void set(int x, int y, int width, int height) {
        mBounds.set(x, y, x + width, y + height);
    }


    public void copy(Rect bounds) {
        mBounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }


    /**
     * Delegates to Rect.contains, which counts the left and top edges as inside but not the right
     * and bottom ones.
     */
    public boolean contains(int x, int y) {
        return mBounds.contains(x, y);
    }


    /**
     * Does nothing when no listener is set.
     */
    @Override
    public void notifyClick() {
        if (mOnInteractableClickedListener != null) {
            mOnInteractableClickedListener.onInteractableClicked(this);
        }
    }


    @Override
    public void setOnClickListener(OnInteractableClickedListener listener) {
        mOnInteractableClickedListener = listener;
    }


    /**
     * Uses the id only. This fits equals, because instances it calls equal always share an id.
     */
    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public abstract void draw(@NonNull Canvas canvas);


    /**
     * Two clickables are equal when the id, bounds, frame offset and all three flags match; the
     * cached state array and the listener are ignored.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;

        if (object != null && object instanceof Clickable) {
            Clickable clickable = (Clickable)object;
            equals = mId == clickable.mId &&
                    mBounds.equals(clickable.mBounds) &&
                    mFrameOffset == clickable.mFrameOffset &&
                    mIsEnabled == clickable.mIsEnabled &&
                    mIsPressed == clickable.mIsPressed &&
                    mIsSelected == clickable.mIsSelected;
        }

        return equals;
    }


    /**
     * Rebuilds the current drawable states for this view.
     */
    protected final void refreshDrawableState() {
        // Puts a fresh array in place of the old one, so an array that getState returned earlier
        // keeps its old values.
        mState = onCreateDrawableState(STATE_COUNT);
        mIsStateDirty = false;
    }


    /**
     * Generates and returns the current drawable state
     * for this view.
     *
     * @param extraSpace Extra space to allocate
     * @return Current drawable state list
     */
    @CallSuper
    protected int[] onCreateDrawableState(int extraSpace) {
        // With extraSpace 3 and all three slots of states copied in, the result has exactly three
        // entries and unused ones are 0. Enabled and pressed but not selected gives
        // {STATE_ENABLED, STATE_PRESSED, 0}. A disabled clickable gives {0, 0, 0} whatever its
        // pressed or selected flags are.
        final int[] drawableState = new int[extraSpace];
        final int[] states = new int[3];
        int state = 0;

        if (mIsEnabled) {
            states[state++] = STATE_ENABLED;

            if (mIsSelected) {
                states[state++] = STATE_SELECTED;
            }

            // The index is not advanced because pressed is the last state that can be added.
            if (mIsPressed) {
                states[state] = STATE_PRESSED;
            }
        }

        mergeDrawableStates(drawableState, states);

        return drawableState;
    }


    /**
     * Merges two sets of drawable state attributes.
     *
     * @param baseState          Base state
     * @param additionalState    Additional states to add to the base
     * @return Merged drawable state list
     */
    protected static int[] mergeDrawableStates(int[] baseState, int[] additionalState) {
        // Merges the indices in the additionalState array into
        // the baseState array
        int i = baseState.length - 1;
        // Finds the last non-zero entry so the new states land right after it. For an all-zero
        // base, i ends at -1 and copying starts at index 0.
        while (i >= 0 && baseState[i] == 0) {
            i--;
        }

        // All of additionalState is copied, zeros included. The base therefore needs that many
        // free slots after its last non-zero entry, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(additionalState, 0, baseState, i + 1, additionalState.length);

        return baseState;
    }
}
