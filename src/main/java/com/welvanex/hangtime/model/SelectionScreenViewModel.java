package com.welvanex.hangtime.model;

import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

/**
 * What the home container shows while a selection screen is open in place of a hang: title,
 * background, member count and which header controls are visible. Subclasses call
 * mParentViewModel.notifyChange() when a value changes, so the container rebinds.
 */
public abstract class SelectionScreenViewModel {

    /**
     * The container view model this one is attached to, or null while detached.
     */
    protected HangsContainerViewModel mParentViewModel;

    public void setParentViewModel(HangsContainerViewModel parentViewModel) {
        mParentViewModel = parentViewModel;
    }

    public abstract int getMemberCount();

    public abstract boolean isFabEnabled();

    public abstract String getTitle();

    public abstract String getBackgroundUrl();

    public abstract int getMenuVisibility();

    public abstract int getPlaylistVisibility();

    public abstract int getRefreshVisibility();

    public abstract int getLiveIndVisibility();
}
