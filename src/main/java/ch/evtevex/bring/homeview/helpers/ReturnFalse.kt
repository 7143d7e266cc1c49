/*
 * Maps any sync result to false, ignoring its content, where a chain needs a Boolean.
 */
package ch.evtevex.bring.homeview.helpers

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

object ReturnFalse : Function<SyncResult, Boolean> {

	override fun apply(syncResult: SyncResult): Boolean {
		return false
	}
}
