/*
 * Declares a touchable region of the video: an id and bounds, which kinds of touch it accepts
 * (click, press, select), its enabled, pressed and selected state, and a click listener.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import android.graphics.Rect;

/**
 * A region of the video that the viewer can touch.
 */
public interface Interactable {
    int getId();

    Rect getBounds();

    boolean isClickable();

    boolean isPressable();

    boolean isSelectable();

    boolean isEnabled();

    boolean isPressed();

    boolean isSelected();

    void setEnabled(boolean enabled);

    void setPressed(boolean pressed);

    void setSelected(boolean selected);

    void notifyClick();

    void setOnClickListener(OnInteractableClickedListener listener);
}
