package app.download.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.DownloadSubjectItemBinding

/**
 * The subjects that have downloads, one row a subject (one download row of it, diffed by
 * diffCallback); a tap hands openTopics the subject's subject_id and subject_name.
 */
@Suppress("UNCHECKED_CAST")
class DownloadSubjectAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<*>,
    private val subjectId: (T) -> String?,
    private val subjectName: (T) -> String?,
    private val openTopics: (Bundle) -> Unit,
) : ListAdapter<T, PdfTopicAdapter.ViewHolder>(diffCallback as DiffUtil.ItemCallback<T>) {

    /**
     * Reuses PdfTopicAdapter's ViewHolder, as both rows inflate DownloadSubjectItemBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PdfTopicAdapter.ViewHolder(
        DownloadSubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PdfTopicAdapter.ViewHolder, position: Int) {
        val subject = getItem(position)
        holder.binding.courseName.text = subjectName(subject)
        // Set anew on each bind, so a recycled row opens the subject now at its position. A null
        // id or name is stored as a null String.
        holder.binding.rootCard.setOnClickListener {
            openTopics(bundleOf("subject_id" to subjectId(subject), "subject_name" to subjectName(subject)))
        }
    }
}
