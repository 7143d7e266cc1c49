/*
 * Reducer that swaps in the given card appearance and leaves the scanning state, code and code
 * type of the wallet state as they were.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance

class WalletCompanyConfigChangedReducer(val cardAppearance: WalletCardAppearance) : BringPureAction {

	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState {
		val walletScreenState = previousState.walletScreenState
		return previousState.copy(
			walletScreenState = walletScreenState.copy(cardAppearance = cardAppearance)
		)
	}
}
