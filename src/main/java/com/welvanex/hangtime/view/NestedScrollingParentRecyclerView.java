package com.welvanex.hangtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical RecyclerView that also acts as a nested-scrolling parent: vertical scroll that a
 * nested scrolling child (a horizontal list in a row, for example) leaves unconsumed scrolls this
 * list.
 */
public class NestedScrollingParentRecyclerView extends RecyclerView {

    public NestedScrollingParentRecyclerView(Context context) {
        super(context);
    }

    public NestedScrollingParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed != 0) {
            scrollBy(0, dyUnconsumed);
        }
    }
}
