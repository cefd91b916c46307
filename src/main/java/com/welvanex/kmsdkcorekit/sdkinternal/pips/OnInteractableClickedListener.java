package com.welvanex.kmsdkcorekit.sdkinternal.pips;

/**
 * Told when an Interactable is clicked.
 */
public interface OnInteractableClickedListener {
    void onInteractableClicked(Interactable interactable);
}
