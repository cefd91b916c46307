package com.welvanex.hangtime.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View and layout helpers, including the image setters the data-binding classes call.
 */
public class LayoutUtil {

    /**
     * Dividers in lists with avatars start after the avatar column.
     */
    private static final int AVATAR_DIVIDER_INSET_DP = 72;

    /**
     * How long a popped view takes to fade away once its time is up.
     */
    private static final long POP_FADE_OUT_MS = 300;

    public static int dpToPixel(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 0 when the system declares no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the view at once and fades it out after showMillis. A new pop restarts the time.
     */
    public static void popView(final View view, int showMillis) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(0f)
                .setStartDelay(showMillis)
                .setDuration(POP_FADE_OUT_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * With animate the view fades in over the system's short animation time, otherwise it is shown
     * at once.
     */
    public static void fadeIn(Context context, final View view, boolean animate) {
        view.animate().cancel();
        if (!animate) {
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(1f)
                .setStartDelay(0)
                .setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /**
     * With animate the view fades out over the system's short animation time and is then hidden,
     * otherwise it is hidden at once.
     */
    public static void fadeOut(Context context, final View view, boolean animate) {
        view.animate().cancel();
        if (!animate || view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.GONE);
            return;
        }
        view.animate()
                .alpha(0f)
                .setStartDelay(0)
                .setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                        view.setAlpha(1f);
                    }
                });
    }

    public static void setBackgroundDrawable(View view, @DrawableRes int drawableRes, Context context) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }

    /**
     * Posted, so that a refresh started before the layout has been laid out still shows its
     * spinner.
     */
    public static void setRefreshing(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Dividers between the rows, indented past the avatar column.
     */
    public static void setItemDecoratorWithAvatar(Context context, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        DividerItemDecoration decoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        Drawable divider = decoration.getDrawable();
        if (divider != null) {
            decoration.setDrawable(new InsetDrawable(divider, dpToPixel(context, AVATAR_DIVIDER_INSET_DP), 0, 0, 0));
        }
        recyclerView.addItemDecoration(decoration);
    }

    public static void setLayoutMarginStart(View view, int marginPx) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(marginPx);
        view.setLayoutParams(params);
    }

    public static void setLayoutMarginEnd(View view, int marginPx) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginEnd(marginPx);
        view.setLayoutParams(params);
    }

    /**
     * A null url leaves the view empty (Glide clears it).
     */
    public static void setGlideImageCrossFade(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    public static void setCenterCropImage(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .centerCrop()
                .into(view);
    }

    /**
     * CircleImageView draws the circle itself and cannot show Glide's cross-fade drawable, so the
     * load is not animated.
     */
    public static void setCenterCircleCropImage(CircleImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .centerCrop()
                .dontAnimate()
                .into(view);
    }
}
