/*
 * Ends saveStore: a Success passes on its Optional user store, which may already be empty, and any
 * other result becomes an empty Optional.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal object SaveSelectedStoreOptional : Function<NetworkResult<Optional<BringDiscountUserStore>>, Optional<BringDiscountUserStore>> {

    override fun apply(response: NetworkResult<Optional<BringDiscountUserStore>>): Optional<BringDiscountUserStore> {
        return (response as? NetworkResult.Success)?.data ?: Optional.empty()
    }

}
