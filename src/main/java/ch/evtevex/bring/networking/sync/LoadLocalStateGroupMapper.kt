/*
 * Folds load results into one: any Failure gives a new Failure naming the group, and otherwise,
 * even when empty, gives Success.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Function

internal object LoadLocalStateGroupMapper : Function<List<SyncResult>, SyncResult> {
	override fun apply(syncResults: List<SyncResult>): SyncResult {
		return if (syncResults.any { it is SyncResult.Failure }) {
			SyncResult.Failure(RuntimeException("LOAD LOCAL STATE GROUP failed"))
		} else {
			SyncResult.Success
		}
	}
}
