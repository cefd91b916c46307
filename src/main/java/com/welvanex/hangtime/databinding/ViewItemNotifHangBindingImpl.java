/*
 * Binds one hang invite row to a HangNotifViewModel. setViewModel registers the model for
 * observation in slot 0, sets dirty bit 0 and requests a rebind. executeBindings then copies the
 * model's level, name, timestamp, text and avatar into the views, picks the row background from
 * the read flag, and attaches the row and join click listeners. The dirty bits are shared state
 * guarded by synchronized(this). Setters and change callbacks only set bits, and executeBindings
 * takes and clears them in one step.
 */
package com.welvanex.hangtime.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * binds a HangNotifViewModel; slot 0 observes it. The row opens the sender, the join button the
 * hang.
 */
public class ViewItemNotifHangBindingImpl extends ViewItemNotifHangBinding {

    /**
     * Both tables are null, so mapBindings looks for no included layouts and no id-only views; all
     * eight views are found through their binding tags.
     */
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
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    /**
     * Listener stubs are created on the first bind that has a non-null model and are reused
     * afterwards; each rebind only swaps the model they forward to.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickJoinAndroidViewViewOnClickListener;

    public ViewItemNotifHangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 mapped views, bindings[0] through bindings[7]; bindings[0] is the LinearLayout
        // container
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewItemNotifHangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 observed local field, slot 0, used by updateRegistration and onFieldChange
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each view's tag is cleared once the view has been captured from bindings.
        this.hangItemAvatar.setTag(null);
        this.hangItemContainer.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding as the root view's tag so the binding can be looked up from its
        // root.
        setRootTag(root);
        // schedules the first bind
        invalidateAll();
    }

    /**
     * The flags are assigned, not ORed, so any pending bit 0 is dropped. Nothing is lost, because
     * the 0x3 test in executeBindings also matches bit 1 and reloads every model value, along with
     * the badge visibility that bit 0 alone skips.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is still set, that is, between a setter or invalidateAll
     * and the next executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // only variable id 86 is accepted; other ids are ignored and return false
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * First, updateRegistration moves slot 0's observer from the old model to the new one, or
     * drops it for null, before the field changes. Then bit 0 marks the model values stale,
     * notifyPropertyChanged tells this binding's own observers, and requestRebind schedules
     * executeBindings.
     */
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed slot, so any other localFieldId returns false and requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel ViewModel, int fieldId) {
        // field id 0 means the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property (any fieldId other than 0) returns false and leaves the
        // row as it is until the whole model is reported changed or set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter running during this binding pass
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLevel = null;
        boolean viewModelRead = false;
        java.lang.String viewModelTimestamp = null;
        int viewModelReadColor = 0;
        OnClickListenerImpl viewModelOnClick = null;
        OnClickListenerImpl1 viewModelOnClickJoin = null;
        java.lang.String viewModelText = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelName = null;
        com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel viewModel = mViewModel;

        // Either bit reloads the model values. Example: setViewModel after the first bind leaves
        // flags 0x1, so 0x1 & 0x3 runs this block, while 0x1 & 0x2 skips the badge visibility at
        // the end.
        if ((dirtyFlags & 0x3L) != 0) {
                // with no view model the texts are null and no listeners are set
                if (viewModel != null) {
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.read
                    viewModelRead = viewModel.getRead();
                    // read viewModel.timestamp
                    viewModelTimestamp = viewModel.getTimestamp();
                    // read viewModel::onClick
                    if (this.mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        this.mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClick = this.mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onClickJoin
                    if (this.mViewModelOnClickJoinAndroidViewViewOnClickListener == null) {
                        this.mViewModelOnClickJoinAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelOnClickJoin = this.mViewModelOnClickJoinAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }

                // read viewModel.read ? @color/transparent : @color/highlight_notifs_background
                viewModelReadColor = viewModelRead ? getColorFromResource(hangItemContainer, R.color.transparent) : getColorFromResource(hangItemContainer, R.color.highlight_notifs_background);
        }
        // With a null model, viewModelRead stays false, so the row gets the highlight background,
        // and the texts, avatar value and both listeners are all set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.hangItemAvatar, viewModelAvatar);
            // The resolved color int is wrapped in a ColorDrawable for the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.hangItemContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelReadColor));
            this.hangItemContainer.setOnClickListener(viewModelOnClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelText);
            this.mboundView7.setOnClickListener(viewModelOnClickJoin);
        }
        // Bit 1 is set only by invalidateAll. The feature flag is therefore read at the first bind
        // and on full rebinds, never on a plain view model change.
        if ((dirtyFlags & 0x2L) != 0) {

            // the level text follows the feature flag like the badge image
            this.mboundView2.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView3.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel value;
        /**
         * Returns null for a null model, so the view receives a null listener. Otherwise it
         * returns this same instance, letting one stub serve every rebind.
         */
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever model the latest setValue stored.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Works like OnClickListenerImpl but forwards to onClickJoin; it is attached to the button in
     * mboundView7.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel value;
        public OnClickListenerImpl1 setValue(com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickJoin(arg0); 
        }
    }
    // dirty flag: bit 0 = view model changed, bit 1 = full rebind

    private  long mDirtyFlags = -1L;
}
