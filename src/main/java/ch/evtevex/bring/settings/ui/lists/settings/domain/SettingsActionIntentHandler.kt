/*
 * Sends the intent's type straight to the navigator's navDestination with tryEmit; the interactor
 * runs it in onEach before the NoOp mapping.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent

internal class SettingsActionIntentHandler(
	private val interactor: BringListSettingsInteractor,
) {

	suspend operator fun invoke(intent: BringListSettingsUserIntent.OpenSettings) {

		interactor.navigator.navDestination.tryEmit(intent.type)
	}
}
