/*
 * Creates callback lambdas for UI listeners. deleteInspiration adapts a no-argument action into a
 * MaterialDialog callback that ignores the dialog. purchaseAttributeChanged maps a tapped
 * purchase-condition cell to a PurchaseAttributeChanged event with the inverted selection, and
 * throws NoWhenBranchMatchedException for any other cell type.
 */
package ch.evtevex.bring.templates.ui.common

import ch.evtevex.bring.itemdetails.ui.attributes.ItemAttributeRecyclerViewCell
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringItemDetailsAdapter
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.BringItemDetailsEvent
import com.afollestad.materialdialogs.MaterialDialog

internal fun deleteInspiration(onSuccess: () -> Unit) = { _: MaterialDialog ->
	onSuccess()
}

// Toggles the selected purchase condition of the holder's item; null while no item is bound
internal fun purchaseAttributeChanged(holder: BringItemDetailsAdapter.ItemAttributesViewHolder) = { cell: ItemAttributeRecyclerViewCell ->
	holder.bringItem?.let { bringItem ->
		when (cell) {
			is ItemAttributeRecyclerViewCell.PurchaseConditionOption ->
				BringItemDetailsEvent.ItemAttributeEvent.PurchaseAttributeChanged(bringItem, !cell.selected, cell.purchaseConditionType)
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
