/*
 * Lists the topics of one subject as cards in a RecyclerView backed by ListAdapter, which diffs
 * submitted lists with CoursesListDiffCallback. Each bind fills the title, shows a live GIF marker
 * for items flagged "1", loads the icon and attaches a TopicClickAction. The course ids,
 * subjectId, isSkip, revertApi and tileId fixed in the constructor reach the next screen through
 * that action. The typed TopicViewHolder lets onBindViewHolder use the binding without a cast.
 */
package app.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import f.h.a.i.diff.CoursesListDiffCallback;
import app.databinding.ComboAdapterBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.extensions.AppExtensions;

public final class TopicAdapter extends ListAdapter<Lists, TopicAdapter.TopicViewHolder> {

  /**
   * Used for inflation and Glide loads and, through TopicClickAction, for the network check and
   * the toast.
   */
  public final Context context;
  public final String isSkip;
  public final String mainCourseId;
  public final String parentCourseId;
  public final String revertApi;
  /**
   * The one subject shared by every topic in this list; it is passed along unchanged when
   * navigating.
   */
  public final String subjectId;
  public final String tileId;

  /**
   * Holds the inflated binding so each bind reaches the card's views directly.
   */
  public final class TopicViewHolder extends RecyclerView.ViewHolder {

    public final ComboAdapterBinding binding;

    public TopicViewHolder(ComboAdapterBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }
  }

  public TopicAdapter(Context context, String mainCourseId, String parentCourseId, String isSkip, String subjectId, String revertApi, String tileId) {
    // getItem reads from the list last passed to submitList, which ListAdapter diffs using this
    // callback.
    super(new CoursesListDiffCallback());
    // Only context and the two course ids are null-checked; isSkip, subjectId, revertApi and
    // tileId may be null.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(mainCourseId, "maincourseid");
    Intrinsics.checkNotNullParameter(parentCourseId, "parentCourseId");
    this.context = context;
    this.mainCourseId = mainCourseId;
    this.parentCourseId = parentCourseId;
    this.isSkip = isSkip;
    this.subjectId = subjectId;
    this.revertApi = revertApi;
    this.tileId = tileId;
  }

  @NonNull
  @Override
  public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
    // layout params.
    ComboAdapterBinding inflate = ComboAdapterBinding.inflate(LayoutInflater.from(this.context), parent, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
    return new TopicViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(@NonNull TopicViewHolder holder, int i) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ComboAdapterBinding comboAdapterBinding = holder.binding;
    Lists lists = (Lists) getItem(i);
    comboAdapterBinding.courseName.setText(lists.getTitle());
    // Selecting the TextView is what lets a marquee ellipsized title scroll.
    comboAdapterBinding.courseName.setSelected(true);
    // Non-live rows hide the marker so recycled rows do not show a stale one.
    if (Intrinsics.areEqual(lists.getIs_live(), "1")) {
      if (StringsKt.equals("1", "1", true)) {
        comboAdapterBinding.liveBlinker.setVisibility(View.VISIBLE);
        // DiskCacheStrategy.DATA caches the raw GIF bytes, and the marker is requested at 60 by 60
        // pixels.
        RequestBuilder<GifDrawable> liveRequest = Glide.with(this.context).asGif().load(R.raw.live).diskCacheStrategy(DiskCacheStrategy.DATA);
        liveRequest.override(60, 60).into(comboAdapterBinding.liveBlinker);
      } else {
        comboAdapterBinding.liveBlinker.setVisibility(View.VISIBLE);
      }
    } else {
      comboAdapterBinding.liveBlinker.setVisibility(View.GONE);
    }
    // The placeholder shows while loading, and subject_default is shown if the load fails or the
    // icon URL is null.
    RequestBuilder<Drawable> iconRequest = Glide.with(this.context).load(lists.getImage_icon()).placeholder(R.drawable.progress_animation).error(R.drawable.subject_default);

    iconRequest.into(comboAdapterBinding.icon);
    View view = comboAdapterBinding.segmentInfo;
    Intrinsics.checkNotNullExpressionValue(view, "segmentInfo");
    // Segment info is always hidden.
    view.setVisibility(View.GONE);

    MaterialCardView materialCardView = comboAdapterBinding.parentLayout;
    Intrinsics.checkNotNullExpressionValue(materialCardView, "parentLayout");
    // A new TopicClickAction is bound on every bind, so a recycled card opens its current topic;
    // 500L is passed to the extension with it.
    AppExtensions.setOnSafeClickListener(materialCardView, 500L, new TopicClickAction(this, lists));
  }
}
