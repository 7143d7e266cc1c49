/*
 * Consumer that writes a fixed debug line whenever a link result arrives. It ignores the
 * NetworkResult, so it logs failures as well as successes.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object CreateInvitationLinkSuccessLogger : Consumer<NetworkResult<String>> {
	@Throws(Exception::class)
	override fun accept(it: NetworkResult<String>) {
		Timber.d("Fetched invitation link for list")
	}
}
