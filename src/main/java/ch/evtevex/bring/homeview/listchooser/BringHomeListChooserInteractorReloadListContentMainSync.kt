package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * First step of a pull-to-refresh: a main sync.
 */
class BringHomeListChooserInteractorReloadListContentMainSync(
	val interactor: BringHomeListChooserInteractor,
) : Function<Boolean, Single<out SyncResult>> {
	/**
	 * Any flag value triggers a main sync.
	 */
	override fun apply(value: Boolean): Single<out SyncResult> {
		return interactor.mainSyncManager.syncList("")
	}
}
