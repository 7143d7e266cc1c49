/*
 * Returns the network result unchanged, widening its type from NetworkResult<String> to
 * NetworkResult<*> for the operators that follow.
 */
package ch.evtevex.bring.misc.appinvites

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

class AppInvitationResponseMapper : Function<NetworkResult<String>, NetworkResult<*>> {
    override fun apply(input: NetworkResult<String>): NetworkResult<*> {
        return input
    }
}
