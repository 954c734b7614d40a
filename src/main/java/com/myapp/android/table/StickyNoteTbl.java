/*
 * Holds one note as a mutable bean and makes it Parcelable, so a note can travel in a Bundle or
 * Intent and be rebuilt. writeToParcel writes id and then the four strings, and the Parcel
 * constructor reads them back in that order. CREATOR is what the platform calls to rebuild one.
 */
package com.myapp.android.table;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sticky note (table StickyNoteTbl); colorCode is the note's colour as "#rrggbb".
 */
public class StickyNoteTbl implements Parcelable {
    private int id;
    private String title;
    private String description;
    private String createTime;
    /**
     * colorCode is kept as text. Parsing it into a colour, and handling a string that fails to
     * parse, happen wherever it is read.
     */
    private String colorCode;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getColorCode() { return colorCode; }
    public void setColorCode(String colorCode) { this.colorCode = colorCode; }

    public StickyNoteTbl() {
    }

    /**
     * The read order must mirror writeToParcel field for field, or every later value shifts into
     * the wrong field.
     */
    protected StickyNoteTbl(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        createTime = in.readString();
        colorCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(createTime);
        dest.writeString(colorCode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<StickyNoteTbl> CREATOR = new Creator<StickyNoteTbl>() {
        @Override
        public StickyNoteTbl createFromParcel(Parcel in) {
            return new StickyNoteTbl(in);
        }

        @Override
        public StickyNoteTbl[] newArray(int size) {
            return new StickyNoteTbl[size];
        }
    };
}
