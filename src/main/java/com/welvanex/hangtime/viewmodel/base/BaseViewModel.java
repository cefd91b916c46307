/*
 * Data-binding adapters that load remote images into ImageViews with Picasso, each one bound to
 * its own layout attribute. The avatar and video adapters scale the image down to a box whose size
 * comes from integer resources. Every adapter returns early on a null or empty URL. Only the two
 * video adapters clear the view first, so an empty URL leaves them blank while the other adapters
 * keep whatever drawable was already there. Subclasses inherit BaseObservable, so they call
 * notifyChange to make bound getters re-read their values.
 */
package com.welvanex.hangtime.viewmodel.base;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AppLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseViewModel extends BaseObservable {
    public static final String TAG = "BaseViewModel";

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String imageUrl) {

        // If the imageUrl is empty, skip
        if (TextUtils.isEmpty(imageUrl))
            return;

        // The load is asynchronous, and noPlaceholder leaves the current drawable in place until
        // the new bitmap arrives.
        Picasso.with(view.getContext())
                .load(imageUrl)
                .noPlaceholder()
                .into(view);
    }

    @BindingAdapter("videoLargeImageUrl")
    public static void loadLargeVideoThumbnail(ImageView view, String imageUrl) {

        // The drawable is cleared before the empty-URL check, so a recycled view never keeps the
        // previous item's thumbnail, even when the new URL is empty.
        view.setImageDrawable(null);

        // If the imageUrl is empty, skip
        if (TextUtils.isEmpty(imageUrl))
            return;

        // Together, resize, centerInside and onlyScaleDown shrink the image to fit inside the box
        // and keep its aspect ratio, but never enlarge it; for example, a 1000x500 image in a
        // 400x400 box becomes 400x200, while a 300x150 image stays as it is.
        Picasso.with(view.getContext())
                .load(imageUrl)
                .resize(view.getResources().getInteger(R.integer.video_large_thumbnail_width), view.getResources().getInteger(R.integer.video_large_thumbnail_height))
                .centerInside()
                .onlyScaleDown()
                .noPlaceholder()
                .into(view);
    }

    @BindingAdapter("videoImageUrl")
    public static void loadVideoThumbnail(ImageView view, String imageUrl) {

        view.setImageDrawable(null);

        // If the imageUrl is empty, skip
        if (TextUtils.isEmpty(imageUrl))
            return;

        Picasso.with(view.getContext())
                .load(imageUrl)
                .resize(view.getResources().getInteger(R.integer.video_thumbnail_width), view.getResources().getInteger(R.integer.video_thumbnail_height))
                .centerInside()
                .onlyScaleDown()
                .noPlaceholder()
                .into(view);
    }

    @BindingAdapter("avatarImageUrl")
    public static void loadAvatarImage(ImageView view, String imageUrl) {

        // If the imageUrl is empty, skip
        if (TextUtils.isEmpty(imageUrl))
            return;

        // A single width resource serves as both sides, so the box is square.
        int imageSize = view.getResources().getInteger(R.integer.user_avatar_image_min_width);
        Picasso.with(view.getContext())
                .load(imageUrl)
                .resize(imageSize, imageSize)
                .centerInside()
                .onlyScaleDown()
                .noPlaceholder()
                .into(view);
    }

    @BindingAdapter("chatAvatarImageUrl")
    public static void loadChatAvatarImage(ImageView view, String imageUrl) {

        // The URL is logged before the empty check, so null and empty values are logged too.
        AppLog.d(TAG, String.format("(loadChatAvatarImage) - imageUrl: %1$s", imageUrl));

        // If the imageUrl is empty, skip
        if (TextUtils.isEmpty(imageUrl))
            return;

        int imageSize = view.getResources().getInteger(R.integer.user_avatar_image_min_width);

        // Unlike the other adapters, this one shows the chat avatar background while the image
        // loads; that background also stays visible if loading fails.
        RequestCreator requestCreator = Picasso.with(view.getContext())
                .load(imageUrl)
                .resize(imageSize, imageSize)
                .centerInside()
                .onlyScaleDown()
                .placeholder(R.drawable.chat_avatar_bg);

        requestCreator.into(view);
    }
}
