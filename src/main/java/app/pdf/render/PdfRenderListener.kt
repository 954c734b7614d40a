package app.pdf.render

import android.graphics.Bitmap

/**
 * Told when a page's bitmap is ready; isCurrentPage says whether the listener still shows that page.
 */
interface PdfRenderListener {
    /**
     * False once the listener has moved on to another page.
     */
    fun isCurrentPage(page: Int): Boolean

    fun onPageRendered(bitmap: Bitmap?, index: Int)
}
