package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Something drawn over the video within its bounds.
 */
public interface Renderable {
    Rect getBounds();

    void draw(@NonNull Canvas canvas);
}
