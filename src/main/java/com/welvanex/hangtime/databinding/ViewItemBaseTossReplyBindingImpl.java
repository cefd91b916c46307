/*
 * Binds an item layout's avatars, message text, delivery indicators and like controls to an
 * observed TossBaseViewModel. The constructor maps fourteen views from the inflated root,
 * setViewModel stores and observes the model, and property notifications from the model set bits
 * in mDirtyFlags. executeBindings takes a snapshot of those bits and clears them, reads only the
 * model values whose bits are set, and writes the results into the views. Bits 0x1 to 0x800 track
 * the model and single properties, 0x1000 marks a full invalidation, and higher bits are set only
 * inside a pass to record which way a boolean went. Every read and write of mDirtyFlags happens
 * under the instance lock.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Concrete binding with one observed local field, slot 0, which holds the view model.
 */
public class ViewItemBaseTossReplyBindingImpl extends ViewItemBaseTossReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag, mapped to their slot in the
     * bindings array: the two containers and the barrier take slots 11 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toss_status_container, 11);
        sViewsWithIds.put(R.id.like_icons, 12);
        sViewsWithIds.put(R.id.toss_extra_container, 13);
    }

    /**
     * Collects the views into a 14-slot array (slots 0 to 13) and hands it to the private
     * constructor. The size must reach the highest slot used in sViewsWithIds.
     */
    public ViewItemBaseTossReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewItemBaseTossReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the view model is observed, in slot 0.
        // The casts decide which array slot becomes each public view field, so slot order has to
        // match the layout.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        // Drops the tag that located each bound view, leaving each view's tag free after binding.
        this.chatAuthorAvatar.setTag(null);
        this.chatDeliveryError.setTag(null);
        this.chatMessage.setTag(null);
        this.chatMessageContainer.setTag(null);
        this.chatOrigAvatar.setTag(null);
        this.chatSendProgress.setTag(null);
        this.likeContainer.setTag(null);
        this.likeCount.setTag(null);
        this.noLikeIcon.setTag(null);
        this.yesLikeOtherIcon.setTag(null);
        this.yesLikeSelfIcon.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can find it.
        setRootTag(root);
        // Schedules a first pass that writes every view, whether or not a model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them, which also discards the all-ones
                // starting value. 0x1000 is part of every block mask in executeBindings (for
                // example 0x1001 and 0x1801), so the next pass recomputes every view.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the full-invalidation bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the only variable id accepted, and it is treated as the view model. Any other id
        // changes nothing and returns false. A value of the wrong type fails at the cast.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel ViewModel) {
        // Moves the property listener from the previous model to this one in observed slot 0, so
        // the new model's notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every block mask, so a new model refreshes every view on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 86 changed, then requests the pass that
        // applies it.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is registered. Any other slot returns false and no rebind
        // is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so the whole item is recomputed.
        // Each later branch sets one bit that refreshes only the views fed by one property.
        // Returning true schedules a rebind, and an unknown id returns false and redraws nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during the pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsDeliveryError = false;
        android.view.View.OnClickListener viewModelOnClickChat = null;
        boolean viewModelIsDeliveryPending = false;
        boolean viewModelIsDelivering = false;
        boolean viewModelIsExpired = false;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        boolean viewModelLandscape = false;
        android.graphics.drawable.Drawable viewModelOrigAvatarBackground = null;
        android.view.View.OnClickListener viewModelOnClickLike = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        int viewModelBorderColor = 0;
        int viewModelDeliveryErrorViewGONEViewVISIBLE = 0;
        int viewModelChatContainerVisibilityGONEViewVISIBL = 0;
        int viewModelChatProgressVisibilityGONEViewVISIBLE = 0;
        int viewModelIsExpiredViewGONEViewVISIBLE = 0;
        boolean viewModelIsLikedByMe = false;
        java.lang.String viewModelOrigAuthorAvatarUrl = null;
        java.lang.String viewModelAuthorAvatarUrl = null;
        int viewModelLikeContainerVisibilityGONEViewVISIBLE = 0;
        android.text.SpannableStringBuilder viewModelReplyMessage = null;
        int viewModelIsLikedViewGONEViewVISIBLE = 0;
        int likeCountviewModelIsLikedViewGONE = 0;
        java.lang.String viewModelLikeCount = null;
        int viewModelIsLikedByOtherViewGONEViewVISIBLE = 0;
        int viewModelIsLikedByMeViewGONEViewVISIBLE = 0;
        float viewModelChatFontSize = 0;
        // Reads the model once into a local, so the whole pass works with one model. Every getter
        // below is skipped when the model is null, which leaves the defaults declared above
        // (false, 0 and null).
        com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel viewModel = mViewModel;
        boolean viewModelIsLikedByOther = false;
        boolean viewModelIsLiked = false;
        boolean viewModelIsLikingAllowed = false;

        // 0x1fff covers the thirteen bits that are set outside this method. When none of them is
        // set, all the model reads are skipped.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Mask 0x1001 is only reached by a new model, by field 0, or by a full invalidation.
            // The listeners, avatar backgrounds, border color and delivery state have no property
            // bit of their own, so no single-property notification reaches this block.
            if ((dirtyFlags & 0x1001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDeliveryError()
                        viewModelIsDeliveryError = viewModel.isDeliveryError();
                        // read viewModel.onClickChat()
                        viewModelOnClickChat = viewModel.onClickChat();
                        // read viewModel.isDeliveryPending()
                        viewModelIsDeliveryPending = viewModel.isDeliveryPending();
                        // read viewModel.onClickAuthor()
                        viewModelOnClickAuthor = viewModel.onClickAuthor();
                        // read viewModel.getOrigAvatarBackground()
                        viewModelOrigAvatarBackground = viewModel.getOrigAvatarBackground();
                        // read viewModel.onClickLike()
                        viewModelOnClickLike = viewModel.onClickLike();
                        // read viewModel.getAvatarBackground()
                        viewModelAvatarBackground = viewModel.getAvatarBackground();
                        // read viewModel.getBorderColor()
                        viewModelBorderColor = viewModel.getBorderColor();
                    }
                if((dirtyFlags & 0x1001L) != 0) {
                    if(viewModelIsDeliveryError) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x1001L) != 0) {
                    // Records pending as bit 0x4000000 and not pending as bit 0x2000000. The
                    // not-pending bit is what later allows isDelivering to be read.
                    if(viewModelIsDeliveryPending) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // An error shows the indicator, and no error or no model hides it (GONE).
                    viewModelDeliveryErrorViewGONEViewVISIBLE = ((viewModelIsDeliveryError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLikedByMe()
                        viewModelIsLikedByMe = viewModel.isLikedByMe();
                    }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelIsLikedByMe) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    viewModelIsLikedByMeViewGONEViewVISIBLE = ((viewModelIsLikedByMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getAuthorAvatarUrl()
                        viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLikingAllowed()
                        viewModelIsLikingAllowed = viewModel.isLikingAllowed();
                    }
                if((dirtyFlags & 0x1081L) != 0) {
                    if(viewModelIsLikingAllowed) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // When liking is not allowed, or there is no model, the like container is
                    // GONE.
                    viewModelLikeContainerVisibilityGONEViewVISIBLE = ((viewModelIsLikingAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getReplyMessage()
                        viewModelReplyMessage = viewModel.getReplyMessage();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getChatFontSize()
                        viewModelChatFontSize = viewModel.getChatFontSize();
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLiked()
                        viewModelIsLiked = viewModel.isLiked();
                    }
                if((dirtyFlags & 0x1201L) != 0) {
                    if(viewModelIsLiked) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // isLiked swaps two views. When liked, the count shows and noLikeIcon is GONE.
                    // When not liked, noLikeIcon shows and the count is GONE. With no model the
                    // icon shows.
                    viewModelIsLikedViewGONEViewVISIBLE = ((viewModelIsLiked) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    likeCountviewModelIsLikedViewGONE = ((viewModelIsLiked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1201L) != 0) {
                    if(!viewModelIsLiked) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLikeCount()
                        viewModelLikeCount = viewModel.getLikeCount();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLikedByOther()
                        viewModelIsLikedByOther = viewModel.isLikedByOther();
                    }
                if((dirtyFlags & 0x1401L) != 0) {
                    if(viewModelIsLikedByOther) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    viewModelIsLikedByOtherViewGONEViewVISIBLE = ((viewModelIsLikedByOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getOrigAuthorAvatarUrl()
                        viewModelOrigAuthorAvatarUrl = viewModel.getOrigAuthorAvatarUrl();
                    }
            }
            // The landscape branch sets bit 0x100000000, and that bit is the only thing that
            // causes isExpired to be read below.
            if ((dirtyFlags & 0x1007L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLandscape()
                        viewModelLandscape = viewModel.isLandscape();
                    }
                if((dirtyFlags & 0x1007L) != 0) {
                    if(viewModelLandscape) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
        }

        // Read only when isDeliveryPending was false. When the message is pending, the OR below is
        // already true, so isDelivering is never called and stays false.
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isDelivering()
                    viewModelIsDelivering = viewModel.isDelivering();
                }
        }
        // isExpired matters only in landscape, so it is read only when this pass set the landscape
        // bit. In portrait it stays false and the value computed from it is not used.
        if ((dirtyFlags & 0x100000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isExpired()
                    viewModelIsExpired = viewModel.isExpired();
                }
            if((dirtyFlags & 0x100000000L) != 0) {
                if(viewModelIsExpired) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // This mapping is inverted relative to the others: expired gives GONE, and not expired
            // gives VISIBLE.
            viewModelIsExpiredViewGONEViewVISIBLE = ((viewModelIsExpired) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            // progress is shown while the message is pending or being delivered
            boolean viewModelIsDeliveryPendingOrDelivering = viewModelIsDeliveryPending || viewModelIsDelivering;
            if((dirtyFlags & 0x1001L) != 0) {
                if(viewModelIsDeliveryPendingOrDelivering) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // For example, pending false and delivering true gives VISIBLE, while both false gives
            // GONE.
            viewModelChatProgressVisibilityGONEViewVISIBLE = ((viewModelIsDeliveryPendingOrDelivering) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Landscape and expired gives GONE. Landscape and not expired gives VISIBLE. Portrait
        // always gives VISIBLE, whatever isExpired would return.
        if ((dirtyFlags & 0x1007L) != 0) {
            // in landscape the message container hides once the toss has expired
            viewModelChatContainerVisibilityGONEViewVISIBL = ((viewModelLandscape) ? (viewModelIsExpiredViewGONEViewVISIBLE) : (android.view.View.VISIBLE));
        }
        // Applied together because every value here comes from the 0x1001 block. The same border
        // color goes to both avatars. On a full pass each avatar's drawable and color are set
        // before its URL load further down.
        if ((dirtyFlags & 0x1001L) != 0) {
                this.chatAuthorAvatar.setOnClickListener(viewModelOnClickAuthor);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chatAuthorAvatar, viewModelAvatarBackground);
                com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.chatAuthorAvatar, viewModelBorderColor);
                this.chatDeliveryError.setVisibility(viewModelDeliveryErrorViewGONEViewVISIBLE);
                this.chatMessageContainer.setOnClickListener(viewModelOnClickChat);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chatOrigAvatar, viewModelOrigAvatarBackground);
                com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.chatOrigAvatar, viewModelBorderColor);
                this.chatSendProgress.setVisibility(viewModelChatProgressVisibilityGONEViewVISIBLE);
                this.likeContainer.setOnClickListener(viewModelOnClickLike);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            // Runs on field 89 alone without touching the drawable or border set above. With no
            // model it passes a null URL.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.chatAuthorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatMessage, viewModelReplyMessage);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            // Font size for field 63. With no model it passes 0.
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.chatMessage, viewModelChatFontSize);
        }
        if ((dirtyFlags & 0x1007L) != 0) {
            this.chatMessageContainer.setVisibility(viewModelChatContainerVisibilityGONEViewVISIBL);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            // Runs on field 21 alone. With no model it passes a null URL.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.chatOrigAvatar, viewModelOrigAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.likeContainer.setVisibility(viewModelLikeContainerVisibilityGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCount);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            // These two visibilities are always opposite, because both come from the same isLiked
            // value.
            this.likeCount.setVisibility(likeCountviewModelIsLikedViewGONE);
            this.noLikeIcon.setVisibility(viewModelIsLikedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.yesLikeOtherIcon.setVisibility(viewModelIsLikedByOtherViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.yesLikeSelfIcon.setVisibility(viewModelIsLikedByMeViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
