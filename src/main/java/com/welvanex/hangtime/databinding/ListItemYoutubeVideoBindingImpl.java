/*
 * Binds one YouTube video row to a SelectYoutube.YoutubeVideoViewModel: it shows title, channel,
 * duration and stats, and tints the title while the video is playing. Property-change callbacks
 * from the model set bits in mDirtyFlags. executeBindings takes and clears those flags under the
 * lock, calls only the getters behind set bits and writes the matching views. A click anywhere on
 * the row container goes through mCallback10 to _internalCallbackOnClick, which calls onVideoClick
 * on the current model.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemYoutubeVideoBindingImpl extends ListItemYoutubeVideoBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The thumbnail is found by id at index 5, after tagged views 0 to 4. It is exposed as a
        // field, but nothing is bound to it here.
        sViewsWithIds.put(R.id.video_thumbnail, 5);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ListItemYoutubeVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indexes 0 to 4 come from binding tags, and the thumbnail sits at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemYoutubeVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the model alone. bindings[0] is the root container,
        // so it also serves as userItemContainer.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to locate these views; the thumbnail was found by id, so it is not
        // listed.
        this.userItemContainer.setTag(null);
        this.videoChannel.setTag(null);
        this.videoDuration.setTag(null);
        this.videoStats.setTag(null);
        this.videoTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so this one bit refreshes all four
                // texts and the title color and attaches the row click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the only variable id accepted, matching the id setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube.YoutubeVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube.YoutubeVideoViewModel ViewModel) {
        // Moves the change listener from the previous model to this one, so callbacks come only
        // from the current model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every read mask but not the listener's, so a new model or null updates all
            // texts and the title color while the listener stays as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube.YoutubeVideoViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are generated BR ids; each one sets the dirty flag listed in the flag mapping below
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube.YoutubeVideoViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole model changed and sets the same bit as swapping the model.
        // Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Property ids not listed return false and cause no update.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags in one locked step, so a change during this pass sets new
            // bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of mViewModel keeps the pass on one model. If it is null, all texts become
        // null and isPlaying stays false, so the title gets the default text color.
        com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube.YoutubeVideoViewModel viewModel = mViewModel;
        java.lang.String viewModelStats = null;
        java.lang.String viewModelDuration = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelChannel = null;
        boolean viewModelIsPlaying = false;
        int videoTitleColor = 0;

        // 0x3f covers flags 0 to 5. Each read mask is one property bit plus 0x1 and 0x20; for
        // example, 0x29 = 0x20 | 0x8 | 0x1 reads only the channel.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stats
                    viewModelStats = viewModel.getStats();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.channel
                    viewModelChannel = viewModel.getChannel();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            // The title color has no property bit of its own: its mask 0x21 is just the model bit
            // plus the refresh bit. It therefore updates only when the model is set, fieldId 0
            // fires or all bindings are invalidated.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isPlaying
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                if (viewModelIsPlaying) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
                // read viewModel.isPlaying ? @color/colorAccent3 : @color/defaultTextColor
                videoTitleColor = ((viewModelIsPlaying) ? (getColorFromResource(videoTitle, R.color.colorAccent3)) : (getColorFromResource(videoTitle, R.color.defaultTextColor)));
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
            }
        }
        // Attached only on a full refresh. Later models still receive clicks because the callback
        // reads mViewModel when the click happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.userItemContainer.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoChannel, viewModelChannel);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDuration, viewModelDuration);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoStats, viewModelStats);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, viewModelTitle);
        }
        // Applies the color resolved from videoTitle's resources, accent while playing and default
        // text color otherwise.
        if ((dirtyFlags & 0x21L) != 0) {

            this.videoTitle.setTextColor(videoTitleColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube.YoutubeVideoViewModel viewModel = mViewModel;
        // sourceId is not checked because the row has one callback; with no model set, the click
        // is ignored.
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onVideoClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.duration
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.channel
        flag 4 (0x10L): viewModel.stats
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isPlaying ? @color/colorAccent3 : @color/defaultTextColor
        flag 7 (0x80L): viewModel.isPlaying ? @color/colorAccent3 : @color/defaultTextColor
    flag mapping end*/
}
