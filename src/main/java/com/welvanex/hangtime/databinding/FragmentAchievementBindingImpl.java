/*
 * Connects the achievement fragment's views to an AchievementViewModel. The view model is stored
 * and observed, and changes set bits in mDirtyFlags. executeBindings later reads those bits, pulls
 * the image, name, description, earned date and the earned and shareable flags, and writes them
 * into the views. Bit 0x1 means the view model was replaced or reported a whole-object change, and
 * bit 0x2 means invalidateAll; either bit causes every view to be rebound. Share-button clicks go
 * through one reused listener object that forwards to the view model's onShareClick.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class FragmentAchievementBindingImpl extends FragmentAchievementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only achievement_fragment_achievement is looked up by id, and it lands in slot 7 of the
        // bindings array, which the private constructor passes on as the ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.achievement_fragment_achievement, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView earnedDateView;
    // listeners
    private OnClickListenerImpl shareClickListener;

    public FragmentAchievementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array (indices 0 to 7) from the root, and the private
        // constructor casts each slot to a fixed view type, so slot 1 must be an ImageView, slot 4
        // a TextView and so on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAchievementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is just the view model that
        // setViewModel registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[6]
            );
        // Each bound view's tag is cleared once mapBindings has located it.
        this.achievementConfetti.setTag(null);
        this.achievementDescription.setTag(null);
        this.achievementFragmentRoot.setTag(null);
        this.achievementImage.setTag(null);
        this.achievementName.setTag(null);
        this.achievementShareButton.setTag(null);
        // The earned-date view has no field in the base class, so this subclass keeps it privately
        // from slot 5.
        this.earnedDateView = (android.widget.TextView) bindings[5];
        this.earnedDateView.setTag(null);
        setRootTag(root);
        // Setting bit 0x2 here makes the first executeBindings write every view, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so any earlier bits are replaced
                // by the full-rebind bit, which executeBindings treats the same as a view model
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the variable id this binding maps to its view model; any other id is ignored and
        // reported back as false.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel ViewModel) {
        // Registering as local field 0 makes the view model's change notifications arrive in
        // onFieldChange under case 0.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) marks the binding dirty; a change to a single
     * property returns false and schedules nothing, so views reread the view model only when it is
     * replaced or reports a full change.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel ViewModel, int fieldId) {
        // 0 is the id for a change of the whole view model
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
        // The flags are copied and cleared under the lock, so changes that arrive while views are
        // being written set fresh bits and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImage = null;
        int viewModelIsShareableAchievementShareButtonAndroidVisibilityVISIBLEViewGONE = 0;
        com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel viewModel = mViewModel;
        int viewModelIsEarnedAchievementConfettiAndroidVisibilityVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelDescription = null;
        OnClickListenerImpl viewModelOnShareClickAndroidViewViewOnClickListener = null;
        boolean viewModelIsEarned = false;
        java.lang.String viewModelName = null;
        java.lang.String viewModelEarnedDate = null;
        boolean viewModelIsShareable = false;

        // With a null view model every value keeps its default, so the texts are cleared, the
        // share listener is removed, the confetti becomes INVISIBLE and the share button becomes
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                // The share listener is created once and then retargeted with setValue on later
                // passes, so a new view model reuses the same listener object.
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.earnedDate
                    viewModelEarnedDate = viewModel.getEarnedDate();
                    // read (viewModel::onShareClick)
                    viewModelOnShareClickAndroidViewViewOnClickListener = (((shareClickListener == null) ? (shareClickListener = new OnClickListenerImpl()) : shareClickListener).setValue(viewModel));
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.isEarned()
                    viewModelIsEarned = viewModel.isEarned();
                    // read viewModel.isShareable()
                    viewModelIsShareable = viewModel.isShareable();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsEarned) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsShareable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isEarned() ? View.VISIBLE : View.INVISIBLE
                viewModelIsEarnedAchievementConfettiAndroidVisibilityVISIBLEViewINVISIBLE = ((viewModelIsEarned) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.isShareable() ? View.VISIBLE : View.GONE
                viewModelIsShareableAchievementShareButtonAndroidVisibilityVISIBLEViewGONE = ((viewModelIsShareable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // INVISIBLE keeps the confetti's space in the layout while unearned, whereas the share
            // button uses GONE and gives up its space; for example, isEarned true with isShareable
            // false gives VISIBLE confetti and a GONE button.
            this.achievementConfetti.setVisibility(viewModelIsEarnedAchievementConfettiAndroidVisibilityVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.achievementDescription, viewModelDescription);
            // The image string is handed to BaseViewModel.loadImage together with the target
            // ImageView rather than being set on the view here.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadImage(this.achievementImage, viewModelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.achievementName, viewModelName);
            this.achievementShareButton.setVisibility(viewModelIsShareableAchievementShareButtonAndroidVisibilityVISIBLEViewGONE);
            this.achievementShareButton.setOnClickListener(viewModelOnShareClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.earnedDateView, viewModelEarnedDate);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the view model that clicks are forwarded to, and each rebind replaces it through
         * setValue.
         */
        private com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel value;
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel value) {
            this.value = value;
            // Returning null for a null view model means the caller installs no listener rather
            // than one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed to onShareClick on whichever view model was set last.
            this.value.onShareClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
