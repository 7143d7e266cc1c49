/*
 * Paints a solid background band behind two kinds of rows in a RecyclerView: item rows of the
 * assign-item adapter and empty-section placeholders. An ItemDecoration's onDraw runs before the
 * children are drawn, so the band sits underneath the rows. It is redrawn on every frame, using
 * only the children that are currently attached.
 */
package ch.evtevex.bring.activities.assignicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.recyclerview.EmptySectionViewHolder;
import ch.evtevex.bring.utils.extensions.BringIntExtensionsKt;

class AssignItemSectionDecorator extends RecyclerView.ItemDecoration {
    public AssignItemSectionDecorator(Context context) {
        // This runs after the field initializer below, so mPaint already exists here even though
        // it is declared later.
        mPaint.setColor(context.getResources().getColor(R.color.bring_gray_dark));
    }

    private final Paint mPaint = new Paint();

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            if (viewHolder instanceof BringAssignItemAdapter.AssignBringItemViewHolder) {
                c.drawRect(0, child.getTop() - BringIntExtensionsKt.dip2px(50), parent.getRight(), child.getBottom() + BringIntExtensionsKt.dip2px(24), mPaint);
            }
            if (viewHolder instanceof EmptySectionViewHolder) {
                c.drawRect(0, child.getTop() - BringIntExtensionsKt.dip2px(50), parent.getRight(), child.getBottom() + BringIntExtensionsKt.dip2px(24), mPaint);
            }
        }
    }
}
