/*
 * Swipe-left-to-delete support for a RecyclerView. ItemTouchHelper calls onChildDraw on each frame
 * of a swipe. That call paints a primary-colored background and a delete icon in the strip
 * uncovered to the right of the sliding row. Dragging is off, and since the class is abstract, a
 * subclass supplies onSwiped to act when a row is swiped away.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.myapp.android.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final ColorDrawable background;

    public final int deleteIconWidth;
    public final Drawable deleteIcon;
    public final Paint clearPaint;

    public final int deleteIconHeight;
    public final int backgroundColor;

    public SwipeDeleteCallback(Context context) {
        // No drag directions and swipe direction 4, which is ItemTouchHelper.LEFT, so only
        // leftward swipes register.
        super(0, 4);
        Intrinsics.checkNotNullParameter(context, "context");
        this.deleteIcon = ContextCompat.getDrawable(context, R.drawable.delete);
        // The icon size is read once here and reused to place the icon on every frame.
        this.deleteIconWidth = this.deleteIcon.getIntrinsicWidth();
        this.deleteIconHeight = this.deleteIcon.getIntrinsicHeight();
        this.background = new ColorDrawable();
        this.backgroundColor = context.getResources().getColor(R.color.colorPrimary);

        this.clearPaint = new Paint();
        // The CLEAR transfer mode makes drawRect erase pixels to transparent instead of painting a
        // color.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // These return the directions given to the constructor unless a subclass overrides them,
        // which lets individual rows change or drop their swipe direction.
        int dragDirs = getDragDirs(recyclerView, viewHolder);
        int swipeDirs = getSwipeDirs(recyclerView, viewHolder);
        return makeMovementFlags(dragDirs, swipeDirs);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        int itemHeight = itemView.getBottom() - itemView.getTop();
        // Zero offset with no active touch means the row has settled back, so the area is erased
        // instead of painted.
        if (dX == 0.0f && !isCurrentlyActive) {
            // Swipe cancelled: clear the area behind the item
            canvas.drawRect(itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), this.clearPaint);
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        this.background.setColor(this.backgroundColor);
        // During a left swipe dX is negative, so the background spans the swipe distance; for
        // example, right edge 1080 and dX -200 give a strip from 880 to 1080.
        this.background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        this.background.draw(canvas);
        // The icon is centered vertically and inset from the right edge by the same margin; for
        // example, item height 150 and icon height 50 give margin 50, so with right edge 1080 the
        // icon spans x 980 to 1030.
        int deleteIconMargin = (itemHeight - this.deleteIconHeight) / 2;
        int deleteIconTop = itemView.getTop() + deleteIconMargin;
        int deleteIconLeft = (itemView.getRight() - deleteIconMargin) - this.deleteIconWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + this.deleteIconHeight;
        Drawable drawable = this.deleteIcon;
        Intrinsics.checkNotNull(drawable);
        drawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        this.deleteIcon.draw(canvas);
        // The superclass call moves the row by dX; without it the row would not follow the finger.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull ViewHolder viewHolder, @NotNull ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning false refuses every move, matching the zero drag directions.
        return false;
    }
}
