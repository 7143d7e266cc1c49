/*
 * Ends loadDiscountsFront: a successful result yields its body, and any other result gives a front
 * response built from the constructor's provider id and an empty list.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

internal class LoadDiscountFrontMapping(private val providerId: String) : Function<NetworkResult<BringDiscountsFrontResponse>, BringDiscountsFrontResponse> {

    override fun apply(response: NetworkResult<BringDiscountsFrontResponse>): BringDiscountsFrontResponse {
        return (response as? NetworkResult.Success)?.data ?: BringDiscountsFrontResponse(providerId, emptyList())
    }
}
