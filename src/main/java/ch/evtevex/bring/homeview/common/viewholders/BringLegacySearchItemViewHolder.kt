/*
 * Render-only holder for search cells that stores the cell and forwards its itemState fields to
 * the base render. No click or long-click stream is subscribed here.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.BringViewSearchItemCell
import ch.evtevex.bring.lib.preferences.BringUserSettings

@Deprecated("TODO")
class BringLegacySearchItemViewHolder(binding: ViewBinding, loader : BringIconLoader, settings: BringUserSettings)
    : BringBaseItemViewHolder<BringViewSearchItemCell>(binding, loader, settings) {

    /**
     * This is null until the first render and then holds the last rendered cell.
     */
    var cell: BringViewSearchItemCell? = null

    override fun render(cellItem: BringViewSearchItemCell, payloads: Bundle) {
        cell = cellItem
        // The !! cannot fail, because cell was assigned just above.
        val itemState = cell!!.itemState
        super.render(itemState.itemId, itemState.name, itemState.specification, itemState.isSelected, itemState.itemEmbellishments, itemState.cellEmbellishments, cellItem.gridIndex, false, payloads)
    }
}
