package ch.evtevex.bring.misc.appinvites

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

/**
 * Passes the result through unchanged, widening the Long payload to NetworkResult<*>.
 */
internal class SenderAcceptAppInvitationLinkMapper : Function<NetworkResult<Long>, NetworkResult<*>> {
    override fun apply(input: NetworkResult<Long>): NetworkResult<*> {
        return input
    }
}
