package com.myapp.android.model;

import android.graphics.Bitmap;

/**
 * A file attached to a doubt or an answer: its uploaded address (or local path), name, type
 * ("image" or a document) and, for a picked image, the bitmap.
 */
public class MediaFile {
    /**
     * This may be an uploaded address or a local path.
     */
    private String file;
    private String file_name;
    private String file_type;
    /**
     * A held Bitmap keeps its pixels in memory for as long as this object lives.
     */
    private Bitmap image;

    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getFile_name() { return file_name; }
    public void setFile_name(String file_name) { this.file_name = file_name; }
    public String getFile_type() { return file_type; }
    public void setFile_type(String file_type) { this.file_type = file_type; }
    public Bitmap getImage() { return image; }
    public void setImage(Bitmap image) { this.image = image; }
}
