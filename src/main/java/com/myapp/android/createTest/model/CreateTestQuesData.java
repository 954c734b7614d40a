/*
 * Holds the two question lists of a generated test, nested under data. The getters return the same
 * lists without copying, so changes made through them show in this object.
 */
package com.myapp.android.createTest.model;

import com.myapp.android.testSerise.model.Question;

import java.util.ArrayList;

/** Generated questions handed to CreateTestSeries: data.data in English, data.questions_hindi in Hindi. */
public class CreateTestQuesData {
    public String status;
    public Data data;

    public Data getData() { return data; }

    public static class Data {
        public ArrayList<Question> data;
        public ArrayList<Question> questions_hindi;

        public ArrayList<Question> getData() { return data; }
        public ArrayList<Question> getQuestions_hindi() { return questions_hindi; }
    }
}
