/*
 * Paints a section-coloured band behind each item tile that is not selected, leaving selected
 * tiles without it.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.templates.ui.templatecreate.TemplateSelectItemViewHolder
import ch.evtevex.bring.utils.extensions.dip2px

internal class BringSelectItemDecoration(context: BringTemplateSelectItemActivity) : RecyclerView.ItemDecoration() {

    val paint: Paint = Paint().apply {
        color = context.getColor(R.color.section_background)
    }

    /**
     * Drawing in onDraw puts the bands beneath the child views. Each band spans the full width,
     * from 50dp above to 24dp below the tile, and adding translationY keeps it aligned with the
     * tile while it animates.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        for (i in 0 until parent.childCount) {
            parent.getChildAt(i).also { view ->
                (parent.getChildViewHolder(view) as? TemplateSelectItemViewHolder)?.also { viewHolder ->
                    if (viewHolder.templateItemViewModel?.isSelected != true) {
                        // The check is written as != true, so a tile with no bound item also gets
                        // the band.
                        c.drawRect(
                            0F,
                            (view.top - 50.dip2px()) + view.translationY,
                            parent.right.toFloat(),
                            (view.bottom + 24.dip2px()) + view.translationY,
                            paint,
                        )
                    }
                }
            }
        }

    }
}
