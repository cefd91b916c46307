/*
 * Concrete binding for the meme page that keeps the views in step with the view model in both
 * directions. A long of dirty bits records pending work: 0x1 means the model was replaced or all
 * of its properties changed, 0x2 means previewUrl changed, 0x4 means memeText changed, and 0x8
 * means full setup. setViewModel and the model's property notifications set bits and request a
 * rebind. executeBindings then takes the bits, reads only the getters it needs and updates the
 * views. Text typed into the EditText goes back through an inverse listener, and four click
 * callbacks route to the model through _internalCallbackOnClick.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class FragmentGiphyControlMemePageBindingImpl extends FragmentGiphyControlMemePageBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have no binding expressions are found by id and stored at slots 8, 9 and 10
        // of the bindings array, matching the constructor casts for imgGiphyLogo, headerBarrier
        // and hangBottomnavPlaceholder.
        sViewsWithIds.put(R.id.img_giphy_logo, 8);
        sViewsWithIds.put(R.id.header_barrier, 9);
        sViewsWithIds.put(R.id.hang_bottomnav_placeholder, 10);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener memeEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.memeText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(memeEditText);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            // Reading the field once means a setViewModel call between the null check and the call
            // cannot change which model gets the text; with no model the edit is simply dropped.
            com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setMemeText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public FragmentGiphyControlMemePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total slot count: indices 0 to 7 hold tagged views and 8 to 10 hold the
        // id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGiphyControlMemePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the view model, which uses local id 0 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the layout used to locate these views during mapping, which frees each
        // view's tag.
        this.backButton.setTag(null);
        this.fragmentContainer.setTag(null);
        this.gifPreview.setTag(null);
        this.giphyPostButton.setTag(null);
        this.memeEditText.setTag(null);
        this.memeLocationBottomButton.setTag(null);
        this.memeLocationTopButton.setTag(null);
        this.memeTextPreview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Sets 0x8 so that the first executeBindings installs all listeners and, because 0x8 is
        // part of the 0xb and 0xd masks, also pushes the initial preview and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x8 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit at all means a bind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 86 is viewModel, the only variable this layout has; any other id returns false so the
        // caller knows it was not applied.
        boolean variableSet = true;
        // 86: viewModel
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel ViewModel) {
        // Moves the observer from the previous model to the new one, so that the new model's
        // property changes arrive at onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 appears in both the 0xb and 0xd masks, so replacing the model re-reads both
            // previewUrl and memeText.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own @Bindable viewModel property.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model is the only observed field; changes from any other local id cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 5: previewUrl
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 11: memeText
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // A property id this layout does not use causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPreviewUrl = null;
        java.lang.String viewModelMemeText = null;
        com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;

        // 0xf covers all four bits; with none set, both values stay null.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8. For example, a previewUrl-only change (0x2) gives 0x2 & 0xd = 0,
            // so memeText is neither read nor pushed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.memeText
                    viewModelMemeText = viewModel.getMemeText();
                }
            }
            // 0xb is 0x1|0x2|0x8. For 0x2 this gives 0x2 & 0xb = 2, so the preview is read and
            // reloaded.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.previewUrl
                    viewModelPreviewUrl = viewModel.getPreviewUrl();
                }
            }
        }
        // Listeners are set only in the setup pass; they read mViewModel when they fire, so
        // swapping the model does not require setting them again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(mCallback11);
            this.giphyPostButton.setOnClickListener(mCallback12);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, memeEditTextandroidTextAttrChanged);
            this.memeLocationBottomButton.setOnClickListener(mCallback14);
            this.memeLocationTopButton.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With no model, the URL passed is null.
            com.welvanex.hangtime.util.LayoutUtil.setGlideImageCrossFade(this.gifPreview, viewModelPreviewUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both views get the same string. TextViewBindingAdapter.setText skips the write when
            // the contents are unchanged, which stops a loop with the inverse listener that called
            // setMemeText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeEditText, viewModelMemeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeTextPreview, viewModelMemeText);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;

        switch(sourceId) {
            // 4 is the bottom-location button, 2 the post button, 3 the top-location button and 1
            // the back button, as assigned in the constructor.
            case 4: {
                if (viewModel != null) {
                    viewModel.onMemeLocationBottomClicked(((android.view.View) (callbackArg_0)));
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onPostTossClicked(((android.view.View) (callbackArg_0)));
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onMemeLocationTopClicked(((android.view.View) (callbackArg_0)));
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.onBackButtonClicked(((android.view.View) (callbackArg_0)));
                }
                break;
            }
        }
    }
}
