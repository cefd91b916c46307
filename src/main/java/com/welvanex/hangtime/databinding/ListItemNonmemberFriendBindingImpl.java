/*
 * Binds one non-member friend row to a HangSettingsFragment.HangListUserViewModel. It pushes the
 * model's level, name, user id, online and updating state and three visibility values onto the
 * row's views, and sends taps on the invite button to onInviteClicked. Setting the model and
 * property-change notifications only set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads those bits, calls just the getters whose mask is hit and writes just the matching
 * views. Bit 0x200 is the full-refresh bit and the only one that attaches the click listener.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemNonmemberFriendBindingImpl extends ListItemNonmemberFriendBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The avatar icon and level badge have ids but no expressions; this table puts them into slots
     * 8 and 9 of the bindings array, which the constructor casts to CircleImageView and ImageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nonmember_friend_avatar_icon, 8);
        sViewsWithIds.put(R.id.nonmember_friend_level_badge, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The single click listener, built with id 1, that routes invite button taps back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemNonmemberFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: slot 0 is the root layout, slots 1 to 7 are the bound
        // views and slots 8 and 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemNonmemberFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observable slot, index 0, which setViewModel registers the
        // view model in.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Only the bound views have their lookup tags cleared; the two views found by id in slots
        // 8 and 9 are left as they are.
        this.nonmemberFriendInviteButton.setTag(null);
        this.nonmemberFriendInviteProgressBar.setTag(null);
        this.nonmemberFriendInvitedLabel.setTag(null);
        this.nonmemberFriendLevel.setTag(null);
        this.nonmemberFriendName.setTag(null);
        this.nonmemberFriendOnlineIndicator.setTag(null);
        this.nonmemberFriendUserid.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view back to this binding so the binding can be found again from its
        // view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Runs last, after mCallback8 exists, so the first executeBindings sees 0x200 and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x200 alone is enough: every mask tested
                // in executeBindings contains it, so all views are written and the listener is
                // attached.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits set by property notifications that have not yet
            // been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 86 is the only one accepted; returning false tells the caller nothing was
        // bound.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel ViewModel) {
        // Moves observation of slot 0 to the new model, so its later property changes arrive
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so a model swap re-reads all properties; without
            // 0x200 it does not re-attach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel) object, fieldId);
        }
        return false;
    }
    // each observed property id marks its own dirty bit
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel ViewModel, int fieldId) {
        // fieldId 0 is handled like a model swap. Each other id maps to one bit. For example, id
        // 85 sets 0x8; in executeBindings only the 0x209 mask matches, so only getName runs and
        // only the name text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Unknown ids return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A notification that arrives during this
        // pass then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInviteButtonVisibility = 0;
        boolean viewModelOnline = false;
        // mViewModel is read once, so every getter below uses the same model even if setViewModel
        // runs meanwhile.
        com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel viewModel = mViewModel;
        int viewModelInviteLabelVisibility = 0;
        int viewModelUserIdVisibility = 0;
        java.lang.String viewModelName = null;
        java.lang.String viewModelLevel = null;
        int viewModelOnlineViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUserId = null;
        int viewModelUpdatingViewVISIBLEViewGONE = 0;
        boolean viewModelUpdating = false;

        // 0x3ff is the union of bits 0x1 to 0x200. Without any of them, all getters are skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x205L) != 0) {
                // With a null model every local keeps its default. Name, level and user id become
                // null, the online indicator and progress bar become GONE, and the three
                // visibility ints stay 0, which is View.VISIBLE.
                if (viewModel != null) {
                    viewModelLevel = viewModel.getLevel();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (viewModel != null) {
                    viewModelOnline = viewModel.isOnline();
                }
                if ((dirtyFlags & 0x203L) != 0) {
                    if (viewModelOnline) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // the indicator is shown only while the user is online
                viewModelOnlineViewVISIBLEViewGONE = ((viewModelOnline) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    viewModelInviteLabelVisibility = viewModel.getInviteLabelVisibility();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    viewModelInviteButtonVisibility = viewModel.getInviteButtonVisibility();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    viewModelUserIdVisibility = viewModel.getUserIdVisibility();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    viewModelUpdating = viewModel.isUpdating();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelUpdating) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // the progress bar is shown only while an update is running
                viewModelUpdatingViewVISIBLEViewGONE = ((viewModelUpdating) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    viewModelUserId = viewModel.getUserId();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
            }
        }
        // Each write is guarded by the same mask as its getter, so a view is touched only when its
        // value was re-read.
        if ((dirtyFlags & 0x241L) != 0) {
            this.nonmemberFriendInviteButton.setVisibility(viewModelInviteButtonVisibility);
        }
            // The listener is attached only on a full refresh, from the constructor or
            // invalidateAll, and not on model swaps.
            if ((dirtyFlags & 0x200L) != 0) {

                this.nonmemberFriendInviteButton.setOnClickListener(mCallback8);
            }
        if ((dirtyFlags & 0x301L) != 0) {
            this.nonmemberFriendInviteProgressBar.setVisibility(viewModelUpdatingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.nonmemberFriendInvitedLabel.setVisibility(viewModelInviteLabelVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonmemberFriendLevel, viewModelLevel);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonmemberFriendName, viewModelName);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.nonmemberFriendOnlineIndicator.setVisibility(viewModelOnlineViewVISIBLEViewGONE);
        }
        // User id text and user id visibility use separate bits, 0x10 and 0x20, so changing one
        // does not rewrite the other.
        if ((dirtyFlags & 0x211L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonmemberFriendUserid, viewModelUserId);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.nonmemberFriendUserid.setVisibility(viewModelUserIdVisibility);
        }
    }
    /**
     * sourceId is not read because this binding has a single callback, id 1. When no model is set,
     * a tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The clicked view itself is passed on to the model.
            viewModel.onInviteClicked(callbackArg_0);
        }
    }
}
