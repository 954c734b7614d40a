/*
 * Holds the views of a detail screen that combines a list, a search input, progress and loading
 * indicators, several panels and a video player view. The constructor receives many views in a
 * fixed order but keeps only twenty of them in final fields. The others, such as the PDF view, the
 * header and toolbar views and the player time and seek views, are accepted and dropped. This
 * class has no inflate method, so the caller must find every view and pass it in the exact
 * parameter order.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.player.YTubePlayerView;
import com.pdfview.PDFView;

public final class DetailScreenBinding {
  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final LinearLayout buttonRowVertical;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final TextView instructionText2;

  /**
   * A RecyclerView shows nothing until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rightPanel;

  /**
   * Top-level view of the screen, the one to attach when showing it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout seriesInfoLayout;

  @NonNull
  public final RelativeLayout seriesLayout;

  @NonNull
  public final YTubePlayerView videoPlayer;

  /**
   * Parameters are matched only by position. Swapping two of the same type, such as two TextViews
   * or two RelativeLayouts, still compiles but puts the wrong view in a field.
   */
  public DetailScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerText,
      @NonNull LinearLayout buttonRow, @NonNull ImageView backIcon, @NonNull ImageView menuIcon,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout buttonRowVertical,
      @NonNull ImageView shareIcon, @NonNull TextView infoText, @NonNull ImageView downloadIcon,
      @NonNull LinearLayoutCompat compatLayout, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout bottomPanel, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout overlayLayout, @NonNull RelativeLayout rightPanel,
      @NonNull EditText searchInput, @NonNull ImageView sendIcon, @NonNull ImageView attachIcon,
      @NonNull TextView instructionText, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout snackMsgLayout, @NonNull TextView playerCurrentTime,
      @NonNull ImageView loadingIcon, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout messageSection, @NonNull LinearLayout playerSeek,
      @NonNull TextView instructionText2, @NonNull RelativeLayout seriesInfoLayout,
      @NonNull PDFView pdfViewWebview, @NonNull TextView positiveBtn,
      @NonNull LinearLayout optionsLayout, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar, @NonNull ImageView repliesBar,
      @NonNull RecyclerView itemList, @NonNull RelativeLayout seriesLayout,
      @NonNull Button searchButton, @NonNull Button shareButton, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout playerLayout, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull YTubePlayerView videoPlayer) {
    // Only the stored fields are assigned. A dropped view can be reached later only through the
    // layout itself, for example with findViewById on rootView.
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.buttonRowVertical = buttonRowVertical;
    this.infoText = infoText;
    this.bottomPanel = bottomPanel;
    this.mainLayout = mainLayout;
    this.overlayLayout = overlayLayout;
    this.rightPanel = rightPanel;
    this.searchInput = searchInput;
    this.instructionText = instructionText;
    this.contentLayout = contentLayout;
    this.loadingIcon = loadingIcon;
    this.footerLayout = footerLayout;
    this.instructionText2 = instructionText2;
    this.seriesInfoLayout = seriesInfoLayout;
    this.progressBar = progressBar;
    this.itemList = itemList;
    this.seriesLayout = seriesLayout;
    this.nameText = nameText;
    this.videoPlayer = videoPlayer;
  }

}
