/*
 * Converts a user network result into an optional user: the data wrapped on success, absent for
 * any other result.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectUser
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.functions.Function

internal object UserOptionalMapper : Function<NetworkResult<BringConnectUser>, Optional<BringConnectUser>> {
    override fun apply(result: NetworkResult<BringConnectUser>): Optional<BringConnectUser> {
        return if (result is NetworkResult.Success) Optional.of(result.data) else Optional.absent()
    }
}
