/*
 * Adapts the assisted view-model factory to ViewModelProvider.Factory and holds the per-screen
 * arguments until the provider needs an instance. modelClass is not consulted, so every request
 * returns a BringListActivitystreamViewModel. Because the cast is unchecked, a mismatched class
 * fails only where the result is used.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.evtevex.bring.base.model.ScreenOrigin
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

class ListActivitystreamViewModelProviderFactory(
	private val assistedFactory: BringListActivitystreamViewModel.BringListActivityStreamViewModelFactory,
	private val listUuid: String,
	private val screenOrigin: ScreenOrigin,
	private val badgeOnMainVisible: Boolean,
	private val userNotificationType: BringUserNotificationType?,
	private val initialUiState: BringListActivitystreamScreenState.Init,
) : ViewModelProvider.Factory {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T =
		assistedFactory.create(
			listUuid,
			screenOrigin,
			badgeOnMainVisible,
			userNotificationType,
			initialUiState
		) as T
}
