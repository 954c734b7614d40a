/*
 * Binds a LinearLayout root holding an image and a text view and resets both through dirty flags.
 * The constructor collects three tagged views, clears their tags, registers itself on the root,
 * marks work pending and asks for a rebind; executeBindings then takes the flags under a lock and
 * runs the image and text calls once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import app.util.AppUtils;

public class IconLabelBindingImpl extends ViewBindingBase {
	public long pendingFlags = -1L;

	public IconLabelBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponents, View view) {
		this(dataBindingComponents, view, ViewDataBinding.mapBindings(dataBindingComponents, view, 3, null, null));
	}

	private IconLabelBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponents, View view, Object[] bindings) {
		super(dataBindingComponents, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[0],
				(TextView) bindings[2]);
		imageView.setTag(null);
		rootLayout.setTag(null);
		textView.setTag(null);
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
		// Mask 3 tests the two low bits; after the constructor or invalidateAll sets 2, 2 & 3 is
		// 2, so both calls run, and a later pass sees 0 and does nothing.
		if ((dirtyFlags & 3L) != 0L) {
			AppUtils.loadImage(imageView.getContext(), null, null, imageView);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, null);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			pendingFlags = 2L;
		}
		requestRebind();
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
