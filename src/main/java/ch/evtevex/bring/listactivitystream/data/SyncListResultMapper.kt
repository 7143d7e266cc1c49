/*
 * Maps a network result onto a sync outcome. Success becomes SyncResult.Success, and Failure
 * carries its throwable into SyncResult.Failure. The when has no else branch.
 */
package ch.evtevex.bring.listactivitystream.data

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

internal object SyncListResultMapper : Function<NetworkResult<*>, SyncResult> {
    override fun apply(networkResult: NetworkResult<*>): SyncResult {
        return when (networkResult) {
            is NetworkResult.Success<*> -> SyncResult.Success
            is NetworkResult.Failure -> SyncResult.Failure(networkResult.throwable)
        }
    }
}
