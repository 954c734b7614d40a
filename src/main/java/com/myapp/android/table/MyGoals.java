/*
 * Holds one goal as a mutable bean and makes it Parcelable, so it can be put in an Intent or
 * Bundle and rebuilt on the other side. writeToParcel writes the six fields, and the Parcel
 * constructor reads them back in the same order. CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package com.myapp.android.table;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A study goal (table MyGoal, description in column desc). status is "0" while active and
 * "1" once done.
 */
public class MyGoals implements Parcelable {
    private int id;
    private String title;
    private String description;
    private String time;
    private String status;
    private String createTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }

    public MyGoals() {
    }

    /**
     * Reads must match writeToParcel exactly in order and type. A new field has to be added at the
     * same position in both, or every later value is read from the wrong place.
     */
    protected MyGoals(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        time = in.readString();
        status = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(time);
        dest.writeString(status);
        dest.writeString(createTime);
    }

    /**
     * This returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyGoals> CREATOR = new Creator<MyGoals>() {
        @Override
        public MyGoals createFromParcel(Parcel in) {
            return new MyGoals(in);
        }

        @Override
        public MyGoals[] newArray(int size) {
            return new MyGoals[size];
        }
    };
}
