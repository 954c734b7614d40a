/*
 * Binds a LinearLayout root with an image and a text view and keeps a bit mask of pending work.
 * The constructor registers the binding on the root and marks it dirty; executeBindings copies and
 * zeroes the mask under the lock, so each pending change triggers the image and text calls a
 * single time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import app.util.AppUtils;

public class ImageTextBindingImpl extends ViewBindingBase {
	public long pendingFlags = -1L;

	public ImageTextBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponents, View view) {
		this(dataBindingComponents, view, ViewDataBinding.mapBindings(dataBindingComponents, view, 3, null, null));
	}

	private ImageTextBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponents, View view, Object[] bindings) {
		super(dataBindingComponents, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[0],
				(TextView) bindings[2]);
		imageView.setTag(null);
		rootLayout.setTag(null);
		textView.setTag(null);
		view.setTag(R.id.dataBinding, this);
		// Setting 2 under the lock marks a pending bind, so hasPendingBindings reports true until
		// executeBindings swaps the flags to 0.
		synchronized (this) {
			pendingFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = pendingFlags;
			pendingFlags = 0L;
		}
		if ((dirtyFlags & 3L) != 0L) {
			AppUtils.loadImage(imageView.getContext(), null, null, imageView);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, null);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (pendingFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}
}
