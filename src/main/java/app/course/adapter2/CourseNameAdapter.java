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

import h.s.b.Intrinsics;
import h.x.StringsKt;

import java.util.List;

/**
 * Shows a list of course names, each rendered as HTML after trimming.
 */
@SuppressLint("HardwareIds")
public final class CourseNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> courseNames;

    public class CourseNameHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public CourseNameHolder(View view) {
            super(view);
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.itemname);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.itemname)");
            this.nameText = (TextView) findViewById;
            // The circle view is only checked for presence; it is not kept.
            Intrinsics.e(view.findViewById(R.id.circle_view), "itemView.findViewById(R.id.circle_view)");
        }
    }

    public CourseNameAdapter(Context context2, List<String> list) {
        Intrinsics.f(context2, "context");
        Intrinsics.f(list, "courseDataArrayList");
        this.context = context2;
        this.courseNames = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.f(holder, "holder");
        CourseNameHolder courseNameHolder = (CourseNameHolder) holder;
        // Uses the absolute adapter position rather than the bound position parameter.
        String str = this.courseNames.get(courseNameHolder.getAbsoluteAdapterPosition());
        Intrinsics.f(str, "coursedata");
        // Trimming first drops whitespace around the markup before HTML parsing.
        courseNameHolder.nameText.setText(Html.fromHtml(StringsKt.E(str).toString()));
    }

    @Override
    public int getItemCount() {
        return this.courseNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.myapp_allcourse_contentadapter, viewGroup, false);
        // The message is only the text used if inflation returns null.
        Intrinsics.e(inflate, "from(context)\n          \u2026ntadapter, parent, false)");
        return new CourseNameHolder(inflate);
    }
}
