/*
 * Unwraps the Optional from a successful result and gives an empty Optional for any other result;
 * the cast assumes the data is an Optional.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object UpdateBringWalletAfterChangeOptional : Function<NetworkResult<*>, Optional<Any>> {

	@Suppress("UNCHECKED_CAST")
	@Throws(Exception::class)
	override fun apply(it: NetworkResult<*>): Optional<Any> {
		return if (it is NetworkResult.Success) {
			it.data as Optional<Any>
		} else {
			Optional.empty()
		}
	}
}
