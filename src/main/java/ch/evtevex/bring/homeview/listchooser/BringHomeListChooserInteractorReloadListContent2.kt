package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Function

	class BringHomeListChooserInteractorReloadListContent2(
		val interactor: BringHomeListChooserInteractor,
	) : Function<SyncResult, Any> {
		/**
		 * Ignores the main sync result and continues with a sync of the lists.
		 */
		override fun apply(syncResult: SyncResult): Any {
			return interactor.listsManager.sync()
		}
	}
