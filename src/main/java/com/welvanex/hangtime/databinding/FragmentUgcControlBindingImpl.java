/*
 * Keeps the fragment_ugc_control views in step with a UGCMemeViewModel. setViewModel and the
 * model's property-change notifications set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads only the model properties whose bits
 * are set, and pushes them into the views. Text typed into memeEditText flows back to the model
 * through memeEditTextandroidTextAttrChanged, and five click listeners route clicks through
 * _internalCallbackOnClick to the model's handlers by numeric source id. Listeners and the text
 * watcher are attached on the pass that bit 0x20 marks, which invalidateAll sets.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class FragmentUgcControlBindingImpl extends FragmentUgcControlBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding tag, mapped to their slots in the bindings array; they
     * take slots 10 to 13, after the tagged views in slots 0 to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_barrier, 10);
        sViewsWithIds.put(R.id.ugc_post_progress_text, 11);
        sViewsWithIds.put(R.id.ugc_post_progress, 12);
        sViewsWithIds.put(R.id.hang_bottomnav_placeholder, 13);
    }
    // Pushes text typed into memeEditText back into viewModel.memeText
    private InverseBindingListener memeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String memeText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(memeEditText);
            com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;
            // With no model set the typed text stays only in the view and nothing is stored.
            if (viewModel != null) {
                viewModel.setMemeText(memeText);
            }
        }
    };
    // all bits set: everything needs binding
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Each click listener reports a fixed source id to _internalCallbackOnClick, set in the
     * constructor: mCallback18 is 1, 19 is 2, 20 is 3, 21 is 4 and 22 is 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Collects the layout's views into a 14-slot array, tagged views by their tags and the others
     * through sViewsWithIds, then hands the array to the private constructor.
     */
    public FragmentUgcControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUgcControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slots 10 to 13 are the untagged views; the local
        // field count of 1 leaves room for one watched object, the view model, at local field id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.VideoView) bindings[4]
            );
        // The tags used to find the views are cleared now that the views sit in fields.
        this.backButton.setTag(null);
        this.fragmentContainer.setTag(null);
        this.memeEditText.setTag(null);
        this.memeLocationBottomButton.setTag(null);
        this.memeLocationTopButton.setTag(null);
        this.memeTextPreview.setTag(null);
        this.ugcImagePreview.setTag(null);
        this.ugcPostButton.setTag(null);
        this.ugcPreview.setTag(null);
        this.ugcVideoPreview.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds this instance.
        setRootTag(root);
        // listeners
        mCallback21 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        mCallback19 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Listeners are built before invalidateAll so the first executeBindings pass finds them
        // non-null when it attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20, the first-pass bit. Each property mask in executeBindings
                // contains it (0x25, 0x23, 0x29, 0x31), so all four properties are read and all
                // listeners attached; for example 0x20 & 0x31 is non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86: id of the viewModel variable
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel) variable);
        }
        else {
            // An id that is not this layout's variable returns false so the caller knows it was
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel ViewModel) {
        // Registers the model as local field 0 so its property changes arrive in onFieldChange,
        // moving the registration off any previous model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new or null model makes all four properties
            // be read again.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change of this binding's own viewModel property, id 86, to its observers.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model, is the only watched object; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed view model property id to its dirty bit (0 means all properties)
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property changed, so bit 0x1 marks all of them dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // Each remaining id sets one bit tied to one property: 24 sets 0x2 for
            // videoPreviewVisibility (mask 0x23), 5 sets 0x4 for previewUrl (0x25), 26 sets 0x8
            // for imagePreviewVisibility (0x29) and 11 sets 0x10 for memeText (0x31).
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Ids for properties this layout does not show return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock; a change made while views are being
        // updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPreviewUrl = null;
        int viewModelVideoPreviewVisibility = 0;
        com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;
        int viewModelImagePreviewVisibility = 0;
        java.lang.String viewModelMemeText = null;

        // Example: after memeText changes, dirtyFlags is 0x10; 0x10 & 0x3f passes, only the 0x31
        // test matches, so memeText is read and both text views set while the previews are left
        // alone.
        if ((dirtyFlags & 0x3fL) != 0) {

            // With a null model each property falls back to null or 0, and visibility 0 is
            // View.VISIBLE, so both previews are then shown.
            if ((dirtyFlags & 0x25L) != 0) {

                    // read viewModel.previewUrl
                    viewModelPreviewUrl = ((viewModel != null) ? viewModel.getPreviewUrl() : null);
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    // read viewModel.videoPreviewVisibility
                    viewModelVideoPreviewVisibility = ((viewModel != null) ? viewModel.getVideoPreviewVisibility() : 0);
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel.imagePreviewVisibility
                    viewModelImagePreviewVisibility = ((viewModel != null) ? viewModel.getImagePreviewVisibility() : 0);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.memeText
                    viewModelMemeText = ((viewModel != null) ? viewModel.getMemeText() : null);
            }
        }
        // Listeners need attaching only on this pass because each looks up mViewModel when
        // clicked, so a later model swap needs no re-attach.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backButton.setOnClickListener(mCallback18);
            // Installs the watcher that calls memeEditTextandroidTextAttrChanged; the other three
            // hooks are null because only the change notice is used.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, memeEditTextandroidTextAttrChanged);
            this.memeLocationBottomButton.setOnClickListener(mCallback22);
            this.memeLocationTopButton.setOnClickListener(mCallback21);
            this.ugcPostButton.setOnClickListener(mCallback19);
            this.ugcPreview.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The same value goes to the editable field and to the preview label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeEditText, viewModelMemeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeTextPreview, viewModelMemeText);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Loads previewUrl into the image preview through LayoutUtil.setGlideImageCrossFade,
            // passing null when there is no model.
            com.welvanex.hangtime.util.LayoutUtil.setGlideImageCrossFade(this.ugcImagePreview, viewModelPreviewUrl);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.ugcImagePreview.setVisibility(viewModelImagePreviewVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.ugcVideoPreview.setVisibility(viewModelVideoPreviewVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 back button, 2 post button, 3 preview
        // frame, 4 top-location button, 5 bottom-location button; with no model the click is
        // dropped.
        switch(sourceId) {
            case 1: {
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBackButtonClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPostTossClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPreviewClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMemeLocationTopClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMemeLocationBottomClicked(callbackArg_0);
                }
                break;
            }
        }
    }
}
