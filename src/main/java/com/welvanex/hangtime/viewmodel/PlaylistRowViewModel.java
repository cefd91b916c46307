/*
 * Presents one GuideProgram as a playlist row for data binding. Text getters turn the program's
 * fields into display strings, falling back to empty strings when the program or a field is
 * missing. A binding adapter loads the thumbnail URL with Glide. The row position decides whether
 * a started program reads as up now, and a row click hands the program to the listener.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.view.GlideApp;

public class PlaylistRowViewModel extends BaseObservable {
    private static final String TAG = "PlaylistRowViewModel";

    protected GuideProgram mProgram;
    protected int mRowPosition;

    protected Context context;
    protected PlaylistRowViewModelListener listener;

    /**
     * rowPosition 0 marks the first row, the only row where a started program shows the up-now
     * label.
     */
    public PlaylistRowViewModel(Context context, PlaylistRowViewModelListener listener, GuideProgram program, int rowPosition) {
        this.context = context;
        this.mProgram = program;
        this.listener = listener;
        this.mRowPosition = rowPosition;
    }

    public String getTitle(){
        String retVal = "";

        // A missing program or blank name shows the playlist_empty_title string; if there is no
        // context either, the title is empty.
        if (mProgram != null && !TextUtils.isEmpty(mProgram.getName())) {
            retVal = mProgram.getName();
        } else if (context != null) {
            retVal = context.getString(R.string.playlist_empty_title);
        }
        return retVal;
    }

    public String getShortDesc(){
        String retVal = "";

        if (mProgram != null && !TextUtils.isEmpty(mProgram.getShortDesc())){
            retVal = mProgram.getShortDesc();
        }
        return retVal;
    }

    public String getScheduledTime() {
        String retVal= "";

        if (mProgram != null && mProgram.getStartTime() != null ){
            // Example: a row-0 program whose early start time has passed shows the up-now string.
            // The same program in row 1, or an unstarted one in row 0, shows its formatted start
            // time.
            if(isProgramStarted() && mRowPosition == 0){
                retVal = context.getString(R.string.playlist_up_now);
            } else {
                retVal = TimeUtil.formatShortDateTime(context, mProgram.getStartTime());
            }
        }
        return retVal;
    }

    public String getDuration() {
        String retVal = "";

        // A zero duration is still formatted; only negative values leave the string empty.
        if (mProgram != null && mProgram.getDuration() >= 0) {
            retVal = TimeUtil.formatDuration(context, mProgram.getDuration());
        }
        return retVal;
    }

    public String getThumbnail(){
        String retVal = "";

        if (mProgram != null && !TextUtils.isEmpty(mProgram.getBrandImageUrl())){
            retVal = mProgram.getBrandImageUrl();
        }
        return retVal;
    }

    /**
     * Compares the early start, not the start time, in epoch milliseconds against the current
     * clock; mProgram and its early start must be non-null.
     */
    public boolean isProgramStarted() {
        return mProgram.getEarlyStartTime().getTime() < System.currentTimeMillis();
    }

    @BindingAdapter("playlistRowItemThumbnail")
    public static void loadImage(ImageView view, String imageUrl) {
        // Clears the current image before Glide shows the placeholder, then center-crops the
        // loaded image and cross-fades it in.
        view.setImageDrawable(null);
        GlideApp.with(view.getContext())
                .load(imageUrl)
                .placeholder(view.getContext().getResources().getDrawable(R.drawable.guide_tile_default_background))
                .transforms(new CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    /**
     * event handler for click on a playlist row
     */
    public View.OnClickListener onClickRow() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onVideoSelected(mProgram);
            }
        };
    }

    public interface PlaylistRowViewModelListener {
        public void onVideoSelected(GuideProgram guideProgram);
    }
}
