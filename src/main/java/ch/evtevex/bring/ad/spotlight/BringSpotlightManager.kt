/*
 * Lets the sync machinery refresh spotlights by handing the call to the local store and turning
 * its network result into a sync result.
 */
package ch.evtevex.bring.ad.spotlight

import ch.evtevex.bring.ad.spotlight.store.BringLocalSpotlightStore
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.BringSyncResult
import ch.evtevex.bring.networking.sync.BringSyncable

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class BringSpotlightManager @Inject constructor(val spotlightStore: BringLocalSpotlightStore) : BringSyncable {

    override fun getSyncedEntityName() = "Spotlight"

    override fun sync(): Single<BringSyncResult> {
        return spotlightStore.sync()
            .map {
                // A success passes nothing further on, while a failure keeps its throwable inside
                // SyncFailed.
                when (it) {
                    is NetworkResult.Success -> BringSyncResult.SyncSuccessful
                    is NetworkResult.Failure -> BringSyncResult.SyncFailed(it.throwable)
                }
            }
    }
}
