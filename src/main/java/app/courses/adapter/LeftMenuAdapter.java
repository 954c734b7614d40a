/*
 * Shows side-menu entries as rows with a name and a tinted icon, plus a click action that passes
 * the Menu item to the MenuCallback through a LeftMenuClickAction. The row view is inflated
 * directly, and its binding is built from looked-up children, throwing if either required child is
 * absent. Items come from ListAdapter's current list, compared by a menu diff callback.
 */
package app.courses.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LeftMenuItemBinding;
import app.ui.callback.MenuCallback;
import app.home.diff.MenuDiffCallback;
import com.myapp.android.R;
import com.myapp.android.home.model.Menu;
import com.myapp.android.utils.MyApp;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class LeftMenuAdapter extends ListAdapter {
    public final MenuCallback listener;

    public final class LeftMenuHolder extends RecyclerView.ViewHolder {
        public final LeftMenuItemBinding binding;

        public LeftMenuHolder(LeftMenuItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public LeftMenuAdapter(MenuCallback onLeftMenuItem) {
        super(new MenuDiffCallback());
        Intrinsics.checkNotNullParameter(onLeftMenuItem, "onLeftMenuItem");
        this.listener = onLeftMenuItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeftMenuHolder menuHolder = (LeftMenuHolder) holder;
        Intrinsics.checkNotNullParameter(menuHolder, "holder");

        LeftMenuItemBinding binding = menuHolder.binding;
        // Reads the row by the holder's absolute adapter position rather than by the position
        // argument.
        Menu item = (Menu) getItem(menuHolder.getAbsoluteAdapterPosition());
        binding.nameTV.setText(item.getName());
        binding.iconIV.setImageResource(item.getImage());
        // SRC_IN keeps the icon's shape and replaces its colours with color_9191A4; resources come
        // from the application instance rather than the view.
        binding.iconIV.setColorFilter(MyApp.getInstance().getResources().getColor(R.color.color_9191A4), PorterDuff.Mode.SRC_IN);
        LinearLayout leftItem = binding.leftItem;
        Intrinsics.checkNotNullExpressionValue(leftItem, "leftitem");
        // An interval of 1000 is passed here, twice the 500 used by the other adapters in this
        // package.
        AppExtensions.setOnSafeClickListener(leftItem, 1000L, new LeftMenuClickAction(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.left_menu_item, parent, false);
        // Tracks which required child is being checked (icon first, then name), so the exception
        // can name the first one missing.
        int missingId = R.id.iconIV;
        ImageView icon = (ImageView) view.findViewById(R.id.iconIV);
        if (icon != null) {
            LinearLayout layout = (LinearLayout) view;
            TextView name = (TextView) view.findViewById(R.id.nameTV);
            if (name != null) {
                // The root LinearLayout fills both layout slots of the binding.
                LeftMenuItemBinding binding = new LeftMenuItemBinding(layout, icon, layout, name);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new LeftMenuHolder(binding);
            }
            missingId = R.id.nameTV;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
