/*
 * Paints a rounded background behind each row of item cells (view type 2) in a grid of columnCount
 * columns. onDraw walks adapter positions in order and remembers the last row start, so a row
 * starts at the first item found and then exactly columnCount positions later; each background
 * runs from the item's left edge to the parent's right edge minus 12dp.
 */
package ch.evtevex.bring.bundles.activator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.utils.extensions.dip2px

/**
 * ItemDecorator drawing a rounded background behind rows of items
 */
class RowBackgroundDecorator(val columnCount: Int) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every draw; its color is set again on each onDraw call.
     */
    val paint = Paint()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int
        paint.color = ContextCompat.getColor(parent.context, R.color.bringItemBackgroundIdle)
        left = dip2px(8)
        right = dip2px(12)
        val radius = dip2px(8).toFloat()
        val count = parent.adapter!!.itemCount
        if (count > 0) {
            var lastPosition = -1
            for (i in 0 until count) {
                // Positions without a bound view holder give null and are skipped.
                val holder = parent.findViewHolderForAdapterPosition(i)
                // only item cells (view type 2) that start a new row get a background
                if (holder != null && holder.itemViewType == 2 && (lastPosition == -1 || lastPosition + columnCount == holder.adapterPosition)) {
                    // The first row gets no vertical extension; later rows grow 8dp above and
                    // below.
                    val top = if (lastPosition == -1) 0 else left
                    lastPosition = holder.adapterPosition
                    val item = holder.itemView
                    val rect = RectF()
                    val params = item.layoutParams as RecyclerView.LayoutParams
                    rect.top = (item.top - params.topMargin - top).toFloat()
                    rect.left = item.left.toFloat()
                    rect.right = (parent.right - right).toFloat()
                    rect.bottom = (item.bottom + params.bottomMargin + top).toFloat()
                    canvas.drawRoundRect(rect, radius, radius, paint)
                }
            }
        }
        canvas.restore()
    }
}
