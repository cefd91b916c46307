/*
 * Binds a UserViewModel to the four-button user-options layout, deciding which of report, invite,
 * remove and cancel are shown and what each click does. Views are found by tag into a 5-slot
 * array; there are no included layouts and no id-only views. setViewModel and the model's change
 * callback set bit 0x1 of mDirtyFlags, and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock, rereads the model when either bit is set, and writes every
 * button.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentUserOptionsBindingImpl extends FragmentUserOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, for the view model. Slots 1 to 4 of the array hold report, invite,
        // remove and cancel, passed in the order the superclass constructor expects.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout. Clearing each tag removes the marker mapBindings
        // used to find the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userOptionsCancel.setTag(null);
        this.userOptionsInvite.setTag(null);
        this.userOptionsRemove.setTag(null);
        this.userOptionsReport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone is enough for executeBindings to reread the
                // model and rewrite every button.
                mDirtyFlags = 0x2L;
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
            // 86 is the only accepted variable id; any other id returns false so the caller knows
            // nothing was set.
            if (86 == variableId) {
                setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Slot 0 routes the model's change notifications through onFieldChange to
        // onChangeViewModel.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving mid-pass sets fresh
        // bits for the next rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickReportJavaLangObjectAndroidViewViewOnClickListener = null;
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickCancelJavaLangObjectAndroidViewViewOnClickListener = null;
        boolean viewModelIsFriendsWithUser = false;
        int viewModelFriendsVisibility = 0;
        android.view.View.OnClickListener viewModelOnInviteToHangClickJavaLangObjectAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickRemoveJavaLangObjectAndroidViewViewOnClickListener = null;
        int viewModelInviteVisibility = 0;
        int viewModelRemoveVisibility = 0;
        java.lang.String viewModelGetTextForInviteToHangBtn = null;
        int viewModelReportVisibility = 0;
        boolean viewModelDoesUserOwnHangs = false;
        boolean viewModelIsCurrentUser = false;
        int viewModelCurrentUserVisibility = 0;

        // 0x3 means the model was set, changed or fully invalidated. The other bits in this method
        // only record branch choices within the pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the booleans stay false and the listeners null, which yields
                // cancel and report VISIBLE and invite and remove GONE.
                if (viewModel != null) {
                    // read viewModel.onClickReport()
                    viewModelOnClickReportJavaLangObjectAndroidViewViewOnClickListener = viewModel.onClickReport();
                    // read viewModel.onClickCancel()
                    viewModelOnClickCancelJavaLangObjectAndroidViewViewOnClickListener = viewModel.onClickCancel();
                    // read viewModel.isFriendsWithUser()
                    viewModelIsFriendsWithUser = viewModel.isFriendsWithUser();
                    // read viewModel.onInviteToHangClick()
                    viewModelOnInviteToHangClickJavaLangObjectAndroidViewViewOnClickListener = viewModel.onInviteToHangClick();
                    // read viewModel.onClickRemove()
                    viewModelOnClickRemoveJavaLangObjectAndroidViewViewOnClickListener = viewModel.onClickRemove();
                    // read viewModel.doesUserOwnHangs()
                    viewModelDoesUserOwnHangs = viewModel.doesUserOwnHangs();
                    // read viewModel.getTextForInviteToHangBtn()
                    viewModelGetTextForInviteToHangBtn = viewModel.getTextForInviteToHangBtn();
                    // read viewModel.isCurrentUser()
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                }


                // These blocks set branch bits for each boolean. The visibilities computed below
                // depend only on the booleans themselves, not on those bits.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelIsFriendsWithUser) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x4L) != 0) {
                    if (viewModelIsFriendsWithUser) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelDoesUserOwnHangs) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelIsCurrentUser) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x283L) != 0) {
                    if (viewModelIsCurrentUser) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // friendsVisibility is VISIBLE only when the users are not friends, and
                // currentUserVisibility only when viewing someone else.
                viewModelFriendsVisibility = ((viewModelIsFriendsWithUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelCurrentUserVisibility = ((viewModelIsCurrentUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // Remove needs friendship and another user; invite needs owned hangs and another
                // user; report needs another user who is not a friend. Example: friends true, owns
                // hangs false and not the current user give remove VISIBLE, invite GONE, report
                // GONE and cancel VISIBLE.
                viewModelRemoveVisibility = ((viewModelIsFriendsWithUser) ? (viewModelCurrentUserVisibility) : (android.view.View.GONE));
                viewModelInviteVisibility = ((viewModelDoesUserOwnHangs) ? (viewModelCurrentUserVisibility) : (android.view.View.GONE));
                viewModelReportVisibility = ((viewModelIsCurrentUser) ? (android.view.View.GONE) : (viewModelFriendsVisibility));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Cancel shares currentUserVisibility, so on the current user's own profile all four
            // buttons are GONE.
            this.userOptionsCancel.setOnClickListener(viewModelOnClickCancelJavaLangObjectAndroidViewViewOnClickListener);
            this.userOptionsCancel.setVisibility(viewModelCurrentUserVisibility);
            this.userOptionsInvite.setOnClickListener(viewModelOnInviteToHangClickJavaLangObjectAndroidViewViewOnClickListener);
            this.userOptionsInvite.setVisibility(viewModelInviteVisibility);
            // The label comes from getTextForInviteToHangBtn, the same getter the profile binding
            // uses for its to-hang button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userOptionsInvite, viewModelGetTextForInviteToHangBtn);
            this.userOptionsRemove.setOnClickListener(viewModelOnClickRemoveJavaLangObjectAndroidViewViewOnClickListener);
            this.userOptionsRemove.setVisibility(viewModelRemoveVisibility);
            this.userOptionsReport.setOnClickListener(viewModelOnClickReportJavaLangObjectAndroidViewViewOnClickListener);
            this.userOptionsReport.setVisibility(viewModelReportVisibility);
        }
    }
}
