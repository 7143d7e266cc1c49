/*
 * Turns the chooser's launch parameters into its first reducer by looking the item up in the
 * list-content snapshot and packing the ad-free catalog sections into a load reducer.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringSection
import io.reactivex.rxjava3.functions.Function

class AssignIconInitialLoadMapper(private val interactor: BringAssignIconInteractor) : Function<AssignIconIntentParams, BringAssignIconReducer> {
	
	override fun apply(params: AssignIconIntentParams): BringAssignIconReducer {
		
		val currentItem = interactor.listContent.getItemByItemId(params.itemKey)
		
		// Without an item or list, only select-only mode may still load, possibly with a null
		// currentItem; otherwise the no-op reducer makes AssignIconResultConsumer show an error
		// and close the chooser.
		return if (currentItem == null || params.listUuid == null) {
			if (params.selectOnly) {
				createLoadReducer(params, currentItem)
			}
			else {
				AssignIconNoopReducer
			}
		}
		else {
			createLoadReducer(params, currentItem)
		}
	}
	
	private fun createLoadReducer(params: AssignIconIntentParams, currentItem: BringItem?): AssignIconInitialLoadReducer {
		
		val catalogSections: MutableList<BringSection> = ArrayList(interactor.listContent.catalogWithoutUserItems.size)
		
		for (catalogSection in interactor.listContent.catalogWithoutUserItems) {
			catalogSections.add(catalogSection.copy(bringItems = interactor.cleanseBringItemsFromAds(catalogSection.bringItems)))
		}
		
		return AssignIconInitialLoadReducer(params, currentItem, catalogSections)
	}
	
}
