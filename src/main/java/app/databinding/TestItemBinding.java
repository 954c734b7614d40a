/*
 * Inflates one list row, verifies that twenty-two views looked up by id are present, and keeps the
 * row root plus sixteen of those views as typed fields. inflate creates the row against its
 * parent, optionally attaches it, then looks views up one at a time inside a labelled block. The
 * first missing view ends the search and is reported by resource name. The constructor itself does
 * no checking and simply stores what it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class TestItemBinding {
  public final RelativeLayout containerLayout;

  public final TextView attemptBadgeText;

  public final TextView courseNameText;

  public final TextView createAttemptText;

  public final RelativeLayout actionLayout;

  public final RoundedImageView iconImage;

  public final TextView learnCount;

  public final ImageView liveBadge;

  public final ImageView lockBadge;

  public final TextView practiceCount;

  public final TextView reAttemptCount;

  public final TextView shareCount;

  public final TextView testEndTime;

  public final TextView testName;

  public final TextView testTime;

  public final TextView statusName;

  public final TextView viewRank;

  /**
   * The same row root is passed twice, as containerLayout and as rootLayout. Views that inflate
   * verifies but that have no field here, such as createTestNameText, createIcon, createTestLayout
   * and testLayout, are dropped once construction ends.
   */
  public TestItemBinding(RelativeLayout containerLayout, TextView createTestNameText,
      TextView attemptBadgeText, TextView courseNameText,
      TextView createAttemptText, TextView createCourseName,
      ImageView createLockBadge, RoundedImageView createIcon,
      RelativeLayout actionLayout, LinearLayout createTestLayout,
      RoundedImageView iconImage, TextView learnCount, ImageView liveBadge,
      ImageView lockBadge, RelativeLayout rootLayout,
      TextView practiceCount, TextView reAttemptCount,
      TextView shareCount, TextView testEndTime,
      LinearLayout testLayout, TextView testName,
      TextView testTime, TextView statusName, TextView viewRank) {
    this.containerLayout = containerLayout;
    this.attemptBadgeText = attemptBadgeText;
    this.courseNameText = courseNameText;
    this.createAttemptText = createAttemptText;
    this.actionLayout = actionLayout;
    this.iconImage = iconImage;
    this.learnCount = learnCount;
    this.liveBadge = liveBadge;
    this.lockBadge = lockBadge;
    this.practiceCount = practiceCount;
    this.reAttemptCount = reAttemptCount;
    this.shareCount = shareCount;
    this.testEndTime = testEndTime;
    this.testName = testName;
    this.testTime = testTime;
    this.statusName = statusName;
    this.viewRank = viewRank;
  }

  public static TestItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the row pick up layout parameters suited to
    // the parent's type without adding it yet. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.myapp_3layer_test_adapter, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first one
    // checked is reported. For example, a row lacking both R.id.learn and R.id.share fails on
    // learn.
    missingId: {
      id = R.id.Create_test_name;
      TextView createTestNameText = root.findViewById(id);
      if (createTestNameText == null) {
        break missingId;
      }

      id = R.id.attempt;
      TextView attemptBadgeText = root.findViewById(id);
      if (attemptBadgeText == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseNameText = root.findViewById(id);
      if (courseNameText == null) {
        break missingId;
      }

      id = R.id.craete_attempt;
      TextView createAttemptText = root.findViewById(id);
      if (createAttemptText == null) {
        break missingId;
      }

      id = R.id.create_course_name;
      TextView createCourseName = root.findViewById(id);
      if (createCourseName == null) {
        break missingId;
      }

      id = R.id.create_lock;
      ImageView createLockBadge = root.findViewById(id);
      if (createLockBadge == null) {
        break missingId;
      }

      id = R.id.createicon;
      RoundedImageView createIcon = root.findViewById(id);
      if (createIcon == null) {
        break missingId;
      }

      id = R.id.createtest;
      RelativeLayout actionLayout = root.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.createtest_layout;
      LinearLayout createTestLayout = root.findViewById(id);
      if (createTestLayout == null) {
        break missingId;
      }

      // view.
      id = R.id.icon;
      RoundedImageView iconImage = root.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.learn;
      TextView learnCount = root.findViewById(id);
      if (learnCount == null) {
        break missingId;
      }

      id = R.id.livebling;
      ImageView liveBadge = root.findViewById(id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lockBadge = root.findViewById(id);
      if (lockBadge == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a row layout whose root is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) root;

      id = R.id.practice;
      TextView practiceCount = root.findViewById(id);
      if (practiceCount == null) {
        break missingId;
      }

      id = R.id.re_attempt;
      TextView reAttemptCount = root.findViewById(id);
      if (reAttemptCount == null) {
        break missingId;
      }

      id = R.id.share;
      TextView shareCount = root.findViewById(id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.test_endtime;
      TextView testEndTime = root.findViewById(id);
      if (testEndTime == null) {
        break missingId;
      }

      id = R.id.test_layout;
      LinearLayout testLayout = root.findViewById(id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.test_name;
      TextView testName = root.findViewById(id);
      if (testName == null) {
        break missingId;
      }

      id = R.id.test_time;
      TextView testTime = root.findViewById(id);
      if (testTime == null) {
        break missingId;
      }

      id = R.id.upcoming;
      TextView statusName = root.findViewById(id);
      if (statusName == null) {
        break missingId;
      }

      id = R.id.view_rank;
      TextView viewRank = root.findViewById(id);
      if (viewRank == null) {
        break missingId;
      }

      // This is reached only when all twenty-two lookups succeeded. rootLayout fills both the
      // first parameter and the rootLayout parameter.
      return new TestItemBinding(rootLayout, createTestNameText, attemptBadgeText,
          courseNameText, createAttemptText, createCourseName, createLockBadge, createIcon,
          actionLayout, createTestLayout, iconImage, learnCount, liveBadge, lockBadge, rootLayout,
          practiceCount, reAttemptCount, shareCount, testEndTime, testLayout, testName, testTime,
          statusName, viewRank);
    }
    // id still holds the id whose lookup failed. With R.id.test_time missing, the message ends
    // with id/test_time, because getResourceName returns the package:type/entry form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
