package com.myapp.android.testSerise.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a test being taken: status marks the section shown; questions are filled by the
 * test screen from the test's question list.
 */
public class TestSection implements Cloneable {
    public String id;
    public String sectionId;
    public String name;
    public boolean status;
    /**
     * Starts as an empty list, so it is never null before the test screen fills it.
     */
    public List<Question> questions = new ArrayList<>();

    public String getName() { return name; }
    public boolean isStatus() { return status; }
    public List<Question> getQuestions() { return questions; }

    /**
     * Shallow: a clone shares its questions list with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
