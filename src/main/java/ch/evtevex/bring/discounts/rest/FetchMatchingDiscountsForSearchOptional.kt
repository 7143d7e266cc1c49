/*
 * Unwraps the Optional mapping of a successful search result. Any other result gives an empty
 * Optional, the same value a search response without a provider id produces.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal object FetchMatchingDiscountsForSearchOptional
    : Function<NetworkResult<Optional<BringDiscountsMapping>>, Optional<BringDiscountsMapping>> {

    override fun apply(response: NetworkResult<Optional<BringDiscountsMapping>>): Optional<BringDiscountsMapping> {
        return (response as? NetworkResult.Success)?.data ?: Optional.empty()
    }

}
