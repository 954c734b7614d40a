/*
 * Lists the user's courses in a RecyclerView, and DiffUtil matches rows by course id when a new
 * list is submitted. Each bind fills the cover through Glide, the title and the expiry date. It
 * also attaches three click listeners built from that row's course and this adapter:
 * OpenCourseAction for the row, and MycourseBuyClickListener and MycourseRemoveClickListener for
 * the two buttons. buy() sends a purchase to the host's ActionManager with the course's first
 * price.
 */
package app.course.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.myapp.android.R
import com.myapp.android.model.ExtendValidity
import com.myapp.android.table.MycourseTable

/**
 * The user's purchased courses (my courses): a tap opens the course (OpenCourseAction), "extend"
 * buys more validity and "remove" takes the course out of the library, both through actionManager.
 */
class MycourseActionHandler(
    @JvmField val context: Context,
    @JvmField val actionManager: ActionManager
) : ListAdapter<MycourseTable, MycourseActionHandler.CourseHolder>(MycourseDiff()) {

    /** What the host screen does for a course's action ("Buy" with a price, "Remove"). */
    fun interface ActionManager {
        /**
         * Called with the course, an action name and, for a purchase, the chosen ExtendValidity;
         * price may be null.
         */
        fun execute(course: MycourseTable, action: String, price: ExtendValidity?)
    }

    companion object {
        /** Buys the course's first validity extension. */
        @JvmStatic
        fun buy(handler: MycourseActionHandler, context: Context, course: MycourseTable) {
            // prices[0] needs at least one price; onBindViewHolder hides the buy view when prices
            // is null or empty.
            handler.actionManager.execute(course, "Buy", course.prices[0])
        }
    }

    class MycourseDiff : DiffUtil.ItemCallback<MycourseTable>() {
        override fun areItemsTheSame(oldItem: MycourseTable, newItem: MycourseTable) = oldItem.id == newItem.id
        /**
         * Only title and expiry_date are compared, so a change in any other field alone does not
         * rebind the row.
         */
        override fun areContentsTheSame(oldItem: MycourseTable, newItem: MycourseTable) =
            oldItem.title == newItem.title && oldItem.expiry_date == newItem.expiry_date
    }

    inner class CourseHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.mycourseImage)
        val title: TextView = view.findViewById(R.id.mycourseTitle)
        val expiry: TextView = view.findViewById(R.id.mycourseExpiry)
        val buy: TextView = view.findViewById(R.id.mycourseBuy)
        val remove: TextView = view.findViewById(R.id.mycourseRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseHolder =
        CourseHolder(LayoutInflater.from(context).inflate(R.layout.mycourse_item, parent, false))

    override fun onBindViewHolder(holder: CourseHolder, position: Int) {
        val course = getItem(position)
        holder.title.text = course.title
        // A null expiry shows as empty text, so a reused row does not keep the previous course's
        // date.
        holder.expiry.text = course.expiry_date ?: ""
        Glide.with(context).load(course.cover_image).placeholder(R.drawable.placeholderbook)
            .error(R.drawable.placeholderbook).into(holder.image)
        holder.buy.visibility = if (course.prices.isNullOrEmpty()) View.GONE else View.VISIBLE
        // New listeners are made on every bind from this row's course, so a recycled view acts on
        // the course it shows now.
        holder.itemView.setOnSafeClickListener(500L, OpenCourseAction(this, course))
        holder.buy.setOnSafeClickListener(500L, MycourseBuyClickListener(course, this))
        holder.remove.setOnSafeClickListener(500L, MycourseRemoveClickListener(this, course))
    }
}
