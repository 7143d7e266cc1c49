/*
 * Logs at level 1 that the load-local-state group finished.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Action

internal class LoadLocalStateFinishedAction : Action {
	override fun run() {
		logSyncInfo(1, "LOAD LOCAL STATE GROUP finished")
	}
}
