package ch.evtevex.bring.networking.sync

/**
 * Outcome of a synchronization performed by a [Syncable].
 */
sealed class SyncResult {
    data object Success : SyncResult()
    class Failure(val throwable: Throwable) : SyncResult()
    /**
     * Returned when an operation was not carried out at all.
     */
    data object NotPerformed : SyncResult()
}
