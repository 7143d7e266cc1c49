/*
 * Ends fetchMappingDiscountsForPath: a Success yields its mapping, and every other result gives an
 * empty mapping tagged with the constructor's provider id.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

internal class FetchMappingDiscountsMapping(private val providerId: String) : Function<NetworkResult<BringDiscountsMapping>, BringDiscountsMapping> {

    override fun apply(response: NetworkResult<BringDiscountsMapping>): BringDiscountsMapping {
        return (response as? NetworkResult.Success)?.data ?: BringDiscountsMapping(providerId = providerId)
    }
}
