/*
 * Binds a LinearLayout holding an image and a text view, running the image and text calls once per
 * pending change. Construction gathers the three views, registers this binding on the root, sets
 * the pending flags and requests a rebind; executeBindings takes and clears those flags under the
 * lock before acting.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import app.util.AppUtils;

public class ImageLabelBindingImpl extends ViewBindingBase {
	public long pendingFlags = -1L;

	public ImageLabelBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponents, View view) {
		this(dataBindingComponents, view, ViewDataBinding.mapBindings(dataBindingComponents, view, 3, null, null));
	}

	/**
	 * The array from mapBindings has three slots read by index: 0 is the root LinearLayout, 1 the
	 * image and 2 the text; a layout with other view types there fails on the casts.
	 */
	private ImageLabelBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponents, View view, Object[] bindings) {
		super(dataBindingComponents, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[0],
				(TextView) bindings[2]);
		imageView.setTag(null);
		rootLayout.setTag(null);
		textView.setTag(null);
		// Storing the binding under the dataBinding tag lets it be found again from the root view.
		view.setTag(R.id.dataBinding, this);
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
