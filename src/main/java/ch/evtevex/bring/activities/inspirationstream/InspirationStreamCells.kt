/*
 * Turns stream items into recycler cells in order, a TemplateCell per TEMPLATE item and a PostCell
 * per POST item.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.activities.templates.BringTemplateViewModel
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

fun getInspirationStreamCells(
	inspirationStreamItems: List<BringInspirationStreamItemViewModel<*>>,
	extendedInspirationCardVisible: Boolean): List<BringRecyclerViewCell<*>> {

	return ArrayList<BringRecyclerViewCell<*>>().apply {

		// The view model is cast by its type tag, so a mismatched class throws ClassCastException.
		inspirationStreamItems.forEach { (type, viewModel) ->

			when (type) {
				StreamItemType.TEMPLATE -> add(TemplateCell(viewModel as BringTemplateViewModel))
				StreamItemType.POST -> add(PostCell(viewModel as BringInspirationPostViewModel))
			}
		}
	}
}
