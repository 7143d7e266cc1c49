/*
 * Converts an order-detail network result into an optional: the data wrapped on success, absent
 * for every other result.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectOrderDetail
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.functions.Function

internal object OrderDetailOptionalMapper : Function<NetworkResult<BringConnectOrderDetail>, Optional<BringConnectOrderDetail>> {
    override fun apply(result: NetworkResult<BringConnectOrderDetail>): Optional<BringConnectOrderDetail> =
            if (result is NetworkResult.Success) Optional.of(result.data) else Optional.absent()
}
