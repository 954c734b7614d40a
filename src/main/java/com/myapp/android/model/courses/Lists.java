package com.myapp.android.model.courses;

import java.util.ArrayList;
import java.util.List;

/**
 * Shell for issue 8: a subject or topic of a course's meta ("list" of subjects, each with its
 * "list" of topics); selectStatus marks the chosen chip.
 */
public class Lists implements Cloneable {
    private String id = "";
    private String title = "";
    private List<Lists> list = new ArrayList<>();
    public boolean selectStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Lists> getList() {
        return list;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    @Override
    public Lists clone() {
        try {
            return (Lists) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
