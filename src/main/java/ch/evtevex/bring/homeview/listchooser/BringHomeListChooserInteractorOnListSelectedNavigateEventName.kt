/*
 * Maps the sync result of a finished list switch to the fixed event name ListSelected, ignoring
 * its content.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Function

	object BringHomeListChooserInteractorOnListSelectedNavigateEventName : Function<SyncResult, String> {
		override fun apply(syncResult: SyncResult): String {
			return "ListSelected"
		}
	}
