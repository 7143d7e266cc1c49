/*
 * Gives the delete calls their Boolean: true only for a success result, false otherwise.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

object UpdateBringWalletAfterDeleteIsSuccess : Function<NetworkResult<*>, Boolean> {

	@Throws(Exception::class)
	override fun apply(it: NetworkResult<*>): Boolean {
		return it is NetworkResult.Success
	}
}
