/*
 * Logs at level 0 that the check-for-changes group finished.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Action

internal class CheckChangesFinishedAction : Action {
	override fun run() {
		logSyncInfo(0, "CHECK FOR CHANGES GROUP finished")
	}
}
