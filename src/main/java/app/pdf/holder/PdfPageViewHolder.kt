/*
 * Caches and displays a rendered page bitmap for the page this recycled holder currently shows.
 * Bitmaps that arrive for any other index, or that are null, are ignored.
 */
package app.pdf.holder

import android.app.Activity
import android.graphics.Bitmap
import android.util.Size
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pdf.render.PdfRenderListener
import app.pdf.render.PdfRenderer

abstract class PdfPageViewHolder(
    view: View,
    val renderer: PdfRenderer,
    val pageSize: Size?
) : RecyclerView.ViewHolder(view), PdfRenderListener {
    var pageIndex = -1
    val activity = itemView.context as Activity
    override fun isCurrentPage(page: Int): Boolean = pageIndex == page

    override fun onPageRendered(bitmap: Bitmap?, index: Int) {
        if (this.pageIndex == index && bitmap != null) {
            renderer.cachePage(index, bitmap)
            activity.runOnUiThread {
                // Checked again on the UI thread because the holder may have been rebound to
                // another page before this block runs.
                if (pageIndex != index) return@runOnUiThread
                val view = this as PdfPageItemViewHolder
                view.pageImage.setImageBitmap(bitmap)
            }
        }
    }
}
