/*
 * Filters catalog items for a search term and returns them, with ads removed, together with the
 * raw term in a search reducer.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.utils.extensions.normalize
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

internal class SearchIconMapper(private val interactor: BringAssignIconInteractor) : Function<String, SearchAssignReducer> {
	override fun apply(search: String): SearchAssignReducer {
		val catalogItems = interactor.listContent.catalogItems
		// Normalized and lowercased so it can be matched against each item's nameNormalized; a
		// blank term keeps the full catalog.
		val searching = search.normalize().lowercase(Locale.ENGLISH)
		val filteredList: List<BringItem>
		filteredList =
			if (searching.isBlank()) {
				catalogItems
			}
			else {
				val itemNamesWithSearch: MutableList<BringItem> = ArrayList()
				for (item in catalogItems) {
					if (item.nameNormalized.contains(searching)) {
						itemNamesWithSearch.add(item)
					}
				}
				itemNamesWithSearch
			}
		return SearchAssignReducer(search, interactor.cleanseBringItemsFromAds(filteredList))
	}
}
