/*
 * Implements the action palette binding by observing an ActionPaletteViewModel and showing either
 * the new-action list or the reply controls, depending on the reply state. Changes are tracked per
 * property in mDirtyFlags: 0x1 is the whole view model, 0x2 the reply-to text, 0x4 the reply state
 * and 0x8 invalidateAll. executeBindings rewrites only the views whose inputs changed. Click
 * listeners come ready-made from the view model and are reinstalled only when the view model
 * itself changes.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class FragmentActionPaletteBindingImpl extends FragmentActionPaletteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views looked up by id fill slots 6 to 10 of the 11-slot bindings array, while the
        // constructor reads slots 0 to 5 as the root and the views whose tags it clears.
        sViewsWithIds.put(R.id.button_prefix, 6);
        sViewsWithIds.put(R.id.button_image, 7);
        sViewsWithIds.put(R.id.action_recyclerviews_top, 8);
        sViewsWithIds.put(R.id.red_flag, 9);
        sViewsWithIds.put(R.id.inappropriate_msg, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout actionPaletteRoot;

    public FragmentActionPaletteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentActionPaletteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must line up with the base constructor's parameter order; for example, slot 3
        // becomes actionsNewRecyclerView and slot 4 becomes actionsReplyRecyclerView.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (com.welvanex.hangtime.view.NestedScrollingParentRecyclerView) bindings[3]
            , (com.welvanex.hangtime.view.NestedScrollingParentRecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.actionsNewRecyclerView.setTag(null);
        this.actionsReplyRecyclerView.setTag(null);
        this.btnReplyChat.setTag(null);
        this.flagContainer.setTag(null);
        // The root ConstraintLayout in slot 0 is kept privately because the base class exposes no
        // field for it.
        this.actionPaletteRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.actionPaletteRoot.setTag(null);
        this.replyTo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and falls inside all three masks that executeBindings
                // uses: 0xb, 0x9 and 0xd.
                mDirtyFlags = 0x8L;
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
        // Id 86 is routed to setViewModel; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel ViewModel) {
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
                return onChangeViewModel((com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property changes are split by field id: 112 dirties only the reply-to text, 74 only the
     * reply-dependent visibilities, and 0 everything; any other field id is ignored.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel ViewModel, int fieldId) {
        // 0 is the id for a change of the whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // the reply-to text changed
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // the reply state changed
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so notifications that arrive during
            // this pass set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelReplyAndroidVisibilityGoneViewVISIBLE = 0;
        com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel viewModel = mViewModel;
        java.lang.String viewModelReplyToText = null;
        android.view.View.OnClickListener viewModelOnInappropriateClickAndroidViewViewOnClickListener = null;
        boolean viewModelReply = false;
        android.view.View.OnClickListener viewModelOnChatReplyClickAndroidViewViewOnClickListener = null;
        int viewModelReplyAndroidVisibilityGoneViewVISIBLE1 = 0;

        // For example, if only field 112 fired, dirtyFlags is 0x2, which hits mask 0xb so the
        // reply-to text is reread, but misses 0x9 and 0xd so the listeners and visibilities stay
        // as they were.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.replyToText
                    viewModelReplyToText = viewModel.getReplyToText();
                }


                // Listeners are fetched only on a full change (0x1 or 0x8), so a reply-state or
                // text change alone never replaces them.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    // read (viewModel::onChatReplyClick)
                    viewModelOnChatReplyClickAndroidViewViewOnClickListener = viewModel.onChatReplyClick();
                    // read (viewModel::onInappropriateClick)
                    viewModelOnInappropriateClickAndroidViewViewOnClickListener = viewModel.onInappropriateClick();
                }

            // With a null view model viewModelReply stays false, so the new-action list is shown
            // and every reply view is GONE.
            if((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.reply
                    viewModelReply = viewModel.isReply();
                }
                if(viewModelReply) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }


                // read viewModel.reply ? View.GONE : View.VISIBLE
                viewModelReplyAndroidVisibilityGoneViewVISIBLE = ((viewModelReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.reply ? View.VISIBLE : View.GONE
                viewModelReplyAndroidVisibilityGoneViewVISIBLE1 = ((viewModelReply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The two visibility values are opposites: reply true hides the new-action list and
            // shows the reply list, reply button, flag container and reply-to text, while reply
            // false does the reverse.
            this.actionsNewRecyclerView.setVisibility(viewModelReplyAndroidVisibilityGoneViewVISIBLE);
            this.actionsReplyRecyclerView.setVisibility(viewModelReplyAndroidVisibilityGoneViewVISIBLE1);
            this.btnReplyChat.setVisibility(viewModelReplyAndroidVisibilityGoneViewVISIBLE1);
            this.flagContainer.setVisibility(viewModelReplyAndroidVisibilityGoneViewVISIBLE1);
            this.replyTo.setVisibility(viewModelReplyAndroidVisibilityGoneViewVISIBLE1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null view model installs null listeners, which removes both click handlers.
            this.btnReplyChat.setOnClickListener(viewModelOnChatReplyClickAndroidViewViewOnClickListener);
            this.flagContainer.setOnClickListener(viewModelOnInappropriateClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null view model the reply-to text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyTo, viewModelReplyToText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
