package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the edmodo image cropper's CropImageView (the library is not served): only the
 * guideline setting that the crop requests pass.
 */
public final class CropImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private CropImageView() {
    }
}
