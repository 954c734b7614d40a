package app.pdf.holder

import android.util.Size
import android.widget.ImageView
import app.pdf.render.PdfRenderer

/**
 * A page row that shows its page's bitmap in one ImageView.
 */
class PdfPageItemViewHolder(val pageImage: ImageView, renderer: PdfRenderer, pageSize: Size?) :
    PdfPageViewHolder(pageImage, renderer, pageSize)
