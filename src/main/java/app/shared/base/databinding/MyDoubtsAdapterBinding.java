/*
 * Holds the views of one inflated My Doubts row, so an adapter can fill them and show or hide them
 * directly. Every field is final and is assigned once, in the constructor, from its argument.
 */
package app.shared.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One row of My Doubts (layout my_doubts_adapter): the asker and the question with its photo
 * (image, shown or hidden as questionContainer), the review status, and the teacher's answer.
 * The line under the question (view) is the divider.
 */
public final class MyDoubtsAdapterBinding {
    /**
     * The outermost view of the row.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout constraint;
    @NonNull
    public final TextView creationTime;
    @NonNull
    public final TextView expert;
    @NonNull
    public final ImageView questionImage;
    /**
     * Typed only as View, so code that uses it sees no ImageView methods, even though it holds the
     * same view as questionImage.
     */
    @NonNull
    public final View questionContainer;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final TextView question;
    @NonNull
    public final TextView reviewStatus;
    @NonNull
    public final TextView solutionDes;
    @NonNull
    public final ImageView solutionImage;
    @NonNull
    public final RelativeLayout solutionLayout;
    @NonNull
    public final TextView solutionTime;
    @NonNull
    public final TextView studentName;
    @NonNull
    public final TextView subName;
    @NonNull
    public final ConstraintLayout teacherConstraint;
    @NonNull
    public final TextView teacherName;
    @NonNull
    public final RelativeLayout teacherProfile;
    @NonNull
    public final CircleImageView teacherProfileImage;
    @NonNull
    public final View divider;
    @NonNull
    public final View viewSolution;

    /**
     * Takes its 21 views by position. Neighbours of the same type, such as solutionTime,
     * studentName and subName, would still compile if swapped, so the caller's argument order must
     * match this list.
     */
    public MyDoubtsAdapterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraint,
            @NonNull TextView creationTime, @NonNull TextView expert, @NonNull ImageView image,
            @NonNull ImageView menu, @NonNull CircleImageView profileImage, @NonNull TextView question,
            @NonNull TextView reviewStatus, @NonNull TextView solutionDes, @NonNull ImageView solutionImage,
            @NonNull RelativeLayout solutionLayout, @NonNull TextView solutionTime,
            @NonNull TextView studentName, @NonNull TextView subName,
            @NonNull ConstraintLayout teacherConstraint, @NonNull TextView teacherName,
            @NonNull RelativeLayout teacherProfile, @NonNull CircleImageView teacherProfileImage,
            @NonNull View view, @NonNull View viewSolution) {
        this.rootView = rootView;
        this.constraint = constraint;
        this.creationTime = creationTime;
        this.expert = expert;
        // questionImage and questionContainer are both set from the image argument, so they are
        // the same view: showing, hiding or filling one does the same to the other.
        this.questionImage = image;
        this.questionContainer = image;
        this.menu = menu;
        this.profileImage = profileImage;
        this.question = question;
        this.reviewStatus = reviewStatus;
        this.solutionDes = solutionDes;
        this.solutionImage = solutionImage;
        this.solutionLayout = solutionLayout;
        this.solutionTime = solutionTime;
        this.studentName = studentName;
        this.subName = subName;
        this.teacherConstraint = teacherConstraint;
        this.teacherName = teacherName;
        this.teacherProfile = teacherProfile;
        this.teacherProfileImage = teacherProfileImage;
        this.divider = view;
        this.viewSolution = viewSolution;
    }
}
