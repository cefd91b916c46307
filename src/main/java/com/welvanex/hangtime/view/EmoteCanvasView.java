package com.welvanex.hangtime.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.model.Emote;

/**
 * The layer over the video on which sent emotes fly to the center and burst. It takes no touches,
 * so the video below stays usable.
 */
public class EmoteCanvasView extends FrameLayout {

    private static final int EMOTE_SIZE_DP = 48;

    /**
     * Told each time an emote has been drawn.
     */
    public interface DrawingViewListener {
        void onEmoteDrawn();
    }

    private DrawingViewListener mListener;

    public EmoteCanvasView(@NonNull Context context) {
        super(context);
    }

    public EmoteCanvasView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoteCanvasView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(DrawingViewListener listener) {
        mListener = listener;
    }

    /**
     * Animates the emote over this view.
     */
    public void drawEmote(Emote emote) {
        if (emote == null) {
            return;
        }
        Drawable emoteImage = emote.getDrawable(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EMOTE_SIZE_DP,
                getResources().getDisplayMetrics());
        EmoteAnimExplode.animate(this, emoteImage, size, size, false);

        if (mListener != null) {
            mListener.onEmoteDrawn();
        }
    }
}
