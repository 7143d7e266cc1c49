/*
 * Unwraps storefront category items from a network result.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectStorefront.CategoriesItem
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.functions.Function

object CategoriesItemsExtractor : Function<NetworkResult<out List<CategoriesItem>>, List<CategoriesItem>> {
    /**
     * The safe cast gives null for any result that is not a Success, and orEmpty turns that into
     * an empty list, so callers never see null.
     */
    override fun apply(result: NetworkResult<out List<CategoriesItem>>): List<CategoriesItem> =
            (result as? NetworkResult.Success)?.data.orEmpty()
}
