/*
 * Turns a sync result into the bundle list: a success yields its data, and any other result yields
 * an empty list.
 */
package ch.evtevex.bring.bundles.common

import ch.evtevex.bring.bundles.common.model.BringBundle
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
val NetworkResultToBundleList = Function<NetworkResult<*>, List<BringBundle>> {
        when (it) {
                is NetworkResult.Success<*> -> it.data as List<BringBundle>
                else -> emptyList()
        }
}
