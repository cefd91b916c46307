/*
 * Keeps the views of a jumbotron item with like and reply buttons in step with a
 * JumbotronBaseViewModel. Setting the view model, or a change in one of its observed properties,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits, calls only the getters whose inputs changed, and pushes visibility, count text, tint and
 * margins onto the views. Clicks on the like and reply buttons come back through two
 * OnClickListener callbacks into _internalCallbackOnClick, which forwards them to the current view
 * model. Every read and write of mDirtyFlags happens under the lock on this binding.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewItemBaseJumbotronNewBindingImpl extends ViewItemBaseJumbotronNewBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so all nine bound views are found
        // through binding tags in slots 0 to 8.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // The words on the reply, like and disabled like buttons.
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Click listener with source id 1; it is attached to likeButton and routes to onLikeClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Click listener with source id 2; it is attached to replyButton and routes to onReplyClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings walks the root view tree once and returns an array holding each tagged view at
     * its slot index. The private constructor then casts the entries by slot.
     */
    public ViewItemBaseJumbotronNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count. Slot 0 is the root ConstraintLayout and slot 1 is the plugin
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewItemBaseJumbotronNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the view model is watched, at local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Each mapped view's binding tag is cleared once the view has been found, and setRootTag
        // then records this binding on the root view.
        this.likeButton.setTag(null);
        this.likeButtonDisable.setTag(null);
        this.likeCount.setTag(null);
        this.pluginViewContainer.setTag(null);
        this.replyButton.setTag(null);
        this.templateViewContainer.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        // This must come after every field above is assigned, because the rebind it requests reads
        // those views and callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Maps each observed property id to one dirty bit, from 0x1 for the whole object up to 0x40
     * for liked. An unlisted id returns false and leaves the flags alone. replyingAllowed has no
     * bit of its own, so reply visibility refreshes only on bit 0x1 or 0x80.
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
        java.lang.String viewModelLikeCount = null;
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

        // 0xff covers the eight bits mDirtyFlags can hold. Each inner mask joins 0x80 and 0x1 with
        // the bits of the properties that group reads; for example, 0xa1 adds 0x20 for the
        // background color.
        if ((dirtyFlags & 0xffL) != 0) {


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
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeCountBackgroundColor
                        viewModelLikeCountBackgroundColor = viewModel.getLikeCountBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStartEndMargin
                        viewModelStartEndMargin = viewModel.getStartEndMargin();
                    }
            }
            // 0xcd joins every bit whose views depend on likingAllowed: 0x4, 0x8 and 0x40.
            // Example: if only liked changes, the flags are 0x40. 0x40 & 0xcd is nonzero, so
            // likingAllowed is re-read. 0x85 misses, so likeButton is left alone, and 0xc5 hits,
            // so a liked branch bit is set.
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
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeCount
                        viewModelLikeCount = viewModel.getLikeCount();
                    }
            }
        }

        // Set only when the 0xc5 group ran with liking allowed. Otherwise the combined value below
        // is false anyway, so the getter is skipped.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLiked
                    viewModelIsLiked = viewModel.isLiked();
                }
        }
        // In the same way, isLikeClickable is read only when the 0x8d group ran with liking
        // allowed.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLikeClickable
                    viewModelIsLikeClickable = viewModel.isLikeClickable();
                }


                // read !viewModel.isLikeClickable
                viewModelIsLikeClickableNot = !viewModelIsLikeClickable;
        }

        // Example: likingAllowed true and likeClickable false give true, so likeButtonDisable and
        // its label become VISIBLE. With likingAllowed false the result is false and both go GONE,
        // whatever likeClickable holds.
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
        // likeCount shows only when liking is allowed and the item is liked; either being false
        // hides it.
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
        // View writes start only after every value is computed. Each write is guarded by the mask
        // that computed its value, so views of untouched properties keep their state.
        if ((dirtyFlags & 0x85L) != 0) {

            this.likeButton.setVisibility(viewModelIsLikingAllowedViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelIsLikingAllowedViewVISIBLEViewGONE);
        }
        // setViewModel sets 0x1 but not 0x80, so the listeners stay attached across view model
        // swaps and are set again only after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.likeButton.setOnClickListener(mCallback5);
            this.replyButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            this.likeButtonDisable.setVisibility(viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalseViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelIsLikingAllowedViewModelIsLikeClickableNotBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCount);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                // setBackgroundTintList exists from API 21, so on older devices likeCount gets no
                // tint.
                if (getBuildSdkInt() >= 21) {
                    this.likeCount.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList((viewModelLikeCountBackgroundColor)));
                }
        }
        if ((dirtyFlags & 0xc5L) != 0) {

            this.likeCount.setVisibility(viewModelIsLikingAllowedViewModelIsLikedBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // One margin value is applied to both the start and the end of pluginViewContainer.
            com.welvanex.hangtime.util.LayoutUtil.setLayoutMarginStart(this.pluginViewContainer, viewModelStartEndMargin);
            com.welvanex.hangtime.util.LayoutUtil.setLayoutMarginEnd(this.pluginViewContainer, viewModelStartEndMargin);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // replyButton and its label share one visibility value.
            this.replyButton.setVisibility(viewModelIsReplyingAllowedViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelIsReplyingAllowedViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
