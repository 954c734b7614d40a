/*
 * RecyclerView adapter that shows a list of course name strings, one row each, rendered as HTML.
 * onCreateViewHolder inflates the row layout and wraps it in a holder that caches the name
 * TextView. onBindViewHolder then trims the string at the holder's position and sets the parsed
 * HTML. The row count follows the size of the list passed to the constructor, which is held by
 * reference, so later changes to that list show up after a notify call.
 */
package app.course.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

@SuppressLint("HardwareIds")
public final class CourseNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> courseNames;

    public class CourseNameHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public CourseNameHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.itemname);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.itemname)");
            this.nameText = (TextView) findViewById;
            // The circle view is only checked for presence and is not kept, so a row layout
            // without that id throws here while the holder is built.
            Intrinsics.checkNotNullExpressionValue(view.findViewById(R.id.circle_view), "itemView.findViewById(R.id.circle_view)");
        }
    }

    public CourseNameAdapter(Context context2, List<String> list) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(list, "courseDataArrayList");
        this.context = context2;
        this.courseNames = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CourseNameHolder courseNameHolder = (CourseNameHolder) holder;
        // The row index comes from the holder's absolute adapter position, not from the parameter
        // i.
        String str = this.courseNames.get(courseNameHolder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullParameter(str, "coursedata");
        // Whitespace is trimmed before HTML parsing, so for example "  <b>Math</b> " is shown as a
        // bold "Math".
        courseNameHolder.nameText.setText(Html.fromHtml(StringsKt.trim(str).toString()));
    }

    @Override
    public int getItemCount() {
        return this.courseNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.myapp_allcourse_contentadapter, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          \u2026ntadapter, parent, false)");
        return new CourseNameHolder(inflate);
    }
}
