package ch.evtevex.bring.homeview.common.viewholders

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.BringViewSearchItemCell
import ch.evtevex.bring.lib.preferences.BringUserSettings

@Deprecated("TODO")
class BringLegacySearchItemViewHolder(binding: ViewBinding, loader : BringIconLoader, settings: BringUserSettings)
    : BringBaseItemViewHolder(binding, loader, settings) {

    var cell: BringViewSearchItemCell? = null

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        // Any other cell type throws ClassCastException here.
        cell = cellItem as BringViewSearchItemCell
        // The !! cannot fail because the field was assigned on the line above.
        val itemState = cell!!.itemState
        super.render(itemState.itemId, itemState.name, itemState.specification, itemState.isSelected, itemState.itemEmbellishments, itemState.cellEmbellishments, cellItem.gridIndex, false, payloads)
    }
}
