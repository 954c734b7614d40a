/*
 * Lists downloaded-video topics. submitList hands in VideosDownload rows,
 * VideosDownloadDiffCallback decides which rows changed, and each bound row gets its own listener.
 * That listener starts TopicPdfContentActivity with the subject and topic ids. Navigation uses an
 * Intent started with the adapter's stored context, not a nav graph.
 */
package app.download.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.table.VideosDownload;

import app.databinding.DownloadSubjectItemBinding;
import app.util.AppUtils;
import f.h.a.i.diff.VideosDownloadDiffCallback;

/**
 * The topics of a subject that have downloaded videos, one row a topic; a tap opens the topic's
 * videos in TopicPdfContentActivity.
 */
public final class VideoTopicAdapter extends ListAdapter<VideosDownload, VideoTopicAdapter.ViewHolder> {
    public final Context context;
    public final String subjectId;

    public VideoTopicAdapter(Context context, String subjectId) {
        // The diff callback decides which items count as the same and as changed when a new list
        // is submitted.
        super(new VideosDownloadDiffCallback());
        this.context = context;
        this.subjectId = subjectId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's.
        return new ViewHolder(DownloadSubjectItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideosDownload topic = getItem(position);
        holder.binding.courseName.setText(topic.getTopic_name());
        // A new listener per bind captures the current topic, so recycled rows open the right
        // topic. The listener also keeps the adapter's context, which later starts the activity.
        holder.binding.rootCard.setOnClickListener(new TopicClickListener(context, subjectId, topic));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final DownloadSubjectItemBinding binding;

        public ViewHolder(DownloadSubjectItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /** Opens the topic's downloaded videos. */
    public static final class TopicClickListener implements View.OnClickListener {
        public final Context context;
        public final String subjectId;
        public final VideosDownload topic;

        public TopicClickListener(Context context, String subjectId, VideosDownload topic) {
            this.context = context;
            this.subjectId = subjectId;
            this.topic = topic;
        }

        @Override
        public void onClick(View view) {
            // The activity reads the extras subject_id, topic_id and topic_name. The subject id is
            // the adapter's, and the other two come from the row.
            Intent intent = new Intent(context, TopicPdfContentActivity.class);
            intent.putExtra("subject_id", subjectId);
            intent.putExtra("topic_id", topic.getTopic_id());
            intent.putExtra("topic_name", topic.getTopic_name());
            // Starts from the stored context, not from the clicked view's context.
            AppUtils.startActivityWithAnim(intent, context);
        }
    }
}
