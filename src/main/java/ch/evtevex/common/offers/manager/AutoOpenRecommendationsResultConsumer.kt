/*
 * Stores the brochures of a recommendation result on the local offers store as its auto-open list;
 * a failure, data that is not an Optional, or an empty Optional all store an empty list.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.BrochureList
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class AutoOpenRecommendationsResultConsumer(private val manager: OffersManager) : Consumer<NetworkResult<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(networkResult: NetworkResult<*>) {
        // While no local offers store exists the result is dropped.
        manager.localOffersStore?.let {
            it.autoOpenBrochures = (networkResult as? NetworkResult.Success<*>)
                ?.let { it.data as? Optional<BrochureList> }
                ?.takeIf { it.isPresent }
                ?.get()
                ?.brochures ?: emptyList()
        }
    }
}
