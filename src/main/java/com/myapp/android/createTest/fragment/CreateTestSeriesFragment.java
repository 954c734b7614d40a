/*
 * Builds a practice test from question data passed in as JSON and shows its first question.
 * onCreate parses the arguments into createTestQuesData and reads the language code.
 * prePareCreateTestQuestion picks English, Hindi or paired questions, wraps them in a Data inside
 * a TestseriesBase and adds Questions2 response entries. getAllQuestionList attaches option lists
 * to each question and calls removeFragment, which puts a QuestionFragment into
 * R.id.test_question_container. All of this runs during onCreate, before this fragment's own view
 * is inflated.
 */
package com.myapp.android.createTest.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.createTest.model.CreateTestQuesData;
import com.myapp.android.testSerise.model.Data;
import com.myapp.android.testSerise.model.Question;
import com.myapp.android.testSerise.model.Questions2;
import com.myapp.android.testSerise.model.TestBasic;
import com.myapp.android.testSerise.model.TestseriesBase;

import app.scorecard.QuestionFragment;
import app.quiz.model.QuestionOption;
import app.databinding.CreateTestSeriesBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CreateTestSeriesFragment extends Fragment {
    /**
     * Inflated once in onCreateView and kept, so a later onCreateView returns the same root view.
     */
    private CreateTestSeriesBinding binding;
    /**
     * Index of the question to show; nothing in this class assigns it, so it stays 0 and the first
     * question is always the one displayed.
     */
    private int currentQuestion;
    /**
     * Host activity captured in onCreate; it is the context used for every Toast, so a Toast shown
     * before onCreate would get null.
     */
    private Activity activity;

    public CreateTestSeriesFragment() {
    }

    /**
     * Despite its name, this shows a question rather than removing anything: it serializes the
     * question, hands it to a new QuestionFragment with its index, and swaps that fragment into
     * the container through the activity's fragment manager.
     */
    private final void removeFragment(int position, final Question question) {
        // The question crosses to the other fragment as a JSON string under "question", so
        // QuestionFragment must parse it back with a compatible model.
        String json = new Gson().toJson(question);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(question)");
        Intrinsics.checkNotNullParameter(json, "question");
        Fragment ques;
        ques = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question", json);
        bundle.putInt("question_num",position);
        ques.setArguments(bundle);
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops whatever fragment was in the container before, so only one question
        // fragment is attached at a time.
        transaction.replace(R.id.test_question_container,ques);
        transaction.commit();
    }

    /**
     * Parsed form of the "createTestQuesData" argument; it is set only when that argument is
     * non-empty.
     */
    private TestseriesBase testSeriesBase;
    private CreateTestQuesData createTestQuesData;
    /**
     * Language code from the "Lang" argument: "2" is Hindi only, "3" is both languages, and any
     * other value, including "", falls to English.
     */
    private String LANG;

    /**
     * Mutates each question in place by giving it an option list, then shows the question at
     * currentQuestion; the caller guarantees the list is non-empty, so get(0) succeeds.
     */
    private final void getAllQuestionList(final List<Question> quesList) {
        for (Question question : quesList) {
            ArrayList<QuestionOption> arrayList = new ArrayList<>();
            // Empty or null option texts are skipped, so the list keeps option order but has no
            // gaps; with options 1, 2 and 4 filled and 3 empty, the list has three entries for
            // options 1, 2 and 4.
            if (!TextUtils.isEmpty(question.getOption1())) {
                arrayList.add(new QuestionOption(false, question.getOption1(),
                        null, question.getId(), null, 21));
            }
            if (!TextUtils.isEmpty(question.getOption2())) {
                arrayList.add(new QuestionOption(false, question.getOption2(),
                        null, question.getId(), null, 21));
            }
            if (!TextUtils.isEmpty(question.getOption3())) {
                arrayList.add(new QuestionOption(false, question.getOption3(),
                        null, question.getId(), null, 21));
            }
            if (!TextUtils.isEmpty(question.getOption4())) {
                arrayList.add(new QuestionOption(false, question.getOption4(),
                        null, question.getId(), null, 21));
            }
            if (!TextUtils.isEmpty(question.getOption5())) {
                arrayList.add(new QuestionOption(false, question.getOption5(),
                        null, question.getId(), null, 21));
            }
            if (!TextUtils.isEmpty(question.getOption6())) {
                arrayList.add(new QuestionOption(false, question.getOption6(),
                        null, question.getId(), null, 21));
            }
            if (!TextUtils.isEmpty(question.getOption7())) {
                arrayList.add(new QuestionOption(false, question.getOption7(),
                        null, question.getId(), null, 21));
            }
            if (!TextUtils.isEmpty(question.getOption8())) {
                arrayList.add(new QuestionOption(false, question.getOption8(),
                        null, question.getId(), null, 21));
            }
            question.setOptionList(arrayList);
        }
        // Runs once after every question has its options, since the chosen question's option list
        // must exist before it is serialized.
        removeFragment(currentQuestion, quesList.get(currentQuestion));
    }

    /**
     * Returns early with a Toast when the selected language has no questions; otherwise fills data
     * and moves on to getAllQuestionList. The string parameter is not read; the parsed
     * createTestQuesData field is used instead.
     */
    private final void prePareCreateTestQuestion(final String createTestQuestionString) {
        Data data = new Data();
        TestBasic testBasic = new TestBasic();
        testBasic.setTestSeriesName("My Test");
        data.setTestBasic(testBasic);
        if (!LANG.equals("3")) {
            if (LANG.equals("2")) {
                // For Hindi, a null list and an empty list both give the same "No Hindi Question
                // found" Toast and stop.
                if (createTestQuesData.getData().getQuestions_hindi() == null) {
                    Toast.makeText(activity, "No Hindi Question found", Toast.LENGTH_SHORT).show();
                    return;
                } else if (createTestQuesData.getData().getQuestions_hindi().size() > 0) {
                    data.setQuestions(createTestQuesData.getData().getQuestions_hindi());
                } else {
                    Toast.makeText(activity, "No Hindi Question found", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (createTestQuesData.getData().getData() == null) {
                Toast.makeText(activity, "No English Question found", Toast.LENGTH_SHORT).show();
                return;
            } else if (createTestQuesData.getData().getData().size() > 0) {
                data.setQuestions(createTestQuesData.getData().getData());
            } else {
                Toast.makeText(activity, "No English Question found", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Both-languages mode pairs English and Hindi questions by configId; if either list is
            // null, neither questions list is set here.
            if (createTestQuesData.getData().getQuestions_hindi() != null && createTestQuesData.getData().getData() != null) {
                // BOTH
                if (createTestQuesData.getData().getData().size() >=
                        createTestQuesData.getData().getQuestions_hindi().size()) {
                    ArrayList<Question> english_question_list = createTestQuesData.getData().getData();
                    Intrinsics.checkNotNullExpressionValue(english_question_list, "createTestQuesData.data.data");
                    ArrayList<Question> hindi_questions_list = createTestQuesData.getData().getQuestions_hindi();
                    Intrinsics.checkNotNullExpressionValue(hindi_questions_list, "createTestQuesData.data.questions_hindi");
                    ArrayList<Question> finalQuestionList = new ArrayList<>();
                    ArrayList<Question> finalHindiList = new ArrayList<>();
                    for (Question englishQuestion : english_question_list) {
                        boolean gotHindiQuestion = false;
                        for (Question hindiQuestion : hindi_questions_list) {
                            // Takes the first partner with an equal configId and stops, so a
                            // duplicate configId in the inner list is never paired.
                            if (!Intrinsics.areEqual(englishQuestion.getConfigId(), hindiQuestion.getConfigId())) continue;
                                gotHindiQuestion = true;
                                englishQuestion.setIsCorrect("0");
                                hindiQuestion.setIsCorrect("0");
                                finalHindiList.add(hindiQuestion);
                                finalQuestionList.add(englishQuestion);
                                break;
                        }
                        // An unpaired question is put in both lists, so its own-language text
                        // stands in for the missing translation.
                        if (!gotHindiQuestion) {
                            englishQuestion.setIsCorrect("0");
                            finalHindiList.add(englishQuestion);
                            finalQuestionList.add(englishQuestion);
                        }
                    }
                    // Both final lists grow together, so they are either both empty or both
                    // non-empty.
                    if (finalQuestionList.size() > 0 && finalHindiList.size() > 0) {
                        data.setQuestionsHindi(finalHindiList);
                        data.setQuestions(finalQuestionList);
                    } else {
                        Toast.makeText(activity, "No Question Found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Reached when the Hindi list is longer, so the Hindi loop drives the pairing
                    // and unmatched Hindi questions fill the English slots.
                    if (createTestQuesData.getData().getQuestions_hindi().size() >= createTestQuesData.getData().getData().size()) {
                        ArrayList<Question> hindi_questions_list = createTestQuesData.getData().getQuestions_hindi();
                        Intrinsics.checkNotNullExpressionValue(hindi_questions_list, "createTestQuesData.data.questions_hindi");
                        ArrayList<Question> finalQuestionList = new ArrayList<>();
                        ArrayList<Question> finalHindiList = new ArrayList<>();

                        for (Question hindiQuestion : hindi_questions_list) {
                            boolean gotHindiQuestion = false;
                            for (Question englishQuestion : createTestQuesData.getData().getData()) {
                                if (!Intrinsics.areEqual(hindiQuestion.getConfigId(), englishQuestion.getConfigId())) continue;
                                    gotHindiQuestion = true;
                                    hindiQuestion.setIsCorrect("0");
                                    englishQuestion.setIsCorrect("0");
                                    finalQuestionList.add(englishQuestion);
                                    finalHindiList.add(hindiQuestion);
                                    break;
                            }
                            if (!gotHindiQuestion) {
                                hindiQuestion.setIsCorrect("0");
                                finalHindiList.add(hindiQuestion);
                                finalQuestionList.add(hindiQuestion);
                            }
                        }
                        if (finalQuestionList.size() > 0 &&
                                finalHindiList.size() > 0) {
                            data.setQuestions(finalQuestionList);
                            data.setQuestionsHindi(finalHindiList);
                        } else {
                            Toast.makeText(activity, "No Quiestion Found", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }
        // Data is wrapped in a TestseriesBase, and the questions are read back from it further
        // down.
        TestseriesBase testseriesBase = new TestseriesBase();
        testseriesBase.setData(data);
        if (data.getQuestions().size() > 0) {
            List<Questions2> questions_subsection_list = new ArrayList<>();
            for (Question q : data.getQuestions()) {
                // Questions2 copies only options 1 to 5 and uses an int 0 for isCorrect, while
                // Question stores isCorrect as the string "0".
                Questions2 mQues = new Questions2();
                mQues.setId(q.getId());
                mQues.setQuestionType(q.getQuestionType());
                mQues.setQuestion(q.getQuestion());
                mQues.setOption1(q.getOption1());
                mQues.setOption2(q.getOption2());
                mQues.setOption3(q.getOption3());
                mQues.setOption4(q.getOption4());
                mQues.setOption5(q.getOption5());
                mQues.setAnswer(q.getAnswer());
                mQues.setSolution_url(q.getSolution_url());
                mQues.setIsCorrect(0);
                questions_subsection_list.add(mQues);
            }
            data.setQuestion_response(questions_subsection_list);
            List<Questions2> que_review_list = new ArrayList<>();
            for (Question q : data.getQuestions()) {
                Questions2 mQues = new Questions2();
                mQues.setId(q.getId());
                mQues.setQuestionType(q.getQuestionType());
                mQues.setQuestion(q.getQuestion());
                mQues.setOption1(q.getOption1());
                mQues.setOption2(q.getOption2());
                mQues.setOption3(q.getOption3());
                mQues.setOption4(q.getOption4());
                mQues.setOption5(q.getOption5());
                mQues.setAnswer(q.getAnswer());
                mQues.setSolution_url(q.getSolution_url());
                mQues.setIsCorrect(0);
                que_review_list.add(mQues);
            }

            data.setQuestion_response(que_review_list);
            // newData is the same data object just set, so the checks below pass whenever
            // data.getQuestions() was non-empty.
            Data newData = testseriesBase.getData();
            if (newData != null) {
                List<Question> quesList = newData.getQuestions();
                if (quesList != null && quesList.size() > 0) {
                    getAllQuestionList(quesList);
                }
            }
        } else {
            Toast.makeText(activity, "No Question Found", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Returns the activity stored in onCreate or by setActivity, which may differ from
     * getActivity().
     */
    public final Activity getHostActivity() {
        return this.activity;
    }

    public final CreateTestSeriesBinding getBinding() {
        return binding;
    }

    /**
     * Without arguments, or with an empty "createTestQuesData" string, nothing is parsed or shown
     * and LANG stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "" defaults mean an argument bundle without these keys behaves like empty data
            // and English mode.
            String data = bundle.getString("createTestQuesData", "");
            LANG = bundle.getString("Lang", "");
            Intrinsics.checkNotNullExpressionValue(data, "data");
            // Nonzero only when the JSON string is non-empty, so Gson never parses an empty input.
            if ((((CharSequence) data).length() > 0 ? 1 : 0) != 0) {
                Gson localGson = new Gson();
                Object si = localGson.fromJson(data, CreateTestQuesData.class);
                // The Kotlin check throws a NullPointerException if Gson returns null, which stops
                // the fragment before prePareCreateTestQuestion runs.
                Intrinsics.checkNotNullExpressionValue(si, "Gson().fromJson(data.toS…TestQuesData::class.java)");
                createTestQuesData = (CreateTestQuesData) si;
                prePareCreateTestQuestion(data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The null check keeps a binding set earlier through setBinding, or kept from a previous
        // onCreateView, instead of inflating a new one.
        if (binding == null) {
            // attachToRoot is false because the fragment manager adds the returned root to the
            // container itself.
            binding = CreateTestSeriesBinding.inflate(inflater,container,false);
        }
        RelativeLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding!!.root");
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Overrides the activity captured in onCreate; it is needed only when Toasts should use a
     * different context.
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lets a caller supply the binding ahead of time; onCreateView then returns its root and does
     * not inflate a new one.
     */
    public final void setBinding(CreateTestSeriesBinding binding) {
        this.binding = binding;
    }
}
