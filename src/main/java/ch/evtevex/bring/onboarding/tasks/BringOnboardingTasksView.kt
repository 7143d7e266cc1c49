/*
 * Declares the relays the presenter reads. Three carry events for init, sharing and wallet
 * confirmation, and one carries the list name text.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BringOnboardingTasksView : BringMviView<BringOnboardingTasksViewState> {

	val init: PublishRelay<BringMviEvent>
	val shareEvent: PublishRelay<BringMviEvent>
	val walletEvent: PublishRelay<BringMviEvent>
	val listNameChanged: PublishRelay<String>
}
