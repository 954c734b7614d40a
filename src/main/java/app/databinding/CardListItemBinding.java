/*
 * Holds direct references to the views of one list card: text views, images, buttons, a CardView
 * and a rounded image. Nothing here finds or inflates views. A caller must already have located
 * each view and pass them in order to the constructor, which only copies them into final fields.
 * The fields are never reassigned, so one instance stays tied to one set of card views for its
 * whole life.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CardListItemBinding {
  public final RelativeLayout mainRootbgCard;

  public final TextView refNoTV;

  public final ImageView uploadImg;

  public final ImageView verifiedIcon;

  public final Button uploadButton;

  public final CardView rootbgCard;

  public final RoundedImageView testImage;

  public final TextView initialsTV;

  public final TextView overAllTV;

  public final TextView createTestNameText;

  public final TextView courseNameText;

  public final ImageView lockBadge;

  public final TextView testName;

  public final TextView testTime;

  public final TextView testEndTime;

  public final Button solutionButton;

  public final TextView statusName;

  /**
   * The argument list is long and positional, so swapping two views of the same type, such as two
   * TextViews, still compiles but binds the wrong view to a field. Several arguments, among them
   * typeText, attemptCountLayout, scrollView, viewRank and attemptBadgeText, have no matching
   * field and are not kept after the constructor returns.
   */
  public CardListItemBinding(RelativeLayout mainRootbgCard,
      TextView refNoTV, TextView typeText,
      ImageView uploadImg, ImageView verifiedIcon,
      Button uploadButton, CardView rootbgCard,
      RoundedImageView testImage, TextView initialsTV,
      TextView overAllTV, LinearLayoutCompat attemptCountLayout,
      RelativeLayout stateRotateLayout, RelativeLayout timelineLayout,
      TextView createTestNameText, ImageView imgUser, TextView courseNameText,
      ImageView lockBadge, LinearLayout learnLayout,
      RelativeLayout containerLayout, NestedScrollView scrollView,
      TextView shareCount, TextView testName,
      TextView testTime, MaterialCardView headerCard,
      MaterialCardView footerCard, TextView testEndTime,
      TextView learnCount, Button solutionButton, TextView viewRank,
      TextView statusName, TextView attemptBadgeText) {
    this.mainRootbgCard = mainRootbgCard;
    this.refNoTV = refNoTV;
    this.uploadImg = uploadImg;
    this.verifiedIcon = verifiedIcon;
    this.uploadButton = uploadButton;
    this.rootbgCard = rootbgCard;
    this.testImage = testImage;
    this.initialsTV = initialsTV;
    this.overAllTV = overAllTV;
    this.createTestNameText = createTestNameText;
    this.courseNameText = courseNameText;
    this.lockBadge = lockBadge;
    this.testName = testName;
    this.testTime = testTime;
    this.testEndTime = testEndTime;
    this.solutionButton = solutionButton;
    this.statusName = statusName;
  }
}
