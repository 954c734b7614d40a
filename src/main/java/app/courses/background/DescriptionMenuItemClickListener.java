/*
 * Switches a course overview between two language versions of its description when a popup menu
 * item is clicked. The item's title is compared with the localized "hindi" and "english" strings.
 * On a match, the subtitle shows that label, the title shows the matching description's heading,
 * and the Base64-encoded body is loaded into the web view by AppUtils.loadWebContent. The hindi
 * item reads getDescription2 and the english item reads getDescription. The fragment's binding
 * must be non-null whenever a matching item is clicked.
 */
package app.courses.background;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.MenuItem;
import android.widget.TextView;

import com.myapp.android.R;
import com.myapp.android.model.overview.Data;

import androidx.appcompat.widget.PopupMenu;

import app.util.AppUtils;
import app.databinding.WebPageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CourseOverviewFragment fragment;
    public final Data descData;

    public DescriptionMenuItemClickListener(CourseOverviewFragment fragment, Data descData) {
        this.fragment = fragment;
        this.descData = descData;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CourseOverviewFragment fragment2 = this.fragment;
        Data descData2 = this.descData;
        int i = CourseOverviewFragment.DEFAULT_OFFSET;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Intrinsics.checkNotNullParameter(descData2, "$descData");
        // str is shared by both branches. It stays null when the context has no resources, and
        // then the subtitle is set to null.
        String str = null;
        // If both the title and the fragment's context are null, the hindi comparison below
        // succeeds, because areEqual treats two nulls as equal.
        CharSequence title = menuItem == null ? null : menuItem.getTitle();
        Context context = fragment2.getContext();
        Resources hindiResources = context == null ? null : context.getResources();
        // Items are matched by their visible text, not by item id, so the menu titles must equal
        // these two string resources exactly.
        if (Intrinsics.areEqual(title, hindiResources == null ? null : hindiResources.getString(R.string.hindi))) {
            WebPageBinding webPageBinding = fragment2.binding;
            Intrinsics.checkNotNull(webPageBinding);
            TextView textView = webPageBinding.subtitleText;
            Context context2 = fragment2.getContext();
            Resources resources = context2 == null ? null : context2.getResources();
            if (resources != null) {
                str = resources.getString(R.string.hindi);
            }
            textView.setText(str);
            WebPageBinding webPageBinding2 = fragment2.binding;
            Intrinsics.checkNotNull(webPageBinding2);
            TextView textView2 = webPageBinding2.titleText;
            Intrinsics.checkNotNull(textView2);
            textView2.setText(descData2.getDescription2().getHeading());
            WebPageBinding titleBinding = fragment2.binding;
            Intrinsics.checkNotNull(titleBinding);
            TextView textView3 = titleBinding.titleText;
            Intrinsics.checkNotNull(textView3);
            // Selecting the TextView is what lets a marquee-ellipsized heading scroll; without it
            // a long heading stays cut off.
            textView3.setSelected(true);
            // The cast requires the fragment's context to be an Activity, or ClassCastException is
            // thrown.
            Activity activity = (Activity) fragment2.getContext();
            String description = descData2.getDescription2().getData();
            // loadWebContent receives the Base64-encoded string, not the raw description data.
            String rawData = AppUtils.base64Encode(description);
            WebPageBinding webPageBinding3 = fragment2.binding;
            Intrinsics.checkNotNull(webPageBinding3);
            AppUtils.loadWebContent(activity, rawData, webPageBinding3.webView);
            // A hindi match returns here. The english branch and an unmatched title both reach the
            // final return true, so every click is reported as consumed.
            return true;
        }
        Context context3 = fragment2.getContext();
        Resources englishResources = context3 == null ? null : context3.getResources();
        if (Intrinsics.areEqual(title, englishResources == null ? null : englishResources.getString(R.string.english))) {
            WebPageBinding webPageBinding4 = fragment2.binding;
            Intrinsics.checkNotNull(webPageBinding4);
            TextView textView4 = webPageBinding4.subtitleText;
            Context context4 = fragment2.getContext();
            Resources resources2 = context4 == null ? null : context4.getResources();
            if (resources2 != null) {
                str = resources2.getString(R.string.english);
            }
            textView4.setText(str);
            WebPageBinding webPageBinding5 = fragment2.binding;
            Intrinsics.checkNotNull(webPageBinding5);
            TextView textView5 = webPageBinding5.titleText;
            Intrinsics.checkNotNull(textView5);
            textView5.setText(descData2.getDescription().getHeading());
            WebPageBinding webPageBinding6 = fragment2.binding;
            Intrinsics.checkNotNull(webPageBinding6);
            TextView textView6 = webPageBinding6.titleText;
            Intrinsics.checkNotNull(textView6);
            textView6.setSelected(true);
            Activity activity2 = (Activity) fragment2.getContext();
            String str2 = descData2.getDescription().getData();
            String rawData2 = AppUtils.base64Encode(str2);
            WebPageBinding webPageBinding7 = fragment2.binding;
            Intrinsics.checkNotNull(webPageBinding7);
            AppUtils.loadWebContent(activity2, rawData2, webPageBinding7.webView);
        }
        return true;
    }
}
