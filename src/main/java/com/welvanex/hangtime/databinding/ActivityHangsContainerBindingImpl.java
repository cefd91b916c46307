/*
 * Binds the hangs container screen's views to a HangsContainerViewModel and sends four views'
 * clicks back to it. The constructor collects views into slots, hands them to the base class and
 * calls invalidateAll, so the first executeBindings pass reads every property and attaches the
 * click listeners. Afterward setViewModel and onChangeViewModel set dirty bits under the object's
 * lock and ask for a rebind. executeBindings then takes and clears those bits, and reads and
 * applies only the properties whose masks they hit. Clicks go through listener objects built with
 * ids 1 to 4 into _internalCallbackOnClick, which calls the view model that is current at click
 * time.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

/**
 * Implements OnClickListener.Listener so the four click listener objects can call back into
 * _internalCallbackOnClick, each passing its own id.
 */
public class ActivityHangsContainerBindingImpl extends ActivityHangsContainerBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    /**
     * Null because there are no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and put in slots 16 to 40. Slots 0 to
        // 15 and 41 to 44 (the round buttons' words) hold the views that mapBindings finds through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot in the bindings array; for example the view with id
        // home_container lands in bindings[16], which the private constructor casts to
        // ConstraintLayout. Moving a view to another slot here needs the matching index changed in
        // that constructor.
        sViewsWithIds.put(R.id.home_container, 16);
        sViewsWithIds.put(R.id.home_toolbar, 17);
        sViewsWithIds.put(R.id.hang_video_toolbar, 18);
        sViewsWithIds.put(R.id.playlistOrSettings, 19);
        sViewsWithIds.put(R.id.title_container, 20);
        sViewsWithIds.put(R.id.hangs_container_layout, 21);
        sViewsWithIds.put(R.id.video_container, 22);
        sViewsWithIds.put(R.id.hang_video, 23);
        sViewsWithIds.put(R.id.jumbotron_container, 24);
        sViewsWithIds.put(R.id.jumbotron, 25);
        sViewsWithIds.put(R.id.frame_for_hangfragment, 26);
        sViewsWithIds.put(R.id.action_palette_container, 27);
        sViewsWithIds.put(R.id.selection_screen_view_pager, 28);
        sViewsWithIds.put(R.id.hang_video_slate, 29);
        sViewsWithIds.put(R.id.hang_video_slate_image, 30);
        sViewsWithIds.put(R.id.hang_emotes_view, 31);
        sViewsWithIds.put(R.id.hang_notif_chip, 32);
        sViewsWithIds.put(R.id.hang_loadingPlaceholderView, 33);
        sViewsWithIds.put(R.id.hang_progressbar_padding1, 34);
        sViewsWithIds.put(R.id.bottom_nav_view_bar, 35);
        sViewsWithIds.put(R.id.space_bottom_nav_view_fab_left, 36);
        sViewsWithIds.put(R.id.bottom_nav_view, 37);
        sViewsWithIds.put(R.id.space_bottom_nav_view_fab_chat, 38);
        sViewsWithIds.put(R.id.slidein_nav_view, 39);
        sViewsWithIds.put(R.id.slidein_avatar_view, 40);
    }
    /**
     * Text views in slots 41 to 44 that the base class has no field for; executeBindings gives
     * each the visibility of one fab view: 41 with fabLeft, 42 with fabLeftDisable, 43 with
     * fabChat and 44 with fabChatDisable.
     */
    @NonNull
    private final android.widget.TextView mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.TextView mboundView43;
    @NonNull
    private final android.widget.TextView mboundView44;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * The constructor builds each callback with its own id: mCallback32 to mCallback35 carry ids 1
     * to 4, which _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * Runs mapBindings over the view tree under root to fill the slot array, then hands the array
     * to the private constructor.
     */
    public ActivityHangsContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the highest slot (44) plus one. A new entry above 44 needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the base class's field types in the base constructor's parameter order,
     * so a layout change that alters a view's type gives a ClassCastException here, and a moved
     * slot gives the wrong view. The 1 is the count of observed local fields; the only one is the
     * view model registered in setViewModel.
     */
    private ActivityHangsContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[26]
            , (com.welvanex.hangtime.view.EmoteCanvasView) bindings[31]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[34]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (com.welvanex.hangtime.view.ViewPagerUnswipable) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.navigation.NavigationView) bindings[39]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ScrollView) bindings[22]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // stay on the views after binding.
        this.actionPaletteHideRegion.setTag(null);
        this.drawerContainer.setTag(null);
        this.fabChat.setTag(null);
        this.fabChatDisable.setTag(null);
        this.fabLeft.setTag(null);
        this.fabLeftDisable.setTag(null);
        this.hangMemberContainer.setTag(null);
        this.hangMemberCount.setTag(null);
        this.hangName.setTag(null);
        this.hangPlaylist.setTag(null);
        this.hangRefresh.setTag(null);
        this.hangVideoLiveIndicatorHca.setTag(null);
        this.homeBackground.setTag(null);
        this.logoHorizontalColor.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.personImg.setTag(null);
        this.slideinMenuButton.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // listeners
        mCallback35 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        mCallback32 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        // Must come after the callback fields are set, because the bit 0x1000 it sets makes
        // executeBindings attach mCallback32 to mCallback35 to their views.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x1000 alone. Every mask in executeBindings includes 0x1000,
     * so the next pass rereads every view model property, and the click listeners are attached
     * only in passes where this bit is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for executeBindings, which clears them all when it starts.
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

    /**
     * Accepts only variable id 86 and routes it to setViewModel; any other id is ignored and
     * reported by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model in observed slot 0, replacing any earlier registration there, so its
     * change notifications reach onFieldChange. Bit 0x1 is in every property mask, so the next
     * pass rereads all twelve properties. It leaves 0x1000 unset, so the listeners are not
     * attached again; they need no update because clicks read mViewModel when they happen. With
     * null, every read is skipped and the views get null text, visibility 0 and tint 0.
     */
    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding know that variable 86 has changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Slot 0, the view model registered in setViewModel, is the only observed slot; a change from
     * any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property change id into one dirty bit and returns true so a rebind follows; id 0, a
     * change of the whole object, sets 0x1, which rereads everything. For example id 66 sets
     * 0x100, which only the mask 0x1101 in executeBindings hits, so only fabLeft and mboundView41
     * get a new visibility. Unknown ids return false and change nothing.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock before reading, so a change that arrives
     * during the pass sets fresh bits and is applied by a later pass instead of being lost. Each
     * view is written under the same mask as the read that feeds it, so a skipped read never
     * overwrites a view with a default.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model is null: strings stay null, and visibilities
        // and the tint stay 0, and visibility 0 is View.VISIBLE.
        java.lang.String viewModelTitle = null;
        int viewModelUserCountIconTintColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLiveIndVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFabRighttVisibilty = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFabLeftDisableVisibilty = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHorLogoVisibility = 0;
        java.lang.String viewModelMemberCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFabLeftVisibilty = 0;
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPlaylistVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFabRighttDisableVisibilty = 0;
        java.lang.String viewModelBackgroundUrl = null;

        // 0x1fff covers all thirteen bits, so any pending bit lets the reads below run; each inner
        // mask combines 0x1 and 0x1000 with at most one property bit.
        if ((dirtyFlags & 0x1fffL) != 0) {


            if ((dirtyFlags & 0x1201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fabLeftDisableVisibilty
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFabLeftDisableVisibilty = viewModel.getFabLeftDisableVisibilty();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.horLogoVisibility
                        androidxDatabindingViewDataBindingSafeUnboxViewModelHorLogoVisibility = viewModel.getHorLogoVisibility();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.memberCount
                        viewModelMemberCount = viewModel.getMemberCount();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fabRighttDisableVisibilty
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFabRighttDisableVisibilty = viewModel.getFabRighttDisableVisibilty();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backgroundUrl
                        viewModelBackgroundUrl = viewModel.getBackgroundUrl();
                    }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playlistVisibility
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPlaylistVisibility = viewModel.getPlaylistVisibility();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fabRighttVisibilty
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFabRighttVisibilty = viewModel.getFabRighttVisibilty();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fabLeftVisibilty
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFabLeftVisibilty = viewModel.getFabLeftVisibilty();
                    }
            }
            // Mask 0x1001 has no property bit, and no field id in onChangeViewModel sets one for
            // this color, so it is reread only for a new view model or a full invalidate.
            if ((dirtyFlags & 0x1001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userCountIconTintColor
                        viewModelUserCountIconTintColor = viewModel.getUserCountIconTintColor();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshVisibility
                        androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshVisibility = viewModel.getRefreshVisibility();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.liveIndVisibility
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLiveIndVisibility = viewModel.getLiveIndVisibility();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            // api target 1

            this.actionPaletteHideRegion.setOnClickListener(mCallback35);
            // The callback on each view picks its view model method by id: actionPaletteHideRegion
            // gets id 4, hangMemberContainer 3, hangRefresh 2 and slideinMenuButton 1.
            this.hangMemberContainer.setOnClickListener(mCallback34);
            this.hangRefresh.setOnClickListener(mCallback33);
            this.slideinMenuButton.setOnClickListener(mCallback32);
        }
        // Each fab view and its text view in slots 41 to 44 get one shared value, so the pair
        // shows and hides together.
        if ((dirtyFlags & 0x1401L) != 0) {
            // api target 1

            this.fabChat.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFabRighttVisibilty);
            this.mboundView43.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFabRighttVisibilty);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // api target 1

            this.fabChatDisable.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFabRighttDisableVisibilty);
            this.mboundView44.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFabRighttDisableVisibilty);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            // api target 1

            this.fabLeft.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFabLeftVisibilty);
            this.mboundView41.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFabLeftVisibilty);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            // api target 1

            this.fabLeftDisable.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFabLeftDisableVisibilty);
            this.mboundView42.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFabLeftDisableVisibilty);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangMemberCount, viewModelMemberCount);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangName, viewModelTitle);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            // api target 1

            this.hangPlaylist.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPlaylistVisibility);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            // api target 1

            this.hangRefresh.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshVisibility);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            // api target 1

            this.hangVideoLiveIndicatorHca.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLiveIndVisibility);
        }
        // Passes the background URL, which is null when there is no view model, to
        // LayoutUtil.setCenterCropImage with the homeBackground view.
        if ((dirtyFlags & 0x1003L) != 0) {
            // api target 1

            com.welvanex.hangtime.util.LayoutUtil.setCenterCropImage(this.homeBackground, viewModelBackgroundUrl);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            // api target 1

            this.logoHorizontalColor.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHorLogoVisibility);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                // setImageTintList exists only from API 21, so on older devices this code leaves
                // personImg untinted.
                this.personImg.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelUserCountIconTintColor));
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so a model swapped between the null check and the
        // call cannot cause a null dereference. A click while no model is set does nothing.
        // sourceId is the id given when the listener was built.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 1, from slideinMenuButton.
                    viewModel.showSlideInMenu(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 2, from hangRefresh.
                    viewModel.onRefresh(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 3, from hangMemberContainer.
                    viewModel.showSlideInAvatars(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 4, from actionPaletteHideRegion.
                    viewModel.onClickOutsideActionPalette(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.backgroundUrl
        flag 2 (0x4L): viewModel.playlistVisibility
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.horLogoVisibility
        flag 5 (0x20L): viewModel.refreshVisibility
        flag 6 (0x40L): viewModel.liveIndVisibility
        flag 7 (0x80L): viewModel.memberCount
        flag 8 (0x100L): viewModel.fabLeftVisibilty
        flag 9 (0x200L): viewModel.fabLeftDisableVisibilty
        flag 10 (0x400L): viewModel.fabRighttVisibilty
        flag 11 (0x800L): viewModel.fabRighttDisableVisibilty
        flag 12 (0x1000L): null
    flag mapping end*/
}
