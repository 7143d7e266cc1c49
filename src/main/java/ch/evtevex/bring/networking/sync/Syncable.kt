package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.core.Single

/**
 * A class implementing [Syncable] synchronizes entity X between client and server.
 */
interface Syncable {
    val syncedEntityName: String
    fun sync(): Single<SyncResult>
    /**
     * Defaults report NotPerformed, so an implementer overrides only the operations it supports.
     */
    fun syncList(listUuid: String): Single<SyncResult> {
        return Single.just(SyncResult.NotPerformed)
    }

    fun checkForChanges(): Single<out SyncResult> {
        return Single.just(SyncResult.NotPerformed)
    }

    fun loadLocalState(): Single<out SyncResult> {
        return Single.just(SyncResult.NotPerformed)
    }
}
