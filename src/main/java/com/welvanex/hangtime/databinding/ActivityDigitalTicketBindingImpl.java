/*
 * Keeps the digital-ticket screen's views in step with a DigitalTicketViewModel. setViewModel, and
 * the change callbacks of the model and of its token, email and error fields, each set one bit in
 * mDirtyFlags and ask for a rebind. executeBindings then snapshots and clears the bits, reads only
 * the model values whose bits are set, and writes them into the views. Clicks go through three
 * small listener classes that are cached on this binding and pointed at the current model on each
 * rebind. Every read and write of mDirtyFlags happens under the binding's own lock, since change
 * callbacks can arrive while a pass is running.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel;

public class ActivityDigitalTicketBindingImpl extends ActivityDigitalTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title and description are found by id; mapBindings puts them at slots 7 and 8,
        // while slots 0 to 6 hold the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_ticket_title, 7);
        sViewsWithIds.put(R.id.activity_ticket_desc, 8);
    }
    /**
     * Cached listener instances, created on the first pass with a non-null model and reused
     * afterwards, so a new model repoints them instead of allocating new ones.
     */
    private OnClickListenerImpl mViewModelClickExitAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOpenBrowserToUrlAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelClickValidateAndroidViewViewOnClickListener;

    public ActivityDigitalTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the view array: slots 0 to 8, one per view handed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDigitalTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local field ids 0 to 3 in onFieldChange:
        // token, email, error and the model itself.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        // Tags are cleared on the views in slots 0 to 6; the title and description at slots 7 and
        // 8 are not touched here.
        this.activityMoreInfo.setTag(null);
        this.activityTicketBg.setTag(null);
        this.activityTicketButton.setTag(null);
        this.activityTicketEmail.setTag(null);
        this.activityTicketError.setTag(null);
        this.activityTicketExitButton.setTag(null);
        this.activityTicketToken.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every field set; it replaces the all-ones initial flag
        // word with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and every mask tested in executeBindings includes it, so this
                // one bit makes the next pass refresh every view.
                mDirtyFlags = 0x10L;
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
        // 86 is the id of the viewModel variable
        if (86 == variableId) {
            setViewModel((DigitalTicketViewModel) variable);
        }
        else {
            // Any other id is reported back as unused through the return value.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DigitalTicketViewModel ViewModel) {
        // Moves the slot-3 listener onto the new model, so notifications from a previous model no
        // longer reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside all four masks that read from the model (0x18, 0x19, 0x1a and
            // 0x1c), so a new model refreshes every bound view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each handler turns a change in
        // its slot into one dirty bit. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToken((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((DigitalTicketViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 signals a change of the whole observable
    private boolean onChangeViewModelToken(androidx.databinding.ObservableField<java.lang.String> ViewModelToken, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A notification for a specific property id is ignored, leaving the token text unchanged.
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.databinding.ObservableField<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DigitalTicketViewModel ViewModel, int fieldId) {
        // For the model itself, a notification with a nonzero property id returns false. Only a
        // whole-object change sets 0x8 and re-reads everything that depends on the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while values are being
        // read sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelToken = null;
        boolean viewModelIsMoreInfoUrlPresent = false;
        java.lang.String viewModelTokenGet = null;
        // Read once into a local so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelHasTokenErrorViewBindingAdaptersIsVisibleActivityTicketTokenAndroidDrawableEdittextGreyBackgroundActivityTicketTokenAndroidDrawableEdittextGreyBackgroundRedOutline = null;
        android.graphics.drawable.Drawable viewModelHasEmailErrorViewBindingAdaptersIsVisibleActivityTicketEmailAndroidDrawableEdittextGreyBackgroundActivityTicketEmailAndroidDrawableEdittextGreyBackgroundRedOutline = null;
        java.lang.String viewModelErrorGet = null;
        android.text.TextWatcher viewModelEmailWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelError = null;
        boolean viewModelHasTokenError = false;
        boolean viewModelHasEmailError = false;
        int ViewModelHasErrorViewVISIBLEViewGONE = 0;
        int ViewModelIsMoreInfoUrlPresentViewVISIBLEViewGONE = 0;
        OnClickListenerImpl1 viewModelOpenBrowserToUrlAndroidViewViewOnClickListener = null;
        android.text.TextWatcher viewModelTokenWatcher = null;
        boolean viewModelHasError = false;
        boolean viewModelIsFormFilled = false;
        OnClickListenerImpl2 viewModelClickValidateAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        OnClickListenerImpl viewModelClickExitAndroidViewViewOnClickListener = null;
        android.widget.TextView.OnEditorActionListener viewModelTokenEditorAction = null;

        // 0x1f covers bits 0 to 4, the only bits mDirtyFlags receives, and each group below tests
        // a narrower mask. For example, after only the token field changes the snapshot is 0x1:
        // this block runs, the 0x18 group is skipped, the 0x19 group re-reads the token, and
        // further down only the token text is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means the model was replaced or everything was invalidated. The model's
            // methods, watchers and listeners are read only then, not when one of its fields
            // changes.
            if ((dirtyFlags & 0x18L) != 0) {
                    // With a null model every local keeps its default. The listeners stay null,
                    // both error flags are false, the submit button is disabled, both inputs get
                    // the grey background, and the error text and more-info button are GONE.
                    if (viewModel != null) {
                        // read viewModel.tokenEditorAction
                        viewModelTokenEditorAction = viewModel.tokenEditorAction;
                        // read viewModel.hasEmailError()
                        viewModelHasEmailError = viewModel.hasEmailError();
                        // read viewModel.hasTokenError()
                        viewModelHasTokenError = viewModel.hasTokenError();
                        // read viewModel::clickExit
                        OnClickListenerImpl viewModelClickExitAndroidViewViewOnClickListener_1 = mViewModelClickExitAndroidViewViewOnClickListener;
                        // Reuses the cached listener when there is one, otherwise creates and
                        // caches it; the other two listeners follow the same pattern.
                        viewModelClickExitAndroidViewViewOnClickListener = (viewModelClickExitAndroidViewViewOnClickListener_1 == null) ? (mViewModelClickExitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : viewModelClickExitAndroidViewViewOnClickListener_1;
                        // Inside this branch the model is non-null, so setValue hands back the
                        // listener itself.
                        viewModelClickExitAndroidViewViewOnClickListener = viewModelClickExitAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::openBrowserToUrl
                        OnClickListenerImpl1 viewModelOpenBrowserToUrlAndroidViewViewOnClickListener_1 = mViewModelOpenBrowserToUrlAndroidViewViewOnClickListener;
                        viewModelOpenBrowserToUrlAndroidViewViewOnClickListener = (viewModelOpenBrowserToUrlAndroidViewViewOnClickListener_1 == null) ? (mViewModelOpenBrowserToUrlAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : viewModelOpenBrowserToUrlAndroidViewViewOnClickListener_1;
                        viewModelOpenBrowserToUrlAndroidViewViewOnClickListener = viewModelOpenBrowserToUrlAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::clickValidate
                        OnClickListenerImpl2 viewModelClickValidateAndroidViewViewOnClickListener_1 = mViewModelClickValidateAndroidViewViewOnClickListener;
                        viewModelClickValidateAndroidViewViewOnClickListener = (viewModelClickValidateAndroidViewViewOnClickListener_1 == null) ? (mViewModelClickValidateAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : viewModelClickValidateAndroidViewViewOnClickListener_1;
                        viewModelClickValidateAndroidViewViewOnClickListener = viewModelClickValidateAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel.emailWatcher
                        viewModelEmailWatcher = viewModel.emailWatcher;
                        // read viewModel.isMoreInfoUrlPresent()
                        viewModelIsMoreInfoUrlPresent = viewModel.isMoreInfoUrlPresent();
                        // read viewModel.hasError()
                        viewModelHasError = viewModel.hasError();
                        // read viewModel.isFormFilled()
                        viewModelIsFormFilled = viewModel.isFormFilled();
                        // read viewModel.tokenWatcher
                        viewModelTokenWatcher = viewModel.tokenWatcher;
                    }
                // These four checks set bits above 0x1f in the local snapshot only, one bit per
                // outcome of each condition. For example, a false hasEmailError sets 0x20 and a
                // true one sets 0x40. mDirtyFlags is not touched by them.
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelHasEmailError) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelHasTokenError) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelIsMoreInfoUrlPresent) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelHasError) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewModel.hasEmailError() ? @drawable/edittext_grey_background_red_outline : @drawable/edittext_grey_background
                    viewModelHasEmailErrorViewBindingAdaptersIsVisibleActivityTicketEmailAndroidDrawableEdittextGreyBackgroundActivityTicketEmailAndroidDrawableEdittextGreyBackgroundRedOutline = ((viewModelHasEmailError) ? (getDrawableFromResource(activityTicketEmail, R.drawable.edittext_grey_background_red_outline)) : (getDrawableFromResource(activityTicketEmail, R.drawable.edittext_grey_background)));
                    // read ViewModel.hasTokenError() ? @drawable/edittext_grey_background_red_outline : @drawable/edittext_grey_background
                    viewModelHasTokenErrorViewBindingAdaptersIsVisibleActivityTicketTokenAndroidDrawableEdittextGreyBackgroundActivityTicketTokenAndroidDrawableEdittextGreyBackgroundRedOutline = ((viewModelHasTokenError) ? (getDrawableFromResource(activityTicketToken, R.drawable.edittext_grey_background_red_outline)) : (getDrawableFromResource(activityTicketToken, R.drawable.edittext_grey_background)));
                    // read ViewModel.isMoreInfoUrlPresent() ? View.VISIBLE : View.GONE
                    ViewModelIsMoreInfoUrlPresentViewVISIBLEViewGONE = ((viewModelIsMoreInfoUrlPresent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewModel.hasError() ? View.VISIBLE : View.GONE
                    ViewModelHasErrorViewVISIBLEViewGONE = ((viewModelHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x19 is the token bit plus the model and invalidate bits, so a replaced model's
            // token field is picked up here too.
            if ((dirtyFlags & 0x19L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.token
                        viewModelToken = viewModel.token;
                    }
                    // Runs even when viewModelToken is null, which drops the listener in slot 0.
                    // Otherwise it moves the listener to the current token field, so later edits
                    // reach onChangeViewModelToken.
                    updateRegistration(0, viewModelToken);


                    if (viewModelToken != null) {
                        // read ViewModel.token.get()
                        viewModelTokenGet = viewModelToken.get();
                    }
            }
            // Email and error follow the same steps as the token, with masks 0x1a and 0x1c and
            // slots 1 and 2.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read ViewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.error;
                    }
                    updateRegistration(2, viewModelError);


                    if (viewModelError != null) {
                        // read ViewModel.error.get()
                        viewModelErrorGet = viewModelError.get();
                    }
            }
        }
        // Applies the values read in the 0x18 group; with a null model these are the defaults
        // above, so all three click listeners are cleared.
        if ((dirtyFlags & 0x18L) != 0) {

            this.activityMoreInfo.setOnClickListener(viewModelOpenBrowserToUrlAndroidViewViewOnClickListener);
            this.activityMoreInfo.setVisibility(ViewModelIsMoreInfoUrlPresentViewVISIBLEViewGONE);
            this.activityTicketButton.setOnClickListener(viewModelClickValidateAndroidViewViewOnClickListener);
            // Enabled state follows isFormFilled as read during the last pass that included 0x18,
            // not on each field change.
            this.activityTicketButton.setEnabled(viewModelIsFormFilled);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.activityTicketEmail, viewModelHasEmailErrorViewBindingAdaptersIsVisibleActivityTicketEmailAndroidDrawableEdittextGreyBackgroundActivityTicketEmailAndroidDrawableEdittextGreyBackgroundRedOutline);
            this.activityTicketEmail.addTextChangedListener(viewModelEmailWatcher);
            this.activityTicketError.setVisibility(ViewModelHasErrorViewVISIBLEViewGONE);
            this.activityTicketExitButton.setOnClickListener(viewModelClickExitAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.activityTicketToken, viewModelHasTokenErrorViewBindingAdaptersIsVisibleActivityTicketTokenAndroidDrawableEdittextGreyBackgroundActivityTicketTokenAndroidDrawableEdittextGreyBackgroundRedOutline);
            this.activityTicketToken.addTextChangedListener(viewModelTokenWatcher);
            this.activityTicketToken.setOnEditorActionListener(viewModelTokenEditorAction);
        }
        // Each text is written under the same mask its value was read under, so a text is never
        // set from a value this pass did not read.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTicketEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTicketError, viewModelErrorGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTicketToken, viewModelTokenGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that clickExit calls go to; the same instance is shared across passes
         * through the cached field.
         */
        private com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value;
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // attaching one with no model to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickExit(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to openBrowserToUrl;
     * OnClickListenerImpl2 does the same for clickValidate.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value;
        public OnClickListenerImpl1 setValue(com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.openBrowserToUrl(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value;
        public OnClickListenerImpl2 setValue(com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickValidate(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.token
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.hasEmailError() ? @drawable/edittext_grey_background_red_outline : @drawable/edittext_grey_background
        flag 6 (0x40L): viewModel.hasEmailError() ? @drawable/edittext_grey_background_red_outline : @drawable/edittext_grey_background
        flag 7 (0x80L): viewModel.hasTokenError() ? @drawable/edittext_grey_background_red_outline : @drawable/edittext_grey_background
        flag 8 (0x100L): viewModel.hasTokenError() ? @drawable/edittext_grey_background_red_outline : @drawable/edittext_grey_background
        flag 9 (0x200L): viewModel.hasError() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.hasError() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isMoreInfoUrlPresent() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isMoreInfoUrlPresent() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
