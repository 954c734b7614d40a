package app.pdf.render

import android.graphics.Bitmap
import android.util.SparseArray

/**
 * Keeps the bitmaps of the pages rendered so far, by page index.
 */
class PdfRenderer {
    private val pages = SparseArray<Bitmap>()

    fun cachePage(index: Int, bitmap: Bitmap) {
        // Replaces any bitmap cached before at the same index.
        pages.put(index, bitmap)
    }
}
