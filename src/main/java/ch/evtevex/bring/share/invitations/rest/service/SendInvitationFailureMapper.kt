/*
 * Converts a throwable from sending an invitation into a failed NetworkResult. An IOException is
 * wrapped as NetworkException and anything else as GenericException, and the original throwable is
 * kept inside.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

object SendInvitationFailureMapper : Function<Throwable, NetworkResult<String?>> {

	override fun apply(throwable: Throwable): NetworkResult<String?> {
		return if (throwable is IOException) {
			NetworkResult.Failure.NetworkException(throwable)
		} else {
			NetworkResult.Failure.GenericException(throwable)
		}
	}
}
