/*
 * Reducers derive each new screen state from this with copy.
 */
package ch.evtevex.bring.onboarding.tasks

data class BringOnboardingTasksViewState(
	val walletScreenState: WalletScreenState,
	val shareScreenState: ShareScreenState,
	val onboardingFinished: Boolean
)
