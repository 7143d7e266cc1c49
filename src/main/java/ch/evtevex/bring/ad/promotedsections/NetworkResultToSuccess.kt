/*
 * Maps every network result, whatever it holds, to SyncResult.Success; the sync chain turns errors
 * into failures separately.
 */
package ch.evtevex.bring.ad.promotedsections

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

object NetworkResultToSuccess : Function<NetworkResult<*>, SyncResult> {
    override fun apply(it: NetworkResult<*>): SyncResult {
        return SyncResult.Success
    }
}
