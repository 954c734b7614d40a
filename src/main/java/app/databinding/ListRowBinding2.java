/*
 * Holds four views of a list row: the root, the title layout, the VIP icon and the footer layout.
 * The constructor takes nine arguments, including a nested HeaderLayoutBinding, and drops the
 * other five.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ListRowBinding2 {
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView vipIcon;

  public ListRowBinding2(@NonNull RelativeLayout rootView, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout headerLayout, @NonNull HeaderLayoutBinding headerInclude,
      @NonNull ImageView vipIcon, @NonNull LinearLayout titleValueLayout,
      @NonNull LinearLayout subtitleLayout, @NonNull TextView subtitleText,
      @NonNull LinearLayout footerLayout) {
    // Only these four views can be reached through this object. The subtitle text and the nested
    // header binding are not kept.
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.vipIcon = vipIcon;
    this.footerLayout = footerLayout;
  }

}
