/*
 * Syncs the offers configuration through its local store and exposes that store's config stream; a
 * cache reset clears the store.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.offers.repository.OffersConfigurationLocalStore
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class OffersConfigurationManager @Inject constructor(val offersConfigurationLocalStore: OffersConfigurationLocalStore) : Syncable, LocalCacheResetWorker {

    override fun clearCache() {
        offersConfigurationLocalStore.reset()
    }

    override val syncedEntityName: String = "OffersConfiguration"

    /**
     * onErrorReturn turns an error from the store into a SyncResult.Failure value, so callers
     * receive it as a result rather than as an error signal.
     */
    override fun sync(): Single<SyncResult> {
        return offersConfigurationLocalStore
                .syncConfiguration()
                .map<SyncResult> { SyncResult.Success }
                .onErrorReturn { SyncResult.Failure(it) }
    }

    fun observeForOffersConfigurationSync() =
        offersConfigurationLocalStore.offersConfigStream.share()
}
