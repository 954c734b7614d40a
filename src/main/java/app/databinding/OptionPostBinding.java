/*
 * Base binding for a feed post that shows options in two lists and a web view, driven by three
 * variables: a Data item and one adapter per list. The constructor receives the layout's views but
 * keeps only the twelve that bindings write to. Subclasses store the variables in data,
 * optionAdapter and optionWebAdapter through the abstract setters, then read them back when
 * applying bindings, as OptionPostWebBinding does.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.feeds.adapter.OptionAdapter;
import com.myapp.android.feeds.adapter.OptionWebAdapter;
import com.myapp.android.feeds.model.Data;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class OptionPostBinding extends PlainDataBinding {
    
  /**
   * Assigned 0 in the static block below.
   */
  public static final int DEFAULT_FLAGS;
  
  public final TextView likeText;
  
  public final ImageView playIcon;
  
  public final TextView attemptsText;
  
  public final TextView commentText;
  
  public final WebView webView;
  
  public final TextView metaText;
  
  public final TextView createdText2;
  
  public final CircleImageView avatarImage2;
  
  public final TextView nameText;
  
  /**
   * Last adapter passed to setOptionAdapter. It is null until then, and OptionPostWebBinding reads
   * it when it rebinds optionsList.
   */
  public OptionAdapter optionAdapter;
  
  public final RecyclerView optionWebList;
  
  /**
   * Post shown by the views. If setData2 was never called, OptionPostWebBinding binds null values
   * from it.
   */
  public Data data;
  
  public final TextView audioText;
  
  public final RecyclerView optionsList;
  
  public OptionWebAdapter optionWebAdapter;
  
  static {
    DEFAULT_FLAGS = 0;
  }
  
  /**
   * Only twelve views are stored. The remaining arguments (the constraint layout, both
   * LinearLayouts, the RelativeLayout, two divider views and three TextViews) are not kept.
   */
  public OptionPostBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, TextView paramTextView1, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, ImageView paramImageView, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, CircleImageView paramCircleImageView, RelativeLayout paramRelativeLayout, WebView paramWebView, RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2, TextView paramTextView9, View paramView1, View paramView2) {
    super(paramObject, paramView, paramInt);
    this.audioText = paramTextView1;
    this.playIcon = paramImageView;
    this.attemptsText = paramTextView2;
    this.commentText = paramTextView3;
    this.metaText = paramTextView4;
    this.likeText = paramTextView5;
    this.createdText2 = paramTextView8;
    this.avatarImage2 = paramCircleImageView;
    this.webView = paramWebView;
    this.optionsList = paramRecyclerView1;
    this.optionWebList = paramRecyclerView2;
    this.nameText = paramTextView9;
  }
  
  /**
   * In OptionPostWebBinding, each of these setters stores its value, marks its dirty bit and
   * schedules a rebind. The value is applied only on the next executeBindings.
   */
  public abstract void setOptionAdapter(OptionAdapter paramOptionAdapter);
  
  public abstract void setWebAdapter(OptionWebAdapter paramOptionWebAdapter);
  
  public abstract void setData2(Data paramData);
}
