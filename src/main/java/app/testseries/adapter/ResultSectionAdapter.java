/*
 * Fills one result card per TestSections item with the section name, score, time spent, accuracy
 * and four counts with matching progress bars. onCreateViewHolder inflates the card layout by hand
 * and looks up every required view in turn. It stops with a NullPointerException naming the first
 * id that is absent. onBindViewHolder derives the incorrect and unattempted counts and the
 * percentages from the attempt, right-answer and question-count fields. noOfQuestions and
 * marksPerQuestion arrive as strings and are parsed on every bind.
 */
package app.testseries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.TestSections;

import app.databinding.LoadingStatsBinding;
import app.testseries.diffcallback.ResultSectionDiffCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ResultSectionAdapter extends ListAdapter<TestSections, ResultSectionAdapter.ResultSectionViewHolder> {

    public ResultSectionAdapter(Context context) {
        super(new ResultSectionDiffCallback());
    }

    @Override
    public void onBindViewHolder(final ResultSectionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item is read through getAbsoluteAdapterPosition; the position parameter is not used.
        final TestSections testSection = getItem(holder.getAbsoluteAdapterPosition());
        if (testSection != null) {
            // Setting the label as selected is what lets a TextView with marquee ellipsizing
            // scroll.
            holder.binding.labelFour.setSelected(true);
            holder.binding.labelFour.setText(testSection.getName());
            // The maximum score is the parsed question count times the parsed marks per question,
            // e.g. "10" and "2.5" give 25.0. Because the result is a double it always shows a
            // decimal part. Non-numeric strings make parseInt or parseDouble throw
            // NumberFormatException.
            holder.binding.labelThree.setText(testSection.getUserMarks() + '/' + (Integer.parseInt(testSection.getNoOfQuestions()) * Double.parseDouble(testSection.getMarksPerQuestion())));
            // Time spent in seconds, shown as hh:mm:ss
            int timeSpent = testSection.getTimeSpent().intValue();
            // Worked example: 3725 seconds gives h = 1, m = (3725 - 3600) / 60 = 2 and s = 3725 -
            // 3600 - 120 = 5. Those pieces build "01:02:05".
            int h = timeSpent / 3600;
            int m = (timeSpent - h * 3600) / 60;
            int s = timeSpent - h * 3600 - m * 60;
            String hh;
            // Each part is padded to two digits only when below 10. Hours of 100 or more are
            // written in full, e.g. "125:00:00".
            if (h < 10) {
                hh = "0" + h + ":";
            } else {
                hh = h + ":";
            }
            if (m < 10) {
                hh = hh + '0';
                hh = hh + m + ":";
            } else {
                hh = hh + m + ":";
            }
            if (s < 10) {
                hh = hh + '0';
                hh = hh + s;
            } else {
                hh = hh + s;
            }
            holder.binding.labelTwo.setText(hh);
            // Accuracy is shown as received with a percent sign appended; it is not recalculated
            // here.
            holder.binding.labelOne.setText(testSection.getAccuracy() + "%");
            // Counts are converted to double before display, so 7 right answers render as "7.0".
            holder.binding.valueTwo.setText(String.valueOf((double) testSection.getRightAnswered().intValue()));
            // The incorrect count is attempted minus right, e.g. 8 attempted and 5 right gives
            // "3.0".
            holder.binding.valueThree.setText(String.valueOf((double) testSection.getTotalAttempt().intValue() - testSection.getRightAnswered().intValue()));
            // The left count is the parsed question count minus attempted, e.g. 10 questions and 8
            // attempted gives "2.0".
            holder.binding.valueFour.setText(String.valueOf(Double.parseDouble(testSection.getNoOfQuestions()) - testSection.getTotalAttempt().intValue()));
            holder.binding.valueOne.setText(String.valueOf((double) testSection.getTotalAttempt().intValue()));
            // Each bar is its count over the question count, times 100, truncated by the int cast;
            // 7 right of 10 gives 70. With a question count of "0" the double division yields NaN,
            // which casts to 0, or Infinity, which casts to Integer.MAX_VALUE. progressTwo shows
            // right, progressThree incorrect, progressFour left and progressOne attempted.
            holder.binding.progressTwo.setProgress((int) ((double) testSection.getRightAnswered().intValue() / (Double.parseDouble(testSection.getNoOfQuestions())) * 100));
            holder.binding.progressThree.setProgress((int) (((double) testSection.getTotalAttempt().intValue() - testSection.getRightAnswered().intValue()) / (Double.parseDouble(testSection.getNoOfQuestions())) * 100));
            holder.binding.progressFour.setProgress((int) ((Double.parseDouble(testSection.getNoOfQuestions()) - testSection.getTotalAttempt().intValue()) / (Double.parseDouble(testSection.getNoOfQuestions())) * 100));
            holder.binding.progressOne.setProgress((int) ((double) testSection.getTotalAttempt().intValue() / (Double.parseDouble(testSection.getNoOfQuestions())) * 100));
        }
    }

    @Override
    public ResultSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.resultsectionadapter, parent, false);
        // i always holds the id currently being looked up, so a failed lookup at any depth can be
        // named in the exception below.
        int i = R.id.Incorrect;
        ImageView Incorrect = view.findViewById(R.id.Incorrect);
        if (Incorrect != null) {
            i = R.id.attempt;
            ImageView attempt = view.findViewById(R.id.attempt);
            if (attempt != null) {
                i = R.id.attempt_txt;
                TextView attemptTxt = view.findViewById(R.id.attempt_txt);
                if (attemptTxt != null) {
                    i = R.id.attempt_txtvalue;
                    TextView attemptTxtvalue = view.findViewById(R.id.attempt_txtvalue);
                    if (attemptTxtvalue != null) {
                        i = R.id.correct;
                        ImageView correct = view.findViewById(R.id.correct);
                        if (correct != null) {
                            i = R.id.correct_txt;
                            TextView correctTxt = view.findViewById(R.id.correct_txt);
                            if (correctTxt != null) {
                                i = R.id.correct_txtvalue;
                                TextView correctTxtvalue = view.findViewById(R.id.correct_txtvalue);
                                if (correctTxtvalue != null) {
                                    i = R.id.incorrect_txt;
                                    TextView incorrectTxt = view.findViewById(R.id.incorrect_txt);
                                    if (incorrectTxt != null) {
                                        i = R.id.incorrect_txtvalue;
                                        TextView incorrectTxtvalue = view.findViewById(R.id.incorrect_txtvalue);
                                        if (incorrectTxtvalue != null) {
                                            i = R.id.layout_correct;
                                            RelativeLayout layoutCorrect = view.findViewById(R.id.layout_correct);
                                            if (layoutCorrect != null) {
                                                i = R.id.left;
                                                ImageView left = view.findViewById(R.id.left);
                                                if (left != null) {
                                                    i = R.id.left_txt;
                                                    TextView leftTxt = view.findViewById(R.id.left_txt);
                                                    if (leftTxt != null) {
                                                        i = R.id.left_txtvalue;
                                                        TextView leftTxtvalue = view.findViewById(R.id.left_txtvalue);
                                                        if (leftTxtvalue != null) {
                                                            // The inflated root must be a RelativeLayout; any
                                                            // other root type throws ClassCastException here.
                                                            RelativeLayout rootView = (RelativeLayout) view;
                                                            i = R.id.progrssbar_ateempt;
                                                            ContentLoadingProgressBar progrssbarAteempt = view.findViewById(R.id.progrssbar_ateempt);
                                                            if (progrssbarAteempt != null) {
                                                                i = R.id.progrssbar_correct;
                                                                ContentLoadingProgressBar progrssbarCorrect = view.findViewById(R.id.progrssbar_correct);
                                                                if (progrssbarCorrect != null) {
                                                                    i = R.id.progrssbar_incorrect;
                                                                    ContentLoadingProgressBar progrssbarIncorrect = view.findViewById(R.id.progrssbar_incorrect);
                                                                    if (progrssbarIncorrect != null) {
                                                                        i = R.id.progrssbar_left;
                                                                        ContentLoadingProgressBar progrssbarLeft = view.findViewById(R.id.progrssbar_left);
                                                                        if (progrssbarLeft != null) {
                                                                            i = R.id.scoreAccuracy;
                                                                            TextView scoreAccuracy = view.findViewById(R.id.scoreAccuracy);
                                                                            if (scoreAccuracy != null) {
                                                                                i = R.id.scoreAccuraytxt;
                                                                                TextView scoreAccuraytxt = view.findViewById(R.id.scoreAccuraytxt);
                                                                                if (scoreAccuraytxt != null) {
                                                                                    i = R.id.scoreTime;
                                                                                    TextView scoreTime = view.findViewById(R.id.scoreTime);
                                                                                    if (scoreTime != null) {
                                                                                        i = R.id.scoreTimetxt;
                                                                                        TextView scoreTimetxt = view.findViewById(R.id.scoreTimetxt);
                                                                                        if (scoreTimetxt != null) {
                                                                                            i = R.id.scoreValue;
                                                                                            TextView scoreValue = view.findViewById(R.id.scoreValue);
                                                                                            if (scoreValue != null) {
                                                                                                i = R.id.scoretxt;
                                                                                                TextView scoretxt = view.findViewById(R.id.scoretxt);
                                                                                                if (scoretxt != null) {
                                                                                                    i = R.id.sectionName;
                                                                                                    TextView sectionName = view.findViewById(R.id.sectionName);
                                                                                                    if (sectionName != null) {
                                                                                                        // The root RelativeLayout is passed twice, once as
                                                                                                        // the root and once in the slot after leftTxtvalue.
                                                                                                        LoadingStatsBinding binding = new LoadingStatsBinding(rootView, Incorrect, attempt, attemptTxt,
                                                                                                                attemptTxtvalue, correct, correctTxt, correctTxtvalue, incorrectTxt,
                                                                                                                incorrectTxtvalue, layoutCorrect, left, leftTxt, leftTxtvalue,
                                                                                                                rootView, progrssbarAteempt, progrssbarCorrect, progrssbarIncorrect, progrssbarLeft, scoreAccuracy,
                                                                                                                scoreAccuraytxt, scoreTime, scoreTimetxt, scoreValue, scoretxt,
                                                                                                                sectionName);
                                                                                                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
                                                                                                        return new ResultSectionViewHolder(binding);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches here only when one of the lookups returned null. The name of the
        // resource id held in i is put into the message.
        String name = view.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public final class ResultSectionViewHolder extends RecyclerView.ViewHolder {

        public final LoadingStatsBinding binding;

        public ResultSectionViewHolder(LoadingStatsBinding binding) {
            // The binding's root view becomes the item view that RecyclerView recycles.
            super(binding.root);

            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }
    }

}
