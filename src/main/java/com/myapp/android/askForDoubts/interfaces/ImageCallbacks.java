/*
 * Callback that receives the list of selected media files.
 */
package com.myapp.android.askForDoubts.interfaces;

import com.myapp.android.model.MediaFile;

import java.util.List;

public interface ImageCallbacks {
    void selectImage(List<MediaFile> mediaFile);
}
