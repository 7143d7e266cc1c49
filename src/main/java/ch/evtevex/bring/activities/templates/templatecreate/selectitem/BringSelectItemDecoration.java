/*
 * Paints a gray band behind item tiles that are not in the selected items and behind empty-section
 * rows, drawn beneath the children. Each band spans the full width and reaches 50 dp above and 24
 * dp below its child, with dip2px turning those values into pixels.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.evtevex.bring.activities.templates.templatecreate.TemplateSelectItemViewHolder;
import ch.evtevex.bring.offers.R;
import ch.evtevex.bring.utils.extensions.BringIntExtensionsKt;
import ch.evtevex.bring.base.views.recyclerview.EmptySectionViewHolder;

class BringSelectItemDecoration extends RecyclerView.ItemDecoration {
	private final Context context;
	private final Paint mPaint;

	BringSelectItemDecoration(Context context) {
		this.context = context;
		mPaint = new Paint();
		mPaint.setColor(context.getResources().getColor(R.color.bring_gray_dark));
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
			if (childViewHolder instanceof TemplateSelectItemViewHolder) {
				TemplateSelectItemViewHolder templateSelectItemViewHolder = (TemplateSelectItemViewHolder) childViewHolder;
				if (!templateSelectItemViewHolder.isInSelectedItems()) {
					// Adding translationY keeps the band moving with the tile during item
					// animations; tiles in one row simply repaint the same area.
					c.drawRect(0, child.getTop() - BringIntExtensionsKt.dip2px(50) + child.getTranslationY(), parent.getRight(), child.getBottom() + BringIntExtensionsKt.dip2px(24) + child.getTranslationY(), mPaint);
				}
			}
			if (childViewHolder instanceof EmptySectionViewHolder) {
				// Empty-section rows ignore translationY, so their band stays at the laid-out
				// position.
				c.drawRect(0, child.getTop() - BringIntExtensionsKt.dip2px(50), parent.getRight(), child.getBottom() + BringIntExtensionsKt.dip2px(24), mPaint);
			}
		}

	}
}
