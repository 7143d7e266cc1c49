/*
 * Folds checker results into one: any Failure gives a new Failure naming the group, and otherwise,
 * even when empty, gives Success.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Function

internal object CheckChangesGroupMapper : Function<List<SyncResult>, SyncResult> {
	override fun apply(syncResults: List<SyncResult>): SyncResult {
		return if (syncResults.any { it is SyncResult.Failure }) {
			SyncResult.Failure(RuntimeException("CHECK FOR CHANGES GROUP failed"))
		} else {
			SyncResult.Success
		}
	}
}
