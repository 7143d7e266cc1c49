package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountStores
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.rxjava3.functions.Function

class SearchStoreReducerFunction(private val searchParameter: BringSearchParameter, private val interactor: BringDiscountStoreFinderInteractor) : Function<BringDiscountStores, Any?> {
    override fun apply(stores: BringDiscountStores): Any {
        // The current store comes from the saved "storeId" preference. A missing or blank value
        // becomes null, meaning no store is current.
        return SearchStoreReducer(
                providerId = searchParameter.providerId,
                stores = stores,
                currentStoreId = interactor.discountsPreferences.preferences.readStringPreference(
                        "storeId",
                        null
                ).nullIfBlank()
        )
    }
}
