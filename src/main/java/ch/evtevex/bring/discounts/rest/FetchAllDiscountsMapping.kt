/*
 * Returns the data of a successful fetchAllDiscounts result. Any other result becomes an empty
 * mapping that still carries the provider id given at construction.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

internal class FetchAllDiscountsMapping(private val providerId: String) : Function<NetworkResult<BringDiscountsMapping>, BringDiscountsMapping> {

    override fun apply(response: NetworkResult<BringDiscountsMapping>): BringDiscountsMapping {
        return (response as? NetworkResult.Success)?.data ?: BringDiscountsMapping(providerId = providerId)
    }
}
