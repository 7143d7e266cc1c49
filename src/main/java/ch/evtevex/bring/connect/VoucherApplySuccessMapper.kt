/*
 * Reduces a voucher-apply network result to true on success and false otherwise, discarding the
 * payload.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.functions.Function

object VoucherApplySuccessMapper : Function<NetworkResult<String>, Boolean> {
    override fun apply(result: NetworkResult<String>): Boolean =
            result is NetworkResult.Success
}
