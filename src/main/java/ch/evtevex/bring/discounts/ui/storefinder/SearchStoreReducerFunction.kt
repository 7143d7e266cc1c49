/*
 * Builds the search reducer for the loaded stores, marking the store saved in preferences as the
 * selected one.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.discounts.model.BringDiscountStores
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.rxjava3.functions.Function

class SearchStoreReducerFunction(private val searchParameter: BringSearchParameter, private val interactor: BringDiscountStoreFinderInteractor) : Function<BringDiscountStores, BringMviReducer<BringDiscountStoreFinderViewState>> {
    override fun apply(stores: BringDiscountStores): BringMviReducer<BringDiscountStoreFinderViewState> {
        return SearchStoreReducer(
                providerId = searchParameter.providerId,
                discountStores = stores,
                selectedStoreUuid = interactor.discountsPreferences.preferences.readStringPreference(
                        "storeId",
                        null
                ).nullIfBlank()
        )
    }
}
