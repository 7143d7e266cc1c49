/*
 * Ends fetchDiscountsDigest: the Optional digest of a Success is returned as it is, and any other
 * result becomes an empty Optional.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal object LoadDiscountDigestOptional
    : Function<NetworkResult<Optional<BringDiscountsDigest>>, Optional<BringDiscountsDigest>> {

    override fun apply(response: NetworkResult<Optional<BringDiscountsDigest>>): Optional<BringDiscountsDigest> {
        return (response as? NetworkResult.Success)?.data ?: Optional.empty()
    }

}
