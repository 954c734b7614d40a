/*
 * Inflates the PDF screen layout and checks that five required views exist before wrapping the
 * root and four of them in typed fields. A missing view stops construction with an exception that
 * names its resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.android.R;

public final class PdfScreenBinding {
  public final RelativeLayout rootView;

  public final ImageView downloadPdf;

  public final ImageView ivBack;

  public final FrameLayout rootView2;

  public final TextView toolbarTitleTV;

  public PdfScreenBinding(RelativeLayout rootView, ImageView downloadPdf,
      ImageView ivBack, RelativeLayout llTitle,
      FrameLayout rootView2, TextView toolbarTitleTV) {
    this.rootView = rootView;
    this.downloadPdf = downloadPdf;
    this.ivBack = ivBack;
    this.rootView2 = rootView2;
    this.toolbarTitleTV = toolbarTitleTV;
  }

  public static PdfScreenBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to its own
    // hierarchy.
    View root = inflater.inflate(R.layout.activity_pdf_screen, null, false);
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below with id
    // still holding the failing id. Only a run that finds all five views reaches the return inside
    // the block.
    missingId: {
      id = R.id.download_pdf;
      ImageView downloadPdf = root.findViewById(id);
      if (downloadPdf == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = root.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // ll_title must be present, yet the constructor keeps no field for it.
      id = R.id.ll_title;
      RelativeLayout llTitle = root.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rootView;
      FrameLayout rootView2 = root.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTV;
      TextView toolbarTitleTV = root.findViewById(id);
      if (toolbarTitleTV == null) {
        break missingId;
      }

      return new PdfScreenBinding((RelativeLayout) root, downloadPdf, ivBack, llTitle, rootView2,
          toolbarTitleTV);
    }
    // getResourceName returns the package:type/entry form, so a layout lacking iv_back produces a
    // message ending in id/iv_back.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
