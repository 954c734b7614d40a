/*
 * Inflates the subject-download screen and binds its back icon, title bar, empty-state block,
 * storage text, subject list and toolbar title into one object. inflate looks up each required
 * view by ID in a fixed order; the first one missing stops the search and becomes an exception
 * naming its resource ID, so a half-built binding is never returned. The empty-state block is
 * wrapped by NoDataBinding.bind before the remaining lookups continue.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class DownloadSubjectFragmentBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final NoDataBinding emptyState;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final RecyclerView subjectList;

  @NonNull
  public final TextView toolbarTitle;

  public DownloadSubjectFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconBack, @NonNull RelativeLayout headerLayout,
      @NonNull NoDataBinding emptyState, @NonNull TextView storageText,
      @NonNull RecyclerView subjectList, @NonNull TextView toolbarTitle) {
    this.root = rootView;
    this.iconBack = iconBack;
    this.titleLayout = headerLayout;
    this.emptyState = emptyState;
    this.storageText = storageText;
    this.subjectList = subjectList;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static DownloadSubjectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToParent false returns the layout's own root with no
    // container layout params applied; the cast at the return assumes that root is a
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_download_subject, null, false);
    int id;
    // id is updated before every lookup, so when a break leaves the labelled block it still holds
    // the ID that was not found; for example, if storage is missing, id equals R.id.storage and
    // the message names that resource.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = root.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.ll_title;
      RelativeLayout llTitle = root.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }
      id = R.id.noDataFoundLayout;
      View noDataFoundLayout = root.findViewById(R.id.noDataFoundLayout);
      if (noDataFoundLayout == null) {
        break missingId;
      }
      NoDataBinding binding_noDataFoundLayout = NoDataBinding.bind(noDataFoundLayout);
      id = R.id.storage;
      TextView storage = root.findViewById(R.id.storage);
      if (storage == null) {
        break missingId;
      }
      id = R.id.subjectList;
      RecyclerView subjectList = root.findViewById(R.id.subjectList);
      if (subjectList == null) {
        break missingId;
      }
      id = R.id.toolbarTitleTV;
      TextView toolbarTitleTV = root.findViewById(R.id.toolbarTitleTV);
      if (toolbarTitleTV == null) {
        break missingId;
      }

      return new DownloadSubjectFragmentBinding((RelativeLayout) root, ivBack, llTitle,
          binding_noDataFoundLayout, storage, subjectList, toolbarTitleTV);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
