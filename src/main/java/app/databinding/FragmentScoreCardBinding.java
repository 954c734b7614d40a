/*
 * Holds the score card's views as passed to the constructor: the NestedScrollView root, containers
 * for the correct, incorrect and left blocks, the TextViews that show counts, marks, rank, time
 * and percentages, and seven ContentLoadingProgressBar bars. The constructor takes every view it
 * is given but keeps only 29 of them in public final fields. Nothing here looks up or inflates
 * views, so the caller must pass each view in the parameter slot of the same name. getRoot returns
 * the same object as the root field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the score card (layout fragment_score_card); ScoreCardFragment looks them up and passes
 * them in layout order. Only the views it fills or listens on are kept.
 */
public final class FragmentScoreCardBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final RelativeLayout canddiatesLayout;
    @NonNull
    public final TextView correctTxtvalue;
    /**
     * cvrCorrect, cvrIncorrect and cvrLeft keep the whole RelativeLayout blocks, apart from the
     * value TextViews inside them. This lets a caller act on a block as a unit, for example its
     * visibility or click listener.
     */
    @NonNull
    public final RelativeLayout cvrCorrect;
    @NonNull
    public final RelativeLayout cvrIncorrect;
    @NonNull
    public final RelativeLayout cvrLeft;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView incorrectTxtvalue;
    @NonNull
    public final TextView leftTxtvalue;
    @NonNull
    public final TextView marksCorrectValue;
    @NonNull
    public final TextView marksIncorrectValue;
    @NonNull
    public final TextView marksStatics;
    @NonNull
    public final RelativeLayout marksStatistics;
    @NonNull
    public final TextView myPercenatge;
    @NonNull
    public final TextView myRank;
    @NonNull
    public final TextView myRanktxt;
    @NonNull
    public final TextView myTime;
    @NonNull
    public final TextView myUnProductivTime;
    @NonNull
    public final LinearLayout perfomanceLayout;
    /**
     * The seven progress fields are separate ContentLoadingProgressBar views from the layout. Each
     * bar is set on its own, and none of them is derived from another here.
     */
    @NonNull
    public final ContentLoadingProgressBar progressLeft;
    @NonNull
    public final ContentLoadingProgressBar progressMarksIncorrect;
    @NonNull
    public final ContentLoadingProgressBar progressMarkscorrect;
    @NonNull
    public final ContentLoadingProgressBar progressPercentage;
    @NonNull
    public final ContentLoadingProgressBar progrssbarCorrect;
    @NonNull
    public final ContentLoadingProgressBar progrssbarIncorrect;
    @NonNull
    public final ContentLoadingProgressBar progrssbarLeft;
    /**
     * totalCandidates holds the count text, while canddiatesLayout above is the RelativeLayout
     * container of that area.
     */
    @NonNull
    public final TextView totalCandidates;
    @NonNull
    public final TextView totalPercentage;
    @NonNull
    public final TextView totalQuestion;

    /**
     * Takes 52 views but stores 29. The other 23 are read by nothing in this class and are not
     * reachable through it once the constructor returns: the three ImageViews, most caption
     * TextViews, several layouts and the three view1 Views. Java checks only the types of the
     * arguments, so two TextViews swapped at the call site still compile and land in the wrong
     * fields.
     */
    public FragmentScoreCardBinding(NestedScrollView root,
            ImageView incorrect,
            RelativeLayout canddiatesLayout,
            ImageView correct,
            TextView correctTxt,
            TextView correctTxtBottom,
            TextView correctTxtvalue,
            RelativeLayout cvrCorrect,
            RelativeLayout cvrIncorrect,
            RelativeLayout cvrLeft,
            TextView duration,
            TextView incorrectTxt,
            TextView incorrectTxtBottom,
            TextView incorrectTxtvalue,
            RelativeLayout layoutCorrect,
            RelativeLayout layoutCvr,
            ImageView left,
            TextView leftCorrectValue,
            TextView leftTxt,
            TextView leftTxtBottom,
            TextView leftTxtvalue,
            TextView marksCorrectValue,
            TextView marksIncorrectValue,
            TextView marksStatics,
            LinearLayout marksStaticsLayout,
            RelativeLayout marksStatistics,
            TextView myPercenatge,
            TextView myRank,
            TextView myRanktxt,
            TextView myTime,
            TextView myUnProductivTime,
            RelativeLayout perfomance,
            LinearLayout perfomanceLayout,
            TextView perfomanceTxt,
            ContentLoadingProgressBar progressLeft,
            ContentLoadingProgressBar progressMarksIncorrect,
            ContentLoadingProgressBar progressMarkscorrect,
            ContentLoadingProgressBar progressPercentage,
            ContentLoadingProgressBar progrssbarCorrect,
            ContentLoadingProgressBar progrssbarIncorrect,
            ContentLoadingProgressBar progrssbarLeft,
            LinearLayout questionLayout,
            TextView statistics,
            TextView testOverview,
            RelativeLayout testPerfomanace,
            TextView totalCandidates,
            TextView totalPercentage,
            TextView totalQuestion,
            TextView totalQuestionTxt,
            View view1Correct,
            View view1Incorrect,
            View view1Left) {
        // Assignments follow the field order. Each stored field takes the parameter of the same
        // name, so renaming a parameter without its field breaks that pairing.
        this.root = root;
        this.canddiatesLayout = canddiatesLayout;
        this.correctTxtvalue = correctTxtvalue;
        this.cvrCorrect = cvrCorrect;
        this.cvrIncorrect = cvrIncorrect;
        this.cvrLeft = cvrLeft;
        this.duration = duration;
        this.incorrectTxtvalue = incorrectTxtvalue;
        this.leftTxtvalue = leftTxtvalue;
        this.marksCorrectValue = marksCorrectValue;
        this.marksIncorrectValue = marksIncorrectValue;
        this.marksStatics = marksStatics;
        this.marksStatistics = marksStatistics;
        this.myPercenatge = myPercenatge;
        this.myRank = myRank;
        this.myRanktxt = myRanktxt;
        this.myTime = myTime;
        this.myUnProductivTime = myUnProductivTime;
        this.perfomanceLayout = perfomanceLayout;
        this.progressLeft = progressLeft;
        this.progressMarksIncorrect = progressMarksIncorrect;
        this.progressMarkscorrect = progressMarkscorrect;
        this.progressPercentage = progressPercentage;
        this.progrssbarCorrect = progrssbarCorrect;
        this.progrssbarIncorrect = progrssbarIncorrect;
        this.progrssbarLeft = progrssbarLeft;
        this.totalCandidates = totalCandidates;
        this.totalPercentage = totalPercentage;
        this.totalQuestion = totalQuestion;
    }

    /**
     * Returns the same NestedScrollView as the public root field, in the getRoot form the other
     * bindings in this package use.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }
}
