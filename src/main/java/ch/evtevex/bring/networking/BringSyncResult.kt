/*
 * Outcome of one sync step: success, skipped, or failure carrying its cause.
 */
package ch.evtevex.bring.networking

sealed class BringSyncResult {
    object SyncSuccessful : BringSyncResult()
    object SyncNotPerformed : BringSyncResult()
    class SyncFailed(val throwable: Throwable) : BringSyncResult()
}
