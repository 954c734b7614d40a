/*
 * Shows subscription plans as rows whose background marks the selected plan. The selection lives
 * in each plan's selected flag inside the shared plans list. A tap moves the flag to the tapped
 * plan, rebinds every row and then hands that plan and its index to the SubscribeListener.
 */
package app.course.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.callback.SubscribeListener
import com.myapp.android.R
import com.myapp.android.home.model.SubscribeModel

/**
 * The plans of a subscription course in the subscribe_now sheet; one plan is selected at a time
 * and a tap reports it to the listener.
 */
class SubscribeAdapter(
    private val context: Context,
    private val plans: MutableList<SubscribeModel>,
    private val listener: SubscribeListener
) : RecyclerView.Adapter<SubscribeAdapter.PlanHolder>() {

    inner class PlanHolder(view: View) : RecyclerView.ViewHolder(view) {
        val validity: TextView = view.findViewById(R.id.subscribeValidity)
        val price: TextView = view.findViewById(R.id.subscribePrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanHolder =
        PlanHolder(LayoutInflater.from(context).inflate(R.layout.subscribe_item, parent, false))

    override fun getItemCount(): Int = plans.size

    override fun onBindViewHolder(holder: PlanHolder, position: Int) {
        val plan = plans[position]
        // Joins the fors string, the validity and the days string with spaces, so a validity of 30
        // shows 30 between the two strings.
        holder.validity.text = context.getString(R.string.fors) + " " + plan.validity + " " + context.getString(R.string.days)
        holder.price.text = context.getString(R.string.rs) + " " + plan.price
        holder.itemView.setBackgroundResource(if (plan.selected) R.color.subcat_selected else R.color.subcat_card)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, because the position seen at bind time can be
            // stale after the list changes.
            val tapped = holder.bindingAdapterPosition
            if (tapped == RecyclerView.NO_POSITION) return@setOnClickListener
            // The tapped index gets true and every other plan false, so exactly one plan is
            // selected and any earlier choice is cleared.
            plans.forEachIndexed { index, item -> item.selected = index == tapped }
            notifyDataSetChanged()
            listener.onSubscribed(plans[tapped], tapped)
        }
    }
}
