/*
 * A list cell for one stock drawable, identified by its resource id.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import androidx.annotation.DrawableRes
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class TemplateStockImage(@DrawableRes val resId: Int) : BringRecyclerViewCell {
    /**
     * Matching resIds count as identical, so a matched cell is never rebound.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = true

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TemplateStockImage && resId == other.resId
    }

    override val viewType: Int = 1
}
