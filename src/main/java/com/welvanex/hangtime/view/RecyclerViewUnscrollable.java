package com.welvanex.hangtime.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that the user can scroll only while scrolling is enabled. Scrolling from code
 * (scrollToPosition, smoothScrollToPosition) always works.
 */
public class RecyclerViewUnscrollable extends RecyclerView {

    private boolean mIsScrollEnabled = true;

    public RecyclerViewUnscrollable(Context context) {
        super(context);
    }

    public RecyclerViewUnscrollable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewUnscrollable(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsScrollEnabled(boolean isScrollEnabled) {
        mIsScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mIsScrollEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled the touch is left to the parent, so a tap still reaches its click listener.
        return mIsScrollEnabled && super.onTouchEvent(event);
    }
}
