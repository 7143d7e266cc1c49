package ch.evtevex.bring.networking.sync

/**
 * Result of an entity-specific sync operation
 */
sealed class BringSyncResult {
    /**
     * The sync has finished successfully
     */
    object SyncSuccessful : BringSyncResult()

    /**
     * No sync has been done.
     */
    object SyncNotPerformed : BringSyncResult()

    /**
     * The sync has failed
     */
    class SyncFailed(val throwable: Throwable) : BringSyncResult()
}
