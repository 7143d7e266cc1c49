/*
 * Turns the result of updateBringList into a Boolean: NetworkResult.Success gives true, every
 * other NetworkResult gives false.
 */
package ch.evtevex.bring.core.lists.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

object BringListServiceUpdateBringListIsSuccess : Function<NetworkResult<Any?>, Boolean> {
	override fun apply(result: NetworkResult<Any?>): Boolean {
		return result is NetworkResult.Success<*>
	}
}
