/*
 * Binds a TossBaseViewModel to the views of view_item_base_toss_new, using a bitmask of dirty
 * flags to decide which views to update. The constructor locates the views, hands them to the base
 * class and calls invalidateAll, so the first pass writes every view. setViewModel and
 * invalidateAll set bits and request a rebind. Property notifications from the registered model
 * arrive in onFieldChange, which maps each property id to one bit. executeBindings later takes and
 * clears the bits under the instance lock, rereads only the model properties whose masks match,
 * and writes the results to the views. Because every flag update and the take-and-clear share that
 * lock, a change that arrives during a pass is kept for the next one.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

public class ViewItemBaseTossNewBindingImpl extends ViewItemBaseTossNewBinding  {

    /**
     * No included layouts, so mapBindings receives null and only walks this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views with an id but no binding expression; mapBindings finds them by id.
        // Their values 10, 11 and 12 are their slots in the bindings array, after the ten tagged
        // views in slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toss_status_container, 10);
        sViewsWithIds.put(R.id.like_icons, 11);
        sViewsWithIds.put(R.id.toss_extra_container, 12);
    }

    /**
     * mapBindings walks the root once and fills a 13-slot array (indices 0 to 12), which the
     * private constructor casts into the base class fields.
     */
    public ViewItemBaseTossNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewItemBaseTossNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, slot 0, which setViewModel uses
        // for the view model. Each cast below must match the view type sitting at that index of
        // the bindings array.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the lookup tags that mapBindings relied on, now that the ten bound views are held
        // in fields. The three views found by id (slots 10 to 12) are not touched.
        this.chatAuthorAvatar.setTag(null);
        this.chatDeliveryError.setTag(null);
        this.chatMessage.setTag(null);
        this.chatMessageContainer.setTag(null);
        this.chatSendProgress.setTag(null);
        this.likeContainer.setTag(null);
        this.likeCount.setTag(null);
        this.noLikeIcon.setTag(null);
        this.yesLikeOtherIcon.setTag(null);
        this.yesLikeSelfIcon.setTag(null);
        // setRootTag stores this binding on the root view, so the library can find the binding
        // from the view later.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with the full-refresh bit 0x800.
        invalidateAll();
    }

    /**
     * 0x800 is part of every apply mask in executeBindings (0x801, 0x807, 0x809 through 0xc01), so
     * it forces every read and every view write. It replaces the existing flags rather than adding
     * to them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a change has been recorded that executeBindings has not
     * yet consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 86, the id setViewModel announces, is accepted. Any other id returns false
     * and changes nothing, and a value of another type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the slot 0 registration first, so property notifications come from the new model and
     * not the old one. Bit 0x1 is in every mask, so the next pass rereads every property.
     */
    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Returning true tells ViewDataBinding the change needs a rebind. Slot 0 is the only
     * registration, so any other localFieldId returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId is the generated id of the changed bindable property of the view model
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel ViewModel, int fieldId) {
        // fieldId 0 marks 0x1, which every mask includes, so the whole view is reread. Each other
        // id marks a single bit that only its own mask tests. For example, 102 sets 0x10, which
        // only mask 0x811 sees, so only the message text is reread and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 110) {
            // Ids 110 and 98 set 0x2 and 0x4, both of which belong only to mask 0x807. Either one
            // reruns the landscape and expired check that sets chatMessageContainer's visibility.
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
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // An id not listed here returns false, so no rebind is requested. deliveryError,
        // deliveryPending, borderColor, avatarBackground and the three click listeners sit under
        // mask 0x801 with no bit of their own, so they refresh only on setViewModel, fieldId 0 or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A notification arriving while the views are
        // being written then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on a single model, even if setViewModel runs
        // in the meantime.
        com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel viewModel = mViewModel;
        // These defaults are used when the model is null. Text and listeners stay null, flags stay
        // false, and color and size stay 0. With a null model, deliveryError false gives GONE,
        // likingAllowed false hides likeContainer, and landscape false shows chatMessageContainer.
        android.text.SpannableStringBuilder viewModelMessage = null;
        boolean viewModelDeliveryError = false;
        android.view.View.OnClickListener viewModelOnClickChat = null;
        boolean viewModelDeliveryPending = false;
        int viewModelBorderColor = 0;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        android.view.View.OnClickListener viewModelOnClickLike = null;
        int viewModelDeliveryErrorViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAuthorAvatarUrl = null;
        boolean viewModelLikingAllowed = false;
        int viewModelLikingAllowedViewVISIBLEViewGONE = 0;
        boolean viewModelLikedByMe = false;
        int viewModelLikedByMeViewVISIBLEViewGONE = 0;
        float viewModelChatFontSize = 0;
        boolean viewModelLiked = false;
        boolean viewModelNotLiked = false;
        int viewModelLikedViewVISIBLEViewGONE = 0;
        int viewModelNotLikedViewVISIBLEViewGONE = 0;
        boolean viewModelLikedByOther = false;
        int viewModelLikedByOtherViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLikeCount = null;
        boolean viewModelLandscape = false;
        boolean viewModelDelivering = false;
        boolean viewModelExpired = false;
        int viewModelExpiredViewGONEViewVISIBLE = 0;
        boolean viewModelDeliveryPendingOrDelivering = false;
        int viewModelDeliveryPendingOrDeliveringViewVISIBLEViewGONE = 0;
        int viewModelLandscapeViewModelExpiredViewGONEViewVISIBLEViewVISIBLE = 0;

        // Bits 0x1 to 0x800 are the only ones onChangeViewModel, setViewModel and invalidateAll
        // set. If none is set, every read in this block is skipped.
        if ((dirtyFlags & 0xfffL) != 0) {

                if ((dirtyFlags & 0x811L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                }
                if ((dirtyFlags & 0x801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deliveryError
                        viewModelDeliveryError = viewModel.isDeliveryError();
                        // read viewModel.onClickChat
                        viewModelOnClickChat = viewModel.onClickChat();
                        // read viewModel.deliveryPending
                        viewModelDeliveryPending = viewModel.isDeliveryPending();
                        // read viewModel.borderColor
                        viewModelBorderColor = viewModel.getBorderColor();
                        // read viewModel.onClickAuthor
                        viewModelOnClickAuthor = viewModel.onClickAuthor();
                        // read viewModel.avatarBackground
                        viewModelAvatarBackground = viewModel.getAvatarBackground();
                        // read viewModel.onClickLike
                        viewModelOnClickLike = viewModel.onClickLike();
                    }
                    // Bits from 0x1000 upward are set only on this local copy, as markers of which
                    // branch a value took. Of these, only 0x1000000 (deliveryPending false) and
                    // 0x80000000 (landscape true) are tested later, to decide whether delivering
                    // and expired need reading.
                    if((dirtyFlags & 0x801L) != 0) {
                        if(viewModelDeliveryError) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0x801L) != 0) {
                        if(viewModelDeliveryPending) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                    // read viewModel.deliveryError ? View.VISIBLE : View.GONE
                    viewModelDeliveryErrorViewVISIBLEViewGONE = ((viewModelDeliveryError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x809L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.authorAvatarUrl
                        viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                    }
                }
                if ((dirtyFlags & 0x841L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.likingAllowed
                        viewModelLikingAllowed = viewModel.isLikingAllowed();
                    }
                    if((dirtyFlags & 0x841L) != 0) {
                        if(viewModelLikingAllowed) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read viewModel.likingAllowed ? View.VISIBLE : View.GONE
                    viewModelLikingAllowedViewVISIBLEViewGONE = ((viewModelLikingAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.likedByMe
                        viewModelLikedByMe = viewModel.isLikedByMe();
                    }
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(viewModelLikedByMe) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                    // read viewModel.likedByMe ? View.VISIBLE : View.GONE
                    viewModelLikedByMeViewVISIBLEViewGONE = ((viewModelLikedByMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.chatFontSize
                        viewModelChatFontSize = viewModel.getChatFontSize();
                    }
                }
                if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.isLiked();
                    }
                    if((dirtyFlags & 0x901L) != 0) {
                        if(viewModelLiked) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                    // read !viewModel.liked
                    viewModelNotLiked = !viewModelLiked;
                    // read viewModel.liked ? View.VISIBLE : View.GONE
                    viewModelLikedViewVISIBLEViewGONE = ((viewModelLiked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if((dirtyFlags & 0x901L) != 0) {
                        if(viewModelNotLiked) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }


                    // read !viewModel.liked ? View.VISIBLE : View.GONE
                    viewModelNotLikedViewVISIBLEViewGONE = ((viewModelNotLiked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.likedByOther
                        viewModelLikedByOther = viewModel.isLikedByOther();
                    }
                    if((dirtyFlags & 0xa01L) != 0) {
                        if(viewModelLikedByOther) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                    // read viewModel.likedByOther ? View.VISIBLE : View.GONE
                    viewModelLikedByOtherViewVISIBLEViewGONE = ((viewModelLikedByOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.likeCount
                        viewModelLikeCount = viewModel.getLikeCount();
                    }
                }
                // Mask 0x807 also covers 0x2 and 0x4. So a notification for id 110 or 98 rereads
                // landscape here and, when landscape is true, expired below.
                if ((dirtyFlags & 0x807L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.landscape
                        viewModelLandscape = viewModel.isLandscape();
                    }
                    if((dirtyFlags & 0x807L) != 0) {
                        if(viewModelLandscape) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                }
            }
        // delivering is read only when deliveryPending was false, because the spinner test below
        // already gives true whenever a delivery is pending.
        if ((dirtyFlags & 0x1000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.delivering
                    viewModelDelivering = viewModel.isDelivering();
                }
        }
        // expired is read only in landscape. In portrait the container is shown whatever expired
        // says.
        if ((dirtyFlags & 0x80000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expired
                    viewModelExpired = viewModel.isExpired();
                }
                if((dirtyFlags & 0x80000000L) != 0) {
                    if(viewModelExpired) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModel.expired ? View.GONE : View.VISIBLE
                viewModelExpiredViewGONEViewVISIBLE = ((viewModelExpired) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Example: deliveryPending false and delivering true give true, so chatSendProgress is
        // VISIBLE. Both false give GONE, and deliveryPending true gives VISIBLE without reading
        // delivering.
        if ((dirtyFlags & 0x801L) != 0) {

                // read viewModel.deliveryPending ? true : viewModel.delivering
                viewModelDeliveryPendingOrDelivering = ((viewModelDeliveryPending) ? (true) : (viewModelDelivering));
                if((dirtyFlags & 0x801L) != 0) {
                    if(viewModelDeliveryPendingOrDelivering) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModel.deliveryPending ? true : viewModel.delivering ? View.VISIBLE : View.GONE
                viewModelDeliveryPendingOrDeliveringViewVISIBLEViewGONE = ((viewModelDeliveryPendingOrDelivering) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: landscape true with expired true gives GONE. Landscape true with expired false
        // gives VISIBLE, and landscape false gives VISIBLE.
        if ((dirtyFlags & 0x807L) != 0) {

                // read viewModel.landscape ? viewModel.expired ? View.GONE : View.VISIBLE : View.VISIBLE
                viewModelLandscapeViewModelExpiredViewGONEViewVISIBLEViewVISIBLE = ((viewModelLandscape) ? (viewModelExpiredViewGONEViewVISIBLE) : (android.view.View.VISIBLE));
        }

        // Each block applies results under the same mask that guarded their reads, so a view is
        // written only when one of its inputs was marked dirty or a full refresh is due.
        if ((dirtyFlags & 0x801L) != 0) {

            // With a null model, all three listeners are set to null, which removes any earlier
            // click handling.
            this.chatAuthorAvatar.setOnClickListener(viewModelOnClickAuthor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chatAuthorAvatar, viewModelAvatarBackground);
            // The border color goes through UserListItemViewModel.loadColor. With a null model the
            // color passed is 0.
            UserListItemViewModel.loadColor(this.chatAuthorAvatar, viewModelBorderColor);
            this.chatDeliveryError.setVisibility(viewModelDeliveryErrorViewVISIBLEViewGONE);
            this.chatMessageContainer.setOnClickListener(viewModelOnClickChat);
            this.chatSendProgress.setVisibility(viewModelDeliveryPendingOrDeliveringViewVISIBLEViewGONE);
            this.likeContainer.setOnClickListener(viewModelOnClickLike);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // The URL sits under its own mask 0x809, so a URL notification reapplies only this
            // call. On a full refresh it runs after the drawable and border color above.
            BaseViewModel.loadChatAvatarImage(this.chatAuthorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatMessage, viewModelMessage);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // TossBaseViewModel.setTextSize receives the raw float from getChatFontSize, or 0 when
            // the model is null.
            TossBaseViewModel.setTextSize(this.chatMessage, viewModelChatFontSize);
        }
        if ((dirtyFlags & 0x807L) != 0) {

            // Uses the combined landscape and expired result computed under the same mask, 0x807.
            this.chatMessageContainer.setVisibility(viewModelLandscapeViewModelExpiredViewGONEViewVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // When likingAllowed is false, the whole like container is hidden, including the click
            // target set above.
            this.likeContainer.setVisibility(viewModelLikingAllowedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCount);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // liked and its negation come from a single read, so exactly one of likeCount and
            // noLikeIcon is VISIBLE after this block.
            this.likeCount.setVisibility(viewModelLikedViewVISIBLEViewGONE);
            this.noLikeIcon.setVisibility(viewModelNotLikedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // likedByOther and likedByMe have separate bits, 0x200 and 0x400, so the two like
            // icons refresh independently.
            this.yesLikeOtherIcon.setVisibility(viewModelLikedByOtherViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.yesLikeSelfIcon.setVisibility(viewModelLikedByMeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
