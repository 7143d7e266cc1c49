/*
 * Second step of a pull-to-refresh: ignores the main sync's result and starts listsManager.sync(),
 * whose result then reaches the reload reducer.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

	class BringHomeListChooserInteractorReloadListContentListsSync(
		val interactor: BringHomeListChooserInteractor,
	) : Function<SyncResult, Single<SyncResult>> {
		override fun apply(syncResult: SyncResult): Single<SyncResult> {
			return interactor.listsManager.sync()
		}
	}
