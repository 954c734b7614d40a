/*
 * Lists downloaded-PDF topics. submitList hands in PDFdownloadTable rows, PdfDownloadDiffCallback
 * decides which rows changed, and each bound row gets its own click listener. The listener carries
 * the subject id and that row's topic into the navigation arguments.
 */
package app.download.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.table.PDFdownloadTable;

import app.databinding.DownloadSubjectItemBinding;
import app.pdf.download.diff.PdfDownloadDiffCallback;

/**
 * The topics of a subject that have downloaded PDFs, one row a topic; a tap shows the topic's PDFs
 * (downloadPdfContentFragment of the download graph).
 */
public final class PdfTopicAdapter extends ListAdapter<PDFdownloadTable, PdfTopicAdapter.ViewHolder> {
    public final Context context;
    public final String subjectId;

    public PdfTopicAdapter(Context context, String subjectId) {
        // The diff callback decides which items count as the same and as changed when a new list
        // is submitted.
        super(new PdfDownloadDiffCallback());
        this.context = context;
        this.subjectId = subjectId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        return new ViewHolder(DownloadSubjectItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PDFdownloadTable topic = getItem(position);
        holder.binding.courseName.setText(topic.getTopic_name());
        // A new listener is made on every bind and captures this position's topic, so a recycled
        // row opens the topic it now shows, not the one it showed before.
        holder.binding.rootCard.setOnClickListener(new TopicClickListener(subjectId, topic));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final DownloadSubjectItemBinding binding;

        public ViewHolder(DownloadSubjectItemBinding binding) {
            // The holder's item view is the binding's root, so rootCard and courseName live inside
            // it.
            super(binding.root);
            this.binding = binding;
        }
    }

    /** Shows the topic's downloaded PDFs. */
    public static final class TopicClickListener implements View.OnClickListener {
        public final String subjectId;
        public final PDFdownloadTable topic;

        public TopicClickListener(String subjectId, PDFdownloadTable topic) {
            this.subjectId = subjectId;
            this.topic = topic;
        }

        @Override
        public void onClick(View view) {
            Bundle args = new Bundle();
            args.putString("subject_id", subjectId);
            args.putString("topic_id", topic.getTopic_id());
            args.putString("topic_name", topic.getTopic_name());
            // findNavController needs the clicked view to sit inside a NavHost. The destination
            // reads the keys subject_id, topic_id and topic_name.
            Navigation.findNavController(view).navigate(R.id.downloadPdfContentFragment, args);
        }
    }
}
