/*
 * Keeps the profile screen's views in step with a ProfileViewModel, and copies typed email and
 * username text back into it. A change arrives through onFieldChange, which sets a bit in
 * mDirtyFlags and asks for a rebind. The bits are 0x1 emailError, 0x2 email, 0x4 username, 0x8
 * usernameError, 0x10 the view model itself and 0x20 a full refresh. executeBindings later takes
 * and clears those bits and refreshes only the views whose masks they hit. Two
 * InverseBindingListener instances, installed as text watchers on a full refresh, push edits from
 * the two input fields into the view model's ObservableFields.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.viewmodel.activity.ProfileViewModel;

/**
 * One instance serves one inflated profile view tree; views reached only through binding
 * expressions are kept as private fields here, while the rest are handed to the superclass
 * constructor.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    /**
     * Stays null, so mapBindings is told there are no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are found by id and stored at these
        // slots (22 to 26) of the bindings array; the lower slots come from the binding tags on
        // views that do have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_avatar_edit, 22);
        sViewsWithIds.put(R.id.profile_password_change, 23);
        sViewsWithIds.put(R.id.hangSettings_layout, 24);
        sViewsWithIds.put(R.id.user_page_logout_button, 25);
        sViewsWithIds.put(R.id.generic_list_progressBar, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    private OnClickListenerImpl mViewModelOnClickFacebookAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener profileEditEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on every text change of profileEditEmail once executeBindings has installed the
        // watcher. It reads the current text and stores it in viewModel.email; if the view model
        // or its email field is null, the typed text is dropped and the view model never sees it.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(profileEditEmail);
            // localize variables for thread safety
            // viewModel.email
            ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNotNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProfileViewModel viewModel = mViewModel;



            // The null checks are needed each time because the watcher can fire before
            // setViewModel is called or after the view model was set to null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.email;

                viewModelEmailJavaLangObjectNotNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNotNull) {




                    // Setting the field notifies this binding under local id 1, which marks bit
                    // 0x2 and schedules a rebind that writes the same text back into the field;
                    // the setText adapter leaves a TextView alone when its text is already equal,
                    // so typing does not loop.
                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the email listener for profileEditUsername and viewModel.username; its set() marks
     * bit 0x4, whose rebind refreshes both the username label mboundView6 and the edit field.
     */
    private InverseBindingListener profileEditUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            //         is viewModel.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(profileEditUsername);
            // localize variables for thread safety
            // viewModel.username
            ObservableField<java.lang.String> viewModelUsername = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.welvanex.hangtime.viewmodel.activity.ProfileViewModel viewModel = mViewModel;
            // viewModel.username != null
            boolean viewModelUsernameJavaLangObjectNotNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUsername = viewModel.username;

                viewModelUsernameJavaLangObjectNotNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNotNull) {




                    viewModelUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Property for viewModel.email
    private static final int VIEW_MODEL_EMAIL = 1;
    // Property for viewModel.username
    private static final int VIEW_MODEL_USERNAME = 2;
    // Property for viewModel.emailError
    private static final int VIEW_MODEL_EMAIL_ERROR = 0;
    // Property for viewModel.usernameError
    private static final int VIEW_MODEL_USERNAME_ERROR = 3;
    // Property for viewModel
    private static final int VIEW_MODEL = 4;

    /**
     * mapBindings walks the root view tree once and returns the views in slot order; the private
     * constructor then casts each slot to its expected type, so a layout change that alters a
     * view's type or slot makes these casts fail.
     */
    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array: indices 0 to 27 cover every tagged or id'd view in
        // the layout (27 is the edit button's word, tagged after the id'd views).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields this binding tracks, ids 0 to 4, the same ids
        // used with updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[25]
            );
        // Each setTag(null) clears the tag that mapBindings used to find the view, leaving the
        // view's tag free for other code.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.notificationFriendAcceptSwitch.setTag(null);
        this.notificationFriendRequestSwitch.setTag(null);
        this.notificationHangInviteSwitch.setTag(null);
        this.profileActionEdit.setTag(null);
        this.profileActionSave.setTag(null);
        this.profileAvatar.setTag(null);
        this.profileEditEmail.setTag(null);
        this.profileEditUsername.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view. Up
        // to here mDirtyFlags still holds its all-ones initial value; invalidateAll replaces it
        // with 0x20 alone and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x20 is set, yet every mask tested in executeBindings (0x20, 0x30, 0x31, 0x32,
        // 0x34, 0x38) includes it. A full invalidation therefore refreshes every view, and it also
        // installs the text watchers and the feature-link visibilities, which no other bit
        // triggers.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Only requests the rebind; the views are updated later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change is still waiting for executeBindings; the lock is the same
        // one that setViewModel and the onChange methods hold while setting bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the viewModel variable, so a caller can tell the
        // value was not taken; with id 86, a non-null object that is not a ProfileViewModel fails
        // the cast.
        boolean variableSet = true;
        // 86 is the generated id of the viewModel variable
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.activity.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.activity.ProfileViewModel ViewModel) {
        // Moves listening from the previous view model (if any) to this one under local id 4;
        // passing null stops listening. Bit 0x10 hits every mask from 0x30 to 0x38, so the next
        // bind re-reads every getter and re-registers all four ObservableFields of the new
        // instance.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules
        // the rebind.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id that was given to updateRegistration for the observable that
        // changed; returning true tells the base class a rebind is needed, and false means the
        // change is ignored.
        switch (localFieldId) {
            case VIEW_MODEL_EMAIL_ERROR :
                return onChangeViewModelEmailError((ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_EMAIL :
                return onChangeViewModelEmail((ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_USERNAME :
                return onChangeViewModelUsername((ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_USERNAME_ERROR :
                return onChangeViewModelUsernameError((ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.activity.ProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(ObservableField<java.lang.String> ViewModelEmailError, int fieldId) {
        // fieldId 0 is the whole-object change id that ObservableField.set sends; any other id is
        // ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsernameError(ObservableField<java.lang.String> ViewModelUsernameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification (id 0) from the view model marks bit 0x10; a notification
     * for a single property id returns false and refreshes none of the views that depend on the
     * view model's getters.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.activity.ProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock before any view is touched, so a change
        // that arrives during the bind sets fresh bits and is handled by the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.email.get()
        java.lang.String viewModelEmailGet = null;
        // viewModel.email
        ObservableField<java.lang.String> viewModelEmail = null;
        // viewModel.username
        ObservableField<java.lang.String> viewModelUsername = null;
        // viewModel.emailError.get()
        java.lang.String viewModelEmailErrorGet = null;
        // viewModel.usernameError.get()
        java.lang.String viewModelUsernameErrorGet = null;
        // viewModel.usernameError
        ObservableField<java.lang.String> viewModelUsernameError = null;
        // viewModel.isSaving()
        boolean viewModelIsSaving = false;
        // viewModel.goToPolicy()
        android.view.View.OnClickListener viewModelGoToPolicy = null;
        // viewModel.goToTerms()
        android.view.View.OnClickListener viewModelGoToTerms = null;
        // viewModel.getAvatar()
        java.lang.String viewModelGetAvatar = null;
        // viewModel.goToFaq()
        android.view.View.OnClickListener viewModelGoToFaq = null;
        // viewModel.goToRules()
        android.view.View.OnClickListener viewModelGoToRules = null;
        // viewModel.goToFeedback()
        android.view.View.OnClickListener viewModelGoToFeedback = null;
        // viewModel.username.get()
        java.lang.String viewModelUsernameGet = null;
        // viewModel.isHangInviteEnabled()
        boolean viewModelIsHangInviteEnabled = false;
        // viewModel.emailError
        ObservableField<java.lang.String> viewModelEmailError = null;
        // viewModel.isFriendAcceptEnabled()
        boolean viewModelIsFriendAcceptEnabled = false;
        // viewModel.isEditMode()
        boolean viewModelIsEditMode = false;
        // viewModel.isFriendRequestEnabled()
        boolean viewModelIsFriendRequestEnabled = false;
        int viewModelIsEditModeViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelEmailOrFeedback = null;
        com.welvanex.hangtime.viewmodel.activity.ProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelFacebookAction = null;
        OnClickListenerImpl viewModelOnClickFacebookAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGetVersion = null;
        int viewModelIsSavingViewVISIBLEViewGONE = 0;
        int viewModelIsEditModeViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelGoToReddit = null;
        int viewModelIsEditModeViewGONEViewVISIBLE = 0;
        int viewModelIsEditModeViewVISIBLEViewINVISIBLE = 0;

        // Feature-link switches are read only on a full refresh; they are not observed, so a
        // change in FeatureUtil shows only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            if (FeatureUtil.isShowRedditLink()) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if (FeatureUtil.isShowFaqLink()) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if (FeatureUtil.isShowOfficialRulesLink()) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            if (FeatureUtil.isShowPrivacyPolicyLink()) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // 0x3f covers every change bit, and each later mask combines one field bit with 0x30 (view
        // model or full refresh). For example, a change only to viewModel.email leaves dirtyFlags
        // at 0x2, so only the 0x32 block runs: it reads viewModel.email.get() and rewrites
        // profileEditEmail's text alone.
        if ((dirtyFlags & 0x3fL) != 0) {


            // These getters are plain calls and are not observed one by one; they are re-read only
            // when the view model itself notifies (0x10) or on a full refresh (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                    // With a null view model every local keeps its default: booleans are false and
                    // strings and listeners are null. Traced through, isSaving false sets
                    // mboundView21 to GONE. isEditMode false shows profileActionEdit and
                    // mboundView27 and hides profileActionSave, mboundView4 and mboundView5. All
                    // three notification switches end up unchecked.
                    if (viewModel != null) {
                        // read viewModel.isHangInviteEnabled()
                        viewModelIsHangInviteEnabled = viewModel.isHangInviteEnabled();
                        // read viewModel.isSaving()
                        viewModelIsSaving = viewModel.isSaving();
                        // read viewModel.isFriendRequestEnabled()
                        viewModelIsFriendRequestEnabled = viewModel.isFriendRequestEnabled();
                        // read viewModel.getVersion()
                        viewModelGetVersion = viewModel.getVersion();
                        // read viewModel.getFacebookAction()
                        viewModelFacebookAction = viewModel.getFacebookAction();
                        // read viewModel.isFriendAcceptEnabled()
                        viewModelIsFriendAcceptEnabled = viewModel.isFriendAcceptEnabled();
                        // read viewModel.goToFeedback()
                        viewModelGoToFeedback = viewModel.goToFeedback();


                        // A single listener object is kept and reused across binds. setValue
                        // points it at the current view model and returns null when that is null,
                        // so mboundView10's click listener is cleared rather than left calling
                        // onClickFacebook on null.
                        if (mViewModelOnClickFacebookAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickFacebookAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        viewModelOnClickFacebookAndroidViewViewOnClickListener = mViewModelOnClickFacebookAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel.goToReddit()
                        viewModelGoToReddit = viewModel.goToReddit();
                        // read viewModel.emailOrFeedback()
                        viewModelEmailOrFeedback = viewModel.emailOrFeedback();
                        // read viewModel.goToFaq()
                        viewModelGoToFaq = viewModel.goToFaq();
                        // read viewModel.goToPolicy()
                        viewModelGoToPolicy = viewModel.goToPolicy();
                        // read viewModel.goToRules()
                        viewModelGoToRules = viewModel.goToRules();
                        // read viewModel.goToTerms()
                        viewModelGoToTerms = viewModel.goToTerms();
                        // read viewModel.getAvatar()
                        viewModelGetAvatar = viewModel.getAvatar();
                        // read viewModel.isEditMode()
                        viewModelIsEditMode = viewModel.isEditMode();
                    }
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewModelIsSaving) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Edit mode chooses between GONE, which removes a view from layout, and INVISIBLE,
                // which keeps its space. With isEditMode true, profileEditEmail,
                // profileActionSave, mboundView4 and mboundView5 become VISIBLE, mboundView8
                // becomes INVISIBLE, and profileActionEdit and mboundView27 become GONE.
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewModelIsEditMode) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read viewModel.isSaving() ? View.VISIBLE : View.GONE
                    viewModelIsSavingViewVISIBLEViewGONE = ((viewModelIsSaving) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isEditMode() ? View.VISIBLE : View.GONE
                    viewModelIsEditModeViewVISIBLEViewGONE = ((viewModelIsEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isEditMode() ? View.INVISIBLE : View.VISIBLE
                    viewModelIsEditModeViewINVISIBLEViewVISIBLE = ((viewModelIsEditMode) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.isEditMode() ? View.GONE : View.VISIBLE
                    viewModelIsEditModeViewGONEViewVISIBLE = ((viewModelIsEditMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isEditMode() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsEditModeViewVISIBLEViewINVISIBLE = ((viewModelIsEditMode) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


            }


            if ((dirtyFlags & 0x31L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.emailError
                        viewModelEmailError = viewModel.emailError;
                    }
                    // Registration follows whichever emailError field the current view model
                    // holds; registering null drops the listener on the previous field, so fields
                    // of a replaced view model stop triggering rebinds.
                    updateRegistration(0, viewModelEmailError);


                    if (viewModelEmailError != null) {
                        // read viewModel.emailError.get()
                        viewModelEmailErrorGet = viewModelEmailError.get();
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    // The email field is re-registered the same way under local id 1, so a new
                    // view model's email field is observed from this bind on.
                    updateRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.username;
                    }
                    // The username field goes under local id 2, and its value feeds both the label
                    // and the edit field.
                    updateRegistration(2, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.get()
                        viewModelUsernameGet = viewModelUsername.get();
                    }
            }

            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.usernameError
                        viewModelUsernameError = viewModel.usernameError;
                    }
                    // The usernameError field goes under local id 3; when the view model is null
                    // this unregisters the old field and the error text stays null.
                    updateRegistration(3, viewModelUsernameError);


                    if (viewModelUsernameError != null) {
                        // read viewModel.usernameError.get()
                        viewModelUsernameErrorGet = viewModelUsernameError.get();
                    }
            }
        }
        // Every value in this block comes from the view model's plain getters, so it runs only on
        // a view model notification or a full refresh. The goTo* methods are called on each such
        // bind to supply the row click listeners; with a null view model they are all set to null.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView10.setOnClickListener(viewModelOnClickFacebookAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelFacebookAction);
            this.mboundView14.setOnClickListener(viewModelGoToFeedback);
            this.mboundView15.setOnClickListener(viewModelGoToReddit);
            this.mboundView16.setOnClickListener(viewModelGoToFaq);
            this.mboundView17.setOnClickListener(viewModelGoToRules);
            this.mboundView18.setOnClickListener(viewModelGoToTerms);
            this.mboundView19.setOnClickListener(viewModelGoToPolicy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelGetVersion);
            this.mboundView21.setVisibility(viewModelIsSavingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelIsEditModeViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelIsEditModeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelEmailOrFeedback);
            this.mboundView8.setVisibility(viewModelIsEditModeViewINVISIBLEViewVISIBLE);
            CompoundButtonBindingAdapter.setChecked(this.notificationFriendAcceptSwitch, viewModelIsFriendAcceptEnabled);
            CompoundButtonBindingAdapter.setChecked(this.notificationFriendRequestSwitch, viewModelIsFriendRequestEnabled);
            CompoundButtonBindingAdapter.setChecked(this.notificationHangInviteSwitch, viewModelIsHangInviteEnabled);
            this.profileActionEdit.setVisibility(viewModelIsEditModeViewGONEViewVISIBLE);
            this.mboundView27.setVisibility(viewModelIsEditModeViewGONEViewVISIBLE);
            this.profileActionSave.setVisibility(viewModelIsEditModeViewVISIBLEViewGONE);
            // The avatar string is handed to BaseViewModel.loadImage together with profileAvatar
            // on every view model or full refresh, even when the string is unchanged.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadImage(this.profileAvatar, viewModelGetAvatar);
            this.profileEditEmail.setVisibility(viewModelIsEditModeViewVISIBLEViewINVISIBLE);
        }
        // Runs only on a full refresh. The feature flags are read again here, not taken from the
        // earlier branch. setTextWatcher replaces any watcher it installed before, so a repeated
        // full refresh does not stack watchers on the two edit fields.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView15.setVisibility(FeatureUtil.isShowRedditLink()? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView16.setVisibility(FeatureUtil.isShowFaqLink()? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView17.setVisibility(FeatureUtil.isShowOfficialRulesLink()? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView19.setVisibility(FeatureUtil.isShowPrivacyPolicyLink()? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileEditEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, profileEditEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileEditUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, profileEditUsernameandroidTextAttrChanged);
        }
        // Text is written only when its own field bit or the view model bit is set, so a rebind
        // caused by an error change does not rewrite the text being edited.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelUsernameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileEditUsername, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileEditEmail, viewModelEmailGet);
        }
        // A non-null error string shows on the edit field; null clears the error.
        if ((dirtyFlags & 0x31L) != 0) {

            this.profileEditEmail.setError(viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.profileEditUsername.setError(viewModelUsernameErrorGet);
        }
    }
    /**
     * Forwards clicks to the view model's onClickFacebook. It holds the view model given to
     * setValue, and executeBindings hands it to a view only when that value is non-null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.activity.ProfileViewModel value;
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.activity.ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having been called with a non-null view model before any click
            // reaches this listener.
            this.value.onClickFacebook(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
