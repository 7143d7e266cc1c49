/*
 * An RxJava map step: a failing sync's error bypasses it, and each emitted result, whatever it
 * holds, maps to the one shared finished-loading reducer.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.networking.sync.SyncResult

import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.functions.Function

	/**
	 * Any list sync result ends loading with the finished-loading reducer.
	 */
	object BringHomeListChooserInteractorReloadListContentReducer : Function<SyncResult, BringMviReducer<BringListChooserViewState>> {
		override fun apply(listSyncResult: SyncResult): BringMviReducer<BringListChooserViewState> {
			return ListChooserFinishedLoadingReducer
		}
	}
