package ch.evtevex.bring.itemdetails.ui.assignicon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.recyclerview.EmptySectionViewHolder
import ch.evtevex.bring.utils.extensions.dip2px

/**
 * Paints the background of an open section behind its item tiles (and behind an empty section),
 * reaching 50dp above and 24dp below each tile so the gaps between tiles are covered.
 */
class AssignItemSectionDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.bring_gray_dark)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(child)
            if (viewHolder is BringAssignItemAdapter.AssignBringItemViewHolder || viewHolder is EmptySectionViewHolder) {
                c.drawRect(
                    0f,
                    (child.top - 50.dip2px()).toFloat(),
                    parent.right.toFloat(),
                    (child.bottom + 24.dip2px()).toFloat(),
                    paint
                )
            }
        }
    }
}
