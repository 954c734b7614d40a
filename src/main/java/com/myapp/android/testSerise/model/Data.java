package com.myapp.android.testSerise.model;

import java.util.List;

/**
 * A test as the test screens hold it: basics, sections, the questions of each language and, for a
 * generated test, the solution rows built at submit.
 */
public class Data {
    public TestBasic testBasic;
    public List<TestSection> testSections;
    public List<Question> questions;
    public List<Question> questionsHindi;
    /**
     * For a generated test these are the solution rows built at submit; they are null otherwise.
     */
    public List<Questions2> question_response;
    /**
     * Paired with question_response by index.
     */
    public List<Questions2> question_response_hindi;

    public TestBasic getTestBasic() { return testBasic; }
    public void setTestBasic(TestBasic testBasic) { this.testBasic = testBasic; }
    public List<Question> getQuestions() { return questions; }
    public void setQuestions(List<Question> questions) { this.questions = questions; }
    public void setQuestionsHindi(List<Question> questionsHindi) { this.questionsHindi = questionsHindi; }
    public void setQuestion_response(List<Questions2> question_response) { this.question_response = question_response; }
}
