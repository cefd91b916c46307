package com.welvanex.hangtime.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages can be changed by swiping only while swiping is enabled. Pages can
 * always be changed from code with setCurrentItem.
 */
public class ViewPagerUnswipable extends ViewPager {

    private boolean mIsSwipeEnabled = true;

    public ViewPagerUnswipable(Context context) {
        super(context);
    }

    public ViewPagerUnswipable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSwipeEnabled(boolean isSwipeEnabled) {
        mIsSwipeEnabled = isSwipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled the pager never takes the gesture, so the touch goes to the page's views.
        return mIsSwipeEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mIsSwipeEnabled && super.onTouchEvent(event);
    }
}
