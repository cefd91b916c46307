/*
 * Binds the reply layout of the jumbotron item to a JumbotronBaseViewModel, keeping the like,
 * reply and count views in step with it. setViewModel and observed property changes set bits in
 * mDirtyFlags. executeBindings takes and clears them under the lock, re-reads only the getters
 * behind changed bits, and updates visibility, count text, tint and the end margin of
 * pluginViewContainer. The two guidelines and replyPluginViewContainer are located by view id
 * instead of binding tag and are never written here. Clicks on replyButton and likeButton return
 * through _internalCallbackOnClick with source ids 2 and 1 and go to the view model.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemBaseJumbotronReplyBindingImpl extends ViewItemBaseJumbotronReplyBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each untagged view's id to its slot, so mapBindings can place the two guidelines
        // and replyPluginViewContainer at slots 6 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_Y_30pct, 6);
        sViewsWithIds.put(R.id.guide_Y_35pct, 7);
        sViewsWithIds.put(R.id.reply_plugin_view_container, 8);
    }
    // The words on the reply, like and disabled like buttons, tagged into slots 9 to 11.
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Source id 2; attached to replyButton and routes to onReplyClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Source id 1; attached to likeButton and routes to onLikeClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    /**
     * mapBindings returns the tagged views and the id-only views in one array indexed by slot.
     */
    public ViewItemBaseJumbotronReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 to 5 and 9 to 11 are the tagged views and 6 to 8 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewItemBaseJumbotronReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 to 8 fill the id-only fields. Only tagged views have their tag cleared below.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.likeButton.setTag(null);
        this.likeButtonDisable.setTag(null);
        this.likeCount.setTag(null);
        this.pluginViewContainer.setTag(null);
        this.replyButton.setTag(null);
        this.templateViewContainer.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Runs last, so the rebind it requests finds every view and callback already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone suffices, since every mask in executeBindings includes it. Example:
                // flags 0x80, so 0x80 & 0x83 is nonzero and the margin is re-read and applied.
                mDirtyFlags = 0x80L;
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
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id ORs in one bit between 0x1 and 0x40 and returns true. Unknown
     * ids return false, so no rebind is requested.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // startEndMargin
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // likingAllowed
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // likeClickable
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // likeCount
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // likeCountBackgroundColor
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // liked
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
        int viewModelLikeCountBackgroundColor = 0;
        boolean viewModelIsReplyingAllowed = false;
        int viewModelIsReplyingAllowedViewVISIBLEViewGONE = 0;
        int viewModelStartEndMargin = 0;
        boolean viewModelIsLikeClickable = false;
        boolean viewModelIsLikeClickableNot = false;
        boolean viewModelIsLiked = false;
        boolean viewModelIsLikingAllowed = false;
        int viewModelIsLikingAllowedViewVISIBLEViewGONE = 0;
        boolean viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalse = false;
        int viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalseViewVISIBLEViewGONE = 0;
        boolean viewModelIsLikingAllowedViewModelIsLikedBooleanFalse = false;
        int viewModelIsLikingAllowedViewModelIsLikedBooleanFalseViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLikeCount = null;

        // When none of the eight stored bits is set, only the branch-bit tests below run, and they
        // all fail.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeCountBackgroundColor
                        viewModelLikeCountBackgroundColor = viewModel.getLikeCountBackgroundColor();
                    }
            }

            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isReplyingAllowed
                        viewModelIsReplyingAllowed = viewModel.isReplyingAllowed();
                    }
                if((dirtyFlags & 0x81L) != 0) {
                    if(viewModelIsReplyingAllowed) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.isReplyingAllowed() ? View.VISIBLE : View.GONE
                    viewModelIsReplyingAllowedViewVISIBLEViewGONE = ((viewModelIsReplyingAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeCount
                        viewModelLikeCount = viewModel.getLikeCount();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStartEndMargin
                        viewModelStartEndMargin = viewModel.getStartEndMargin();
                    }
            }
            // isLikingAllowed is read if any of 0x4, 0x8, 0x40, 0x1 or 0x80 is set. Example:
            // likeClickable alone changes (0x8), so 0x8d hits and a branch bit is set, while 0x85
            // and 0xc5 miss.
            if ((dirtyFlags & 0xcdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLikingAllowed
                        viewModelIsLikingAllowed = viewModel.isLikingAllowed();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelIsLikingAllowed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x8dL) != 0) {
                    if(viewModelIsLikingAllowed) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc5L) != 0) {
                    if(viewModelIsLikingAllowed) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                if ((dirtyFlags & 0x85L) != 0) {

                    // read viewModel.isLikingAllowed ? View.VISIBLE : View.GONE
                    viewModelIsLikingAllowedViewVISIBLEViewGONE = ((viewModelIsLikingAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }

        // isLiked is called only when the liked group saw liking allowed; otherwise it stays
        // false.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLiked
                    viewModelIsLiked = viewModel.isLiked();
                }
        }
        // isLikeClickable is called only when liking is allowed; its negation drives the disabled
        // like button.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLikeClickable
                    viewModelIsLikeClickable = viewModel.isLikeClickable();
                }


                // read !viewModel.isLikeClickable
                viewModelIsLikeClickableNot = !viewModelIsLikeClickable;
        }

        // The disabled button shows when liking is allowed but the like is not clickable.
        if ((dirtyFlags & 0x8dL) != 0) {

                // read viewModel.isLikingAllowed ? !viewModel.isLikeClickable : false
                viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalse = ((viewModelIsLikingAllowed) ? (viewModelIsLikeClickableNot) : (false));
            if((dirtyFlags & 0x8dL) != 0) {
                if(viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalse) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read (viewModel.isLikingAllowed && !viewModel.isLikeClickable) ? View.VISIBLE : View.GONE
                viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalseViewVISIBLEViewGONE = ((viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // likeCount is visible only when liking is allowed and the item is liked.
        if ((dirtyFlags & 0xc5L) != 0) {

                // read viewModel.isLikingAllowed ? viewModel.isLiked : false
                viewModelIsLikingAllowedViewModelIsLikedBooleanFalse = ((viewModelIsLikingAllowed) ? (viewModelIsLiked) : (false));
            if((dirtyFlags & 0xc5L) != 0) {
                if(viewModelIsLikingAllowedViewModelIsLikedBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (viewModel.isLikingAllowed && viewModel.isLiked) ? View.VISIBLE : View.GONE
                viewModelIsLikingAllowedViewModelIsLikedBooleanFalseViewVISIBLEViewGONE = ((viewModelIsLikingAllowedViewModelIsLikedBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.replyButton.setVisibility(viewModelIsReplyingAllowedViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(viewModelIsReplyingAllowedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.likeButton.setVisibility(viewModelIsLikingAllowedViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(viewModelIsLikingAllowedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            this.likeButtonDisable.setVisibility(viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalseViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalseViewVISIBLEViewGONE);
        }
        // The listeners are attached on invalidateAll passes only and are left in place
        // afterwards.
        if ((dirtyFlags & 0x80L) != 0) {

            this.likeButton.setOnClickListener(mCallback12);
            this.replyButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                // The tint call needs API 21 or newer; below that the color is computed but not
                // applied.
                if (getBuildSdkInt() >= 21) {
                    this.likeCount.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList((viewModelLikeCountBackgroundColor)));
                }
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCount);
        }
        if ((dirtyFlags & 0xc5L) != 0) {

            this.likeCount.setVisibility(viewModelIsLikingAllowedViewModelIsLikedBooleanFalseViewVISIBLEViewGONE);
        }
        // Only the end margin of pluginViewContainer is set; this binding never sets its start
        // margin.
        if ((dirtyFlags & 0x83L) != 0) {

            com.welvanex.hangtime.util.LayoutUtil.setLayoutMarginEnd(this.pluginViewContainer, viewModelStartEndMargin);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onReplyClicked(callbackArg_0)
                com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onReplyClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onLikeClicked(callbackArg_0)
                com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLikeClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
