/*
 * Shows the cart's courses. ListAdapter diffs each new list with CourseDiffCallback. Each holder
 * finds its four views once, and onBindViewHolder fills them from the item at its position. The
 * adapter never changes its own list: a tap on remove only reports the course to the listener, and
 * the row goes away only when a new list is submitted.
 */
package shared.core.app.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.callback.CourseDataListener
import app.extensions.setOnSafeClickListener
import app.validity.diff.CourseDiffCallback
import com.bumptech.glide.Glide
import com.myapp.android.R
import com.myapp.android.table.CourseDataTable

/** The courses of the cart: image, title and price; "remove" goes to the listener's onCourseDataRemoved. */
class ViewCartAdapter(
    private val context: Context,
    private val listener: CourseDataListener
) : ListAdapter<CourseDataTable, ViewCartAdapter.CartHolder>(CourseDiffCallback()) {

    class CartHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.cartCourseImage)
        val title: TextView = view.findViewById(R.id.cartCourseTitle)
        val price: TextView = view.findViewById(R.id.cartCoursePrice)
        val remove: TextView = view.findViewById(R.id.cartCourseRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartHolder =
        CartHolder(LayoutInflater.from(context).inflate(R.layout.view_cart_item, parent, false))

    override fun onBindViewHolder(holder: CartHolder, position: Int) {
        val course = getItem(position)
        holder.title.text = course.title
        // The mrp is shown unformatted after the string and a space, so if rs is "Rs" and mrp is
        // 499, this shows "Rs 499".
        holder.price.text = context.getString(R.string.rs) + " " + course.mrp
        // The placeholder shows while the cover loads. A new load into the same recycled ImageView
        // takes over from the previous one.
        Glide.with(context).load(course.cover_image).placeholder(R.mipmap.placeholder_16_9).into(holder.image)
        // Captures the course bound now. Rebinding a recycled holder sets a new listener with the
        // new course.
        holder.remove.setOnSafeClickListener(1000L) { listener.onCourseDataRemoved(course) }
    }
}
