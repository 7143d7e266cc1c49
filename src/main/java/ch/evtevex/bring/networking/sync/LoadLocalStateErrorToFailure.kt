/*
 * Wraps any throwable in a SyncResult.Failure, turning a stream error into a result.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Function

internal class LoadLocalStateErrorToFailure : Function<Throwable, SyncResult> {
	override fun apply(t: Throwable): SyncResult {
		return SyncResult.Failure(t)
	}
}
