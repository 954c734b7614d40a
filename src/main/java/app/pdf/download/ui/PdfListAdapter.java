/*
 * Shows downloaded PDFs as cards in a RecyclerView. The ListAdapter base diffs submitted lists
 * with PdfDownloadDiffCallback, onCreateViewHolder inflates a row and binds its views by hand, and
 * onBindViewHolder fills in the title and wires two click actions. Opening a PDF goes through
 * PdfOpenClickAction using the held Activity, while deletion is handed back to the
 * PdfDownloadCallback given at construction.
 */
package app.pdf.download.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PdfDownloadCallback;
import app.databinding.CardTileBinding;
import app.pdf.download.diff.PdfDownloadDiffCallback;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;
import com.myapp.android.table.PDFdownloadTable;


import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class PdfListAdapter extends ListAdapter<PDFdownloadTable, PdfListAdapter.PdfViewHolder> {
    public final Activity context;
    public final PdfDownloadCallback onPdfDelete;

    /**
     * An inner holder that keeps the row's binding, so bind calls reach the views without looking
     * them up again.
     */
    public final class PdfViewHolder extends RecyclerView.ViewHolder {
        public final CardTileBinding binding;

        public PdfViewHolder(CardTileBinding cardTileBinding) {
            super(cardTileBinding.cardView);
            Intrinsics.checkNotNullParameter(cardTileBinding, "binding");
            this.binding = cardTileBinding;
        }
    }

    public PdfListAdapter(Activity activity, PdfDownloadCallback pdfDownloadCallback) {
        super(new PdfDownloadDiffCallback());
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(pdfDownloadCallback, "onPdfDeleteItem");
        this.context = activity;
        this.onPdfDelete = pdfDownloadCallback;
    }

    @Override
    public void onBindViewHolder(PdfViewHolder viewHolder, int position) {
        PdfViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CardTileBinding cardTileBinding = holder.binding;
        // Reads the item at the holder's absolute adapter position rather than at the position
        // argument.
        Object item = super.getItem(holder.getAbsoluteAdapterPosition());
        PDFdownloadTable table = (PDFdownloadTable) item;
        String pdf_name = table.getPdf_name();
        // An empty name is shown as PDF, so the title is never blank.
        if (pdf_name.length() == 0) {
            pdf_name = "PDF";
        }
        cardTileBinding.title.setText(pdf_name);
        cardTileBinding.title.setSelected(true);
        MaterialCardView materialCardView = cardTileBinding.secondaryCard;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "parentLayout");
        // Each bind builds new actions that capture the item bound now, so a reused view acts on
        // its current row.
        AppExtensions.setOnSafeClickListener(materialCardView, 500, new PdfOpenClickAction(this, table));
        ImageView imageView = cardTileBinding.icon;
        Intrinsics.checkNotNullExpressionValue(imageView, "deleteVideo");
        // The delete action also captures the holder so it can read the row's position when
        // clicked.
        AppExtensions.setOnSafeClickListener(imageView, 500, new PdfDeleteClickAction(this, holder, table));
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates the row layout; each required child is then looked up by id.
        View view = ViewUtils.inflate(viewGroup, (int) R.layout.download_pdf_item, viewGroup, false);
        // missingId is advanced before each lookup, so when one returns null the exception below
        // names that view. For example, a row without deleteVideo fails with that id's resource
        // name.
        int missingId = R.id.course_name;
        TextView textView = (TextView) view.findViewById(R.id.course_name);
        if (textView != null) {
            missingId = R.id.deleteVideo;
            ImageView imageView = (ImageView) view.findViewById(R.id.deleteVideo);
            if (imageView != null) {
                missingId = R.id.icon;
                RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.icon);
                if (roundedImageView != null) {
                    // The root view itself is cast to MaterialCardView, so the layout's root must
                    // be a card or this cast throws.
                    MaterialCardView materialCardView = (MaterialCardView) view;
                    missingId = R.id.pdfTitle;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.pdfTitle);
                    if (linearLayout != null) {
                        // The root card fills two constructor slots alongside the four looked-up
                        // children.
                        CardTileBinding cardTileBinding = new CardTileBinding(materialCardView, textView, imageView, roundedImageView, materialCardView, linearLayout);
                        Intrinsics.checkNotNullExpressionValue(cardTileBinding, "inflate(LayoutInflater.f….context), parent, false)");
                        return new PdfViewHolder(cardTileBinding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
