/*
 * Maps a sync result to true on success and to false, rather than an error, for any other result.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

object SyncWalletIsSuccess : Function<NetworkResult<*>, Boolean> {

	@Throws(Exception::class)
	override fun apply(it: NetworkResult<*>): Boolean {
		return it is NetworkResult.Success
	}
}
