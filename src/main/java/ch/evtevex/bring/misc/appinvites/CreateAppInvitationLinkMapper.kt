/*
 * Extracts the created link uuid from a result, returning an empty string when the result is not a
 * success or its data is null.
 */
package ch.evtevex.bring.misc.appinvites

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal object CreateAppInvitationLinkMapper : Function<NetworkResult<*>, String> {

    @Throws(Exception::class)
    override fun apply(result: NetworkResult<*>): String {
        val appInvitationLinkUuid = (if (result is NetworkResult.Success<*>) result.data else null) as String?
        return appInvitationLinkUuid ?: ""
    }
}
