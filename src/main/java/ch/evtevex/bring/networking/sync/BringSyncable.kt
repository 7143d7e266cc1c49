package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.core.Single

/**
 * Interface for entities that are synced between the local and the remote state.
 */
interface BringSyncable {

    /**
     * Returns the name of the synced entity
     */
    fun getSyncedEntityName(): String

    /**
     * Performs a full sync of all data.
     */
    fun sync(): Single<BringSyncResult>

    /**
     * Checks for changes between the remote and the local state.
     */
    fun checkForChanges(): Single<out BringSyncResult>

    /**
     * Syncs the list with the given uuid.
     */
    fun syncList(listUuid: String): Single<BringSyncResult>

    /**
     * Loads the local state
     */
    fun loadLocalState() : Single<out BringSyncResult>
}
