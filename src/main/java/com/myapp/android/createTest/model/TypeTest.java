package com.myapp.android.createTest.model;

/** A language of a generated test: its name and code ("1" English, "2" Hindi, "3" both). */
public class TypeTest {
    public final String name;
    /**
     * The code is kept as a string: "1", "2" or "3".
     */
    public final String id;

    public TypeTest(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
