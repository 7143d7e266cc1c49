/*
 * Updates the model's search request from a single filter selection. Category wins over brand, and
 * brand wins over characteristic, so only the first non-null selection is applied.
 */
package ch.evtevex.bring.connect.model

class ApplySearchFiltersReducer(private val categoryFilter: BringConnectFilterSelection?, private val brandFilter: BringConnectFilterSelection?,
		private val characteristicFilter: BringConnectFilterSelection?) : BringConnectModelReducer {

	override fun reduce(previous: BringConnectModel): BringConnectModel {


		var newState = previous

		if (categoryFilter != null) {
			//only change category
			newState = newState.updateSearchRequest {
				it.copy(
						catName = categoryFilter.applyFilter()
				)
			}
		} else if (brandFilter != null) {
			//keep category, only change brands
			newState = newState.updateSearchRequest {
				it.copy(
						brands = it.brands.applyFilter(brandFilter)
				)
			}
		} else if (characteristicFilter != null) {
			//keep category and brands, only change characteristics
			newState = newState.updateSearchRequest {
				it.copy(
						characteristics = it.characteristics.applyFilter(characteristicFilter)
				)
			}
		}

		// When all three selections are null, the previous model is returned as it is.
		return newState
	}

	/**
	 * Selecting adds the name and deselecting removes it. Because the result is a set, selecting
	 * "A" on {"A"} still gives {"A"}.
	 */
	private fun Set<String>.applyFilter(filterSelection: BringConnectFilterSelection): Set<String> {
		return if (filterSelection.selected) this.plus(filterSelection.name) else this.minus(filterSelection.name)
	}

	/**
	 * Deselecting the category clears catName to null instead of removing a single value.
	 */
	private fun BringConnectFilterSelection.applyFilter(): String? {
		return if (this.selected) this.name else null
	}
}
