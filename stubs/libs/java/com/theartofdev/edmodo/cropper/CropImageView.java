/* Stand-in for the edmodo image cropper's CropImageView (no registry here serves it): the guideline modes the app asks for. */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
