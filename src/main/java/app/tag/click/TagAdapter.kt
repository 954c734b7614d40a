package app.tag.click

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of tags of which one is selected; a tap on a row selects it (TagClickListener).
 */
class TagAdapter(val items: List<String>) : RecyclerView.Adapter<TagAdapter.TagHolder>() {
    var selected: String? = null

    class TagHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        holder.label.text = items[position]
        /**
         * Set on every bind, so a recycled view always carries its current row's position.
         */
        holder.label.tag = position
        /**
         * Selection is matched by text, so every row with the selected text shows as selected.
         */
        holder.label.isSelected = items[position] == selected
        holder.label.setOnClickListener(TagClickListener(this))
    }

    override fun getItemCount() = items.size
}
