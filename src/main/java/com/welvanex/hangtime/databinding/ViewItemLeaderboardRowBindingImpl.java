/*
 * Keeps one leaderboard row view in step with a LeaderboardRowViewModel. Calling setViewModel, or
 * a whole-object change reported by that model through onFieldChange, sets bit 0x1 in mDirtyFlags.
 * invalidateAll, which the constructor runs, sets 0x2. Each of these schedules a rebind.
 * executeBindings then copies and clears the flags under the lock, reads each model value once,
 * and writes the texts, avatar, background, click listener and online marker. The level badge and
 * the level text get their visibility from FeatureUtil only on a 0x2 pass. mDirtyFlags is the
 * state shared by the setter, the change callback and the binding pass.
 */
package com.welvanex.hangtime.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemLeaderboardRowBindingImpl extends ViewItemLeaderboardRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ViewItemLeaderboardRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings gathers the layout's 8 bound views into an array with indexes 0 to 7, which
        // the private constructor casts. Indexes 3 and 5 have no public field and are kept here as
        // mboundView3 and mboundView5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewItemLeaderboardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0, which setViewModel and
        // onFieldChange use for the view model.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The views' tags are cleared after mapBindings has read them.
        this.leaderboardRowAvatar.setTag(null);
        this.leaderboardRowBadge.setTag(null);
        this.leaderboardRowContainer.setTag(null);
        this.leaderboardRowName.setTag(null);
        this.leaderboardRowPosition.setTag(null);
        this.leaderboardRowScore.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first pass also sets the badge and level-text
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced. The model values are
                // still rebound, because executeBindings tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a 0x1 from setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id returns false and changes nothing. The
        // cast throws ClassCastException if the object is of another type.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel ViewModel) {
        // Moves the slot-0 change listener onto this model, so a later whole-object change on it
        // reaches onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 86 changed, then schedules the pass that
        // applies the new model.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A true result tells the base class to rebind. Any other field id is ignored and returns
     * false.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel ViewModel, int fieldId) {
        // field id 0 means the whole view model changed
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
        // Copying and zeroing under the lock means a setViewModel that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLevel = null;
        boolean viewModelIsOnline = false;
        java.lang.String viewModelPosition = null;
        boolean viewModelIsCurrentUser = false;
        android.view.View.OnClickListener viewModelOnClickRow = null;
        java.lang.String viewModelScore = null;
        java.lang.String viewModelAvatar = null;
        int viewModelIsCurrentUserColorLeaderboardRowBgColorTransparent = 0;
        com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel viewModel = mViewModel;
        java.lang.String viewModelName = null;

        if ((dirtyFlags & 0x2L) != 0) {
            if(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge()) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: null texts, not online, not the
                // current user, no click listener. For example, clearing the model hides the
                // online marker, makes the background transparent and removes the row's click
                // handler.
                if (viewModel != null) {
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.isOnline
                    viewModelIsOnline = viewModel.isOnline();
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                    // read viewModel.isCurrentUser
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                    // read viewModel.score
                    viewModelScore = viewModel.getScore();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.onClickRow()
                    viewModelOnClickRow = viewModel.onClickRow();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsOnline) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCurrentUser) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isCurrentUser ? @color/leaderboard_row_bg : @color/transparent
                viewModelIsCurrentUserColorLeaderboardRowBgColorTransparent = viewModelIsCurrentUser ? getColorFromResource(leaderboardRowContainer, R.color.leaderboard_row_bg) : getColorFromResource(leaderboardRowContainer, R.color.transparent);
        }
        // Runs for either bit, so a new model or a full rebind rewrites all these views. The
        // background is a ColorDrawable of leaderboard_row_bg when the row is the current user,
        // and of transparent otherwise.
        if ((dirtyFlags & 0x3L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.leaderboardRowAvatar, viewModelAvatar);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leaderboardRowContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsCurrentUserColorLeaderboardRowBgColorTransparent));
            // Passing null, as happens when there is no model, leaves the row without a click
            // handler.
            this.leaderboardRowContainer.setOnClickListener(viewModelOnClickRow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaderboardRowName, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaderboardRowPosition, viewModelPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaderboardRowScore, viewModelScore);
            // mboundView3 is visible only while the model reports online; otherwise it is GONE and
            // takes no layout space.
            this.mboundView3.setVisibility(viewModelIsOnline ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLevel);
        }
        // Badge and level-text visibility depend only on FeatureUtil and are recomputed only on a
        // 0x2 pass. For example, flags 0x1 from setViewModel skip this block, while flags 0x2 from
        // invalidateAll run it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.leaderboardRowBadge.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView5.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag: bit 0 = view model changed, bit 1 = full rebind

    private  long mDirtyFlags = -1L;
}
