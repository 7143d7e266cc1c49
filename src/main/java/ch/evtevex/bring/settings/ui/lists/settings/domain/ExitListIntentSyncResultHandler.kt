/*
 * Side effect for an exit result: Success or NotPerformed asks the navigator to close the screen,
 * while other results do nothing here, because the error reducer is emitted by the mapping
 * collector.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination

internal class ExitListIntentSyncResultHandler(
	private val interactor: BringListSettingsInteractor,
) {

	suspend operator fun invoke(it: SyncResult) {

		when (it) {
			SyncResult.Success, SyncResult.NotPerformed -> {
				interactor.navigator.navDestination.tryEmit(BringListSettingsNavigationDestination.CloseScreen)
			}
			else                                        -> {
				//no-op
			}
		}
	}
}
