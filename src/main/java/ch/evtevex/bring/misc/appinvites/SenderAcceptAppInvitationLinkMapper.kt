package ch.evtevex.bring.misc.appinvites

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

/**
 * Passes the result through unchanged, widening the reward link payload to NetworkResult<*>.
 */
internal class SenderAcceptAppInvitationLinkMapper : Function<NetworkResult<String>, NetworkResult<*>> {
    override fun apply(input: NetworkResult<String>): NetworkResult<*> {
        return input
    }
}
