/*
 * Binds a header layout of seven views to a HangsContainerViewModel. The avatar image and the
 * name, points and freebies text follow the view model, while the visibility of the points and
 * freebies views follows FeatureUtil.isHasUserLevelBadge(). Setters and change callbacks only OR
 * bits into mDirtyFlags under the instance lock and ask for a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose masks they hit. The view model is watched
 * as local field slot 0, so its property changes come back through onFieldChange into the same bit
 * set.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.util.FeatureUtil;

public class MenuSlideinHeaderBindingImpl extends MenuSlideinHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public MenuSlideinHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven view slots, 0 for the root layout and 1 to 6 for the avatar and
        // text views, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MenuSlideinHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model registered in
        // setViewModel. The slots are passed out of index order (5 and 6 before 2 to 4), so
        // reordering them would hand the wrong views to the superclass fields.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is cleared once its slot is found, so the tags the layout used for
        // lookup do not stay on the views.
        this.slideinNavViewHeader.setTag(null);
        this.userAvatar.setTag(null);
        this.userFreebies.setTag(null);
        this.userFreebiesLabel.setTag(null);
        this.userName.setTag(null);
        this.userPoints.setTag(null);
        this.userPointsLabel.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 is the full-rebind bit and every mask in
                // executeBindings contains it, so one pass sets the avatar, all the text and the
                // visibility.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value if this were
            // called before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the id this binding maps to its view model. Any other id is refused with false, so
        // the caller can tell that no slot here took the value.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel) {
        // Registers the new view model as observed local field 0, so its later property changes
        // arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask (0x29, 0x25, 0x23, 0x31). Swapping the model
            // therefore refreshes the avatar, name, points and freebies, but not the badge
            // visibility, which only 0x20 drives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, matching the count of 1 passed to the superclass; a change from
        // any other slot is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel, int fieldId) {
        // fieldId 0 signals a change to the whole object and is treated like setting a new model
        // (bit 0x1). Each other recognised id sets one bit, so executeBindings reloads one view
        // only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits and schedules another pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If viewModel is null these locals stay null, and the null values are still passed to the
        // views below.
        java.lang.String viewModelAvatarUrl = null;
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;
        java.lang.String viewModelPoints = null;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelFreebies = null;

        long dirtyFlagsAndBooleanGetHasUserLevelBadge = dirtyFlags & 0x20L;
        if (dirtyFlagsAndBooleanGetHasUserLevelBadge != 0) {
            if (dirtyFlagsAndBooleanGetHasUserLevelBadge != 0) {
                if (FeatureUtil.isHasUserLevelBadge()) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // 0x3f covers all six tracked bits, 0x1 through 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
                // Each getter runs only when its own bit, the model bit 0x1 or the full-rebind bit
                // 0x20 is set; here 0x29 is 0x20 | 0x8 | 0x1.
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.points
                    viewModelPoints = viewModel.getPoints();
                }
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    // read viewModel.freebies
                    viewModelFreebies = viewModel.getFreebies();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
                // 0x23 is 0x20 | 0x2 | 0x1, so the avatar reloads on a full rebind, a new model or
                // an avatar change.
                com.welvanex.hangtime.util.LayoutUtil.setCenterCircleCropImage(this.userAvatar, viewModelAvatarUrl);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userFreebies, viewModelFreebies);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Visibility is computed only on a full rebind, so a later change in FeatureUtil's
                // answer shows only after invalidateAll runs again. All four views use the same
                // check and so are shown or hidden together.
                this.userFreebies.setVisibility(FeatureUtil.isHasUserLevelBadge()?View.VISIBLE:View.GONE);
                this.userFreebiesLabel.setVisibility(FeatureUtil.isHasUserLevelBadge()?View.VISIBLE:View.GONE);
                this.userPoints.setVisibility(FeatureUtil.isHasUserLevelBadge()?View.VISIBLE:View.GONE);
                this.userPointsLabel.setVisibility(FeatureUtil.isHasUserLevelBadge()?View.VISIBLE:View.GONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPoints, viewModelPoints);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.avatarUrl
        0x4L: viewModel.userName
        0x8L: viewModel.points
        0x10L: viewModel.freebies
        0x20L: full rebind
    */
}
