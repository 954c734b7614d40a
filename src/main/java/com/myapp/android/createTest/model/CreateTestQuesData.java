package com.myapp.android.createTest.model;

import com.myapp.android.testSerise.model.Question;

import java.util.List;

/** Generated questions handed to CreateTestSeries: data.data in English, data.questions_hindi in Hindi. */
public class CreateTestQuesData {
    public String status;
    public Data data;

    public static class Data {
        public List<Question> data;
        public List<Question> questions_hindi;
    }
}
