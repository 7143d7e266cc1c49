/*
 * Unwraps the expired discount uuids and turns a non-success result, or a null list, into an empty
 * list.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

internal object CheckDiscountValidityFunction : Function<NetworkResult<List<String>>, List<String>> {

    override fun apply(response: NetworkResult<List<String>>): List<String> {
        return (response as? NetworkResult.Success)?.data.orEmpty()
    }

}
