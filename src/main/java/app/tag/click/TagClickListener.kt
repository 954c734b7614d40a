/*
 * Moves a single selection: the clicked view's Int tag gives the new position, and the old and new
 * rows are both redrawn.
 */
package app.tag.click

import android.view.View

class TagClickListener(val adapter: TagAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentPosition = v.tag as Int
        val previousTag = adapter.selected
        val previousPosition = adapter.items.indexOf(previousTag)
        adapter.selected = adapter.items[currentPosition]
        adapter.notifyItemChanged(previousPosition)
        adapter.notifyItemChanged(currentPosition)
    }
}
