/*
 * View model for one list's activity stream. It hands the base MVI view model five intent
 * connectors, and each one turns its own intent type into screen-state reducers through the shared
 * interactor. The send functions are the UI's entry points: each wraps its argument in an intent
 * that only the matching connector lets through. Creation starts a tracking coroutine, and
 * onCleared reports the session duration for the same screen origin.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import ch.evtevex.bring.base.model.ScreenOrigin
import ch.evtevex.bring.base.mvi.BringMviViewModel
import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent
import ch.evtevex.bring.listactivitystream.presentation.model.ReactionEvent
import ch.evtevex.bring.listactivitystream.tracking.ListActivitystreamTrackingManager

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class BringListActivitystreamViewModel @AssistedInject constructor(
	interactor: BringListActivitystreamInteractor,
	crashReporting: BringCrashReporting,
	val listActivityTrackingManager: ListActivitystreamTrackingManager,
	@Assisted val listUuid: String,
	@Assisted val screenOrigin: ScreenOrigin,
	@Assisted val badgeOnMainVisible: Boolean,
	@Assisted val userNotificationType: BringUserNotificationType?,
	@Assisted initialUiState: BringListActivitystreamScreenState.Init,
) : BringMviViewModel<BringListActivitystreamScreenState, UserIntent>(
	initialUiState,
	listOf(
		DataLoadIntentConnector(interactor),
		DataReloadIntentConnector(interactor),
		ReactionOpenIntentConnector(interactor),
		ReactionIntentConnector(interactor),
		ToastDismissedIntentConnector(interactor)
	),
	crashReporting,
) {

	init {
		// Tracking runs on Dispatchers.IO inside viewModelScope, so it runs after the constructor
		// returns and off the main thread. Clearing the view model cancels it if it has not
		// finished yet.
		viewModelScope.launch(Dispatchers.IO) {
			when (userNotificationType) {
				is BringUserNotificationType.ListActivityStreamReaction,
				BringUserNotificationType.Unknown,
				-> {
					// no open tracking for these notification types
				}
				is BringUserNotificationType.ListNotification -> {
					// Only list notifications report a notification open, using the identifier's
					// apiIdentifier. Reaction notifications, Unknown and a null type skip it.
					listActivityTrackingManager.userBehaviorTracker.trackShoppingListOpenNotification(userNotificationType.identifier.apiIdentifier)
				}
				null,
				-> {
					//nothing
				}
			}

			val isBadgeVisible = badgeOnMainVisible

			listActivityTrackingManager.apply {
				userBehaviorTracker.apply {
					// These lines start a new session on the shared tracker before the view event
					// is sent. onCleared later reports the duration for this origin.
					sessionStart = DateTime.now()
					sessionDurationTracked = false
					// This when is exhaustive over ScreenOrigin, so a new origin fails compilation
					// until it is mapped here. EXTERNAL_DEEPLINK is reported as "DeepLink".
					trackListActivityStreamView(
						when (screenOrigin) {
							ScreenOrigin.EXTERNAL_DEEPLINK -> "DeepLink"
							ScreenOrigin.PUSH_NOTIFICATION -> "PushOpen"
							ScreenOrigin.MAIN_MENU -> "MainMenu"
						}
					)
					// Only a main-menu open also reports the button click with the badge state.
					// For example, badgeOnMainVisible true sends "badgeVisible" and false sends
					// "badgeInvisible". A push or deep-link open reports only the view event
					// above.
					when (screenOrigin) {
						ScreenOrigin.MAIN_MENU -> {
							userBehaviorTracker.trackShoppingListLASButtonClick(if (isBadgeVisible) "badgeVisible" else "badgeInvisible")
						}
						else -> {
							//nothing intentional, tracking called before
						}
					}
				}

			}
		}
	}

	/**
	 * Reload and reaction intents carry this screen's listUuid. Reaction-open carries only the
	 * module uuid, and toast dismissal carries nothing.
	 */
	fun sendReloadDataIntent() {
		sendUserIntent(BringListActivitystreamUserIntent.OnDataReLoad(listUuid))
	}

	fun sendReactionOpenPressed(moduleUuid: String) {
		sendUserIntent(BringListActivitystreamUserIntent.OnReactionOpenPressed(moduleUuid))
	}

	fun sendReactionPressed(reactionEvent: ReactionEvent) {
		sendUserIntent(BringListActivitystreamUserIntent.OnReactionPressed(listUuid, reactionEvent))
	}

	fun sendToastDismissedIntent() {
		sendUserIntent(BringListActivitystreamUserIntent.OnToastDismissed)
	}

	override fun onCleared() {
		listActivityTrackingManager.trackSessionDuration(screenOrigin)
	}

	@AssistedFactory
	interface BringListActivityStreamViewModelFactory {
		fun create(
			listUuid: String,
			openedOrigin: ScreenOrigin,
			badgeOnMainVisible: Boolean,
			userNotificationType: BringUserNotificationType?,
			initialUiState: BringListActivitystreamScreenState.Init,
		): BringListActivitystreamViewModel
	}
}
