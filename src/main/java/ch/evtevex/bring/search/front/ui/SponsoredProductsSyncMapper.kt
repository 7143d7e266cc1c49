/*
 * Turns sponsored products and list content into a reducer holding an item cell mapper for the
 * current list, or into BringItemSearchReducerNoop when the user settings hold no list UUID.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.functions.Function

class SponsoredProductsSyncMapper(private val interactor: BringItemSearchInteractor) : Function<Pair<Map<String, SponsoredProduct>, BringListContent>, BringItemSearchReducer> {
	override fun apply(it: Pair<Map<String, SponsoredProduct>, BringListContent>): BringItemSearchReducer {
		return it.let { (sponsoredProducts, listContent) ->
			val currentListUuid = interactor.userSettings.bringListUuid
			if (currentListUuid != null) {
				// Only list item details with a non-blank assignee are passed to the cell mapper.
				val listItemDetails = interactor.listItemDetailManager.getAllListItemDetailsForListAsList(currentListUuid).filter { it.assignedTo.isNotNullOrBlank() }
				// The article language, valid discounts and toggle state are read at this point,
				// so the mapper reflects them as of this emission.
				val itemCellMapper = BringItemCellMapper(listItemDetails,
						sponsoredProducts,
						interactor.userSettings.currentListArticleLanguage,
						listContent.purchase,
						interactor.bringDiscountsManager.validDiscounts,
						interactor.itemPurchaseConditionsToggle.enabled)
				
				UpdateSponsoredProductsReducer(itemCellMapper)
			} else {
				BringItemSearchReducerNoop
			}
		}
	}
}
