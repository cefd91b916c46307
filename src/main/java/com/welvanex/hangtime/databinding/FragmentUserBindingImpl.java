/*
 * Binds a UserViewModel to the user-profile layout. It finds the layout's views in a 20-slot
 * array. Whenever the model is set or reports a change, it recomputes texts, click listeners and
 * visibilities, writes them to those views and passes the model into the two included layout
 * bindings. All work goes through mDirtyFlags: setters and change callbacks OR in bits and request
 * a rebind, and executeBindings takes and clears the bits under the object lock before doing
 * anything. Low bits say what changed (0x1 level include, 0x2 info include, 0x4 view model, 0x8
 * full invalidate); higher bits record which branch each boolean took during a pass.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 20 slots, one per mapped view. The container in slot 2 hosts the two included
        // layouts, and their bindings land in slots 13 and 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, 
            new String[] {"user_part_level", "user_part_info"},
            new int[] {13, 14},
            new int[] {R.layout.user_part_level,
                R.layout.user_part_info});
        // Views reached only by id fill slots 15 to 18, after the tagged and included views; the
        // more-options button's word is tagged into slot 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_fragment_level_badge_image, 15);
        sViewsWithIds.put(R.id.user_hang_title, 16);
        sViewsWithIds.put(R.id.user_fragment_achievements_grid, 17);
        sViewsWithIds.put(R.id.user_fragment_achievements_message, 18);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView1;
    /**
     * mboundView10 and mboundView12 are both progress bars and always receive the same loading
     * visibility.
     */
    @NonNull
    private final ProgressBar mboundView10;
    @NonNull
    private final ProgressBar mboundView12;
    @NonNull
    private final ConstraintLayout mboundView2;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView19;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs, so the first executeBindings sees a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's tagged views, the included bindings and the id-mapped
        // views into a 20-entry array, which the private constructor unpacks. The static tables it
        // reads are already built, because class initialization runs before any constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots, matching the three cases in onFieldChange. The
        // casts are positional, so each index must agree with the layout's tags and the static
        // tables; for example, slot 9 is the invite button, 3 the avatar and 13 the level include.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (com.welvanex.hangtime.view.StaticGridView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.welvanex.hangtime.databinding.UserPartInfoBinding) bindings[14]
            , (com.welvanex.hangtime.databinding.UserPartLevelBinding) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            );
        // Clearing each tag after mapping removes the marker mapBindings used to find the view.
        // The id-mapped views in slots 15 to 18 are not cleared here.
        this.fragmentChannelsInviteButton.setTag(null);
        this.fragmentChannelsInviteToHangButton.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.userFragmentAvatar.setTag(null);
        this.userFragmentRedeemButton.setTag(null);
        this.userFragmentRoot.setTag(null);
        this.userFragmentUsername.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x8 bit alone makes executeBindings reread every
                // model value, so any pending partial bits add nothing.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated as well, so both of them redraw on the same pass
        // as this layout.
        userFragmentLevel.invalidateAll();
        userFragmentInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either included binding still has dirty state, checking
        // its own flags first under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userFragmentLevel.hasPendingBindings()) {
            return true;
        }
        if (userFragmentInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 86 is the only variable id this binding accepts; any other id returns false, telling
            // the caller the variable was not applied here.
            if (86 == variableId) {
                setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Registration slot 2 makes the model's change notifications arrive in onFieldChange as
        // localFieldId 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's property 86, then schedules executeBindings to
        // consume the 0x4 bit.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings use the same lifecycle owner as this one.
        userFragmentLevel.setLifecycleOwner(lifecycleOwner);
        userFragmentInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by registration slot. An unknown slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUserFragmentLevel((com.welvanex.hangtime.databinding.UserPartLevelBinding) object, fieldId);
            case 1 :
                return onChangeUserFragmentInfo((com.welvanex.hangtime.databinding.UserPartInfoBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserFragmentLevel(com.welvanex.hangtime.databinding.UserPartLevelBinding UserFragmentLevel, int fieldId) {
        // Only a notification with field id 0 marks the level include dirty; any other field id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserFragmentInfo(com.welvanex.hangtime.databinding.UserPartInfoBinding UserFragmentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x4, the same bit setViewModel sets, so the next pass rereads every
        // getter of the model.
        if (fieldId == 0) {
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
        // Copies and clears the flags in one locked step, so a change that lands during the pass
        // sets fresh bits for the next rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetLevel = null;
        android.view.View.OnClickListener viewModelOnClickCtaJavaLangObjectAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGetName = null;
        int viewModelShowInviteToHang = 0;
        android.view.View.OnClickListener viewModelOnInviteToHangClickJavaLangObjectAndroidViewViewOnClickListener = null;
        // The model is read once into a local, so the whole pass works against one instance even
        // if setViewModel runs meanwhile.
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnMoreOptionsClickedJavaLangObjectAndroidViewViewOnClickListener = null;
        int viewModelShowOnlineIndicator = 0;
        int viewModelLoadingVisibility = 0;
        boolean viewModelIsCtaEnabled = false;
        java.lang.String viewModelGetAvatar = null;
        int viewModelShowCurrentUserItems = 0;
        int viewModelMoreOptionsVisibility = 0;
        boolean viewModelIsOnline = false;
        android.view.View.OnClickListener viewModelOnRedeemButtonClickedJavaLangObjectAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGetCtaText = null;
        int viewModelContentVisibility = 0;
        boolean viewModelIsLoadingUser = false;
        boolean viewModelIsCurrentUser = false;
        boolean viewModelHasCta = false;
        java.lang.String viewModelGetTextForInviteToHangBtn = null;
        boolean viewModelDoesUserOwnHangs = false;
        int viewModelCtaVisibility = 0;
        int viewModelInviteButtonVisibility = 0;

        // 0xc covers a new or changed model (0x4) and a full invalidate (0x8). Changes that come
        // only from the included bindings (0x1, 0x2) skip to the executeBindingsOn calls at the
        // end.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model every value stays at its default of false or null. The code
                // below turns that into content VISIBLE, progress bars GONE, more-options VISIBLE,
                // redeem button GONE and both invite buttons INVISIBLE.
                if (viewModel != null) {
                    // read viewModel.onRedeemButtonClicked()
                    viewModelOnRedeemButtonClickedJavaLangObjectAndroidViewViewOnClickListener = viewModel.onRedeemButtonClicked();
                    // read viewModel.getLevel()
                    viewModelGetLevel = viewModel.getLevel();
                    // read viewModel.isOnline()
                    viewModelIsOnline = viewModel.isOnline();
                    // read viewModel.getTextForInviteToHangBtn()
                    viewModelGetTextForInviteToHangBtn = viewModel.getTextForInviteToHangBtn();
                    // read viewModel.doesUserOwnHangs()
                    viewModelDoesUserOwnHangs = viewModel.doesUserOwnHangs();
                    // read viewModel.onCtaClick()
                    viewModelOnClickCtaJavaLangObjectAndroidViewViewOnClickListener = viewModel.onCtaClick();
                    // read viewModel.isCurrentUser()
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                    // read viewModel.getCtaText()
                    viewModelGetCtaText = viewModel.getCtaText();
                    // read viewModel.isLoadingUser()
                    viewModelIsLoadingUser = viewModel.isLoadingUser();
                    // read viewModel.onInviteToHangClick()
                    viewModelOnInviteToHangClickJavaLangObjectAndroidViewViewOnClickListener = viewModel.onInviteToHangClick();
                    // read viewModel.isCtaEnabled()
                    viewModelIsCtaEnabled = viewModel.isCtaEnabled();
                    // read viewModel.onMoreOptionsClicked()
                    viewModelOnMoreOptionsClickedJavaLangObjectAndroidViewViewOnClickListener = viewModel.onMoreOptionsClicked();
                    // read viewModel.getAvatar()
                    viewModelGetAvatar = viewModel.getAvatar();
                    // read viewModel.getName()
                    viewModelGetName = viewModel.getName();
                }


                // Each of these blocks records the chosen branch in high bits. Of those bits, only
                // 0x10000 (user not loading) is tested later.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelIsOnline) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelDoesUserOwnHangs) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelIsCurrentUser) {
                            dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelIsLoadingUser) {
                            dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                    }
                }


                // INVISIBLE keeps the to-hang button's space in the layout when the user owns no
                // hangs, whereas the online indicator uses GONE and gives up its space.
                viewModelShowInviteToHang = ((viewModelDoesUserOwnHangs) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // While loading, the content is hidden but still laid out and the progress bars
                // are shown; otherwise the bars are GONE. Exactly one of the two is visible at a
                // time.
                viewModelContentVisibility = ((viewModelIsLoadingUser) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                viewModelShowOnlineIndicator = ((viewModelIsOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // For the current user, the more-options icon and its word are removed and the
                // redeem button is shown; for any other user, the reverse.
                viewModelMoreOptionsVisibility = ((viewModelIsCurrentUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelShowCurrentUserItems = ((viewModelIsCurrentUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelLoadingVisibility = ((viewModelIsLoadingUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // read viewModel.hasCta()
        if ((dirtyFlags & 0x10000L) != 0) {
                // hasCta is read only when 0x10000 is set, that is, when the model was reread and
                // the user is not loading. While loading, the CTA's visibility is overridden
                // below, so the getter is skipped.
                if (viewModel != null) {
                    viewModelHasCta = viewModel.hasCta();
                }
                if((dirtyFlags & 0x10000L) != 0) {
                    if(viewModelHasCta) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                viewModelCtaVisibility = ((viewModelHasCta) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
                // Example: loading false and hasCta false give ctaVisibility INVISIBLE, so the
                // invite button is INVISIBLE. Loading true gives GONE without consulting hasCta,
                // whose local is then left at 0.
                viewModelInviteButtonVisibility = ((viewModelIsLoadingUser) ? (android.view.View.GONE) : (viewModelCtaVisibility));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Views are written only on a model-driven pass and only after every value has been
            // computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentChannelsInviteButton, viewModelGetCtaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentChannelsInviteToHangButton, viewModelGetTextForInviteToHangBtn);
            this.mboundView1.setVisibility(viewModelContentVisibility);
            this.mboundView10.setVisibility(viewModelLoadingVisibility);
            this.mboundView12.setVisibility(viewModelLoadingVisibility);
            this.mboundView4.setVisibility(viewModelMoreOptionsVisibility);
            this.mboundView19.setVisibility(viewModelMoreOptionsVisibility);
            this.mboundView4.setOnClickListener(viewModelOnMoreOptionsClickedJavaLangObjectAndroidViewViewOnClickListener);
            this.mboundView5.setVisibility(viewModelShowOnlineIndicator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGetLevel);
            // The avatar goes through BaseViewModel.loadAvatarImage rather than a plain setter; it
            // receives null when no model is set.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userFragmentAvatar, viewModelGetAvatar);
                // Both included bindings receive the same model here, before executeBindingsOn
                // runs them below, so their own passes see the current instance.
                this.userFragmentInfo.setViewModel(viewModel);
                this.userFragmentLevel.setViewModel(viewModel);
            this.userFragmentRedeemButton.setVisibility(viewModelShowCurrentUserItems);
            this.userFragmentRedeemButton.setOnClickListener(viewModelOnRedeemButtonClickedJavaLangObjectAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userFragmentUsername, viewModelGetName);

            this.fragmentChannelsInviteButton.setOnClickListener(viewModelOnClickCtaJavaLangObjectAndroidViewViewOnClickListener);
            this.fragmentChannelsInviteButton.setVisibility(viewModelInviteButtonVisibility);
            // Enabled state comes from isCtaEnabled, independent of visibility, so the button can
            // be visible but disabled.
            this.fragmentChannelsInviteButton.setEnabled(viewModelIsCtaEnabled);
            this.fragmentChannelsInviteToHangButton.setOnClickListener(viewModelOnInviteToHangClickJavaLangObjectAndroidViewViewOnClickListener);
            this.fragmentChannelsInviteToHangButton.setVisibility(viewModelShowInviteToHang);
        }
        // The included bindings are flushed on every pass, after this layout's own writes, because
        // their pending changes (bits 0x1 and 0x2) are not handled above.
        executeBindingsOn(userFragmentLevel);
        executeBindingsOn(userFragmentInfo);
    }
}
