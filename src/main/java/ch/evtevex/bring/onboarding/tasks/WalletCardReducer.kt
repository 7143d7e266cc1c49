package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.base.mvi.BringMviReducer

class WalletCardReducer(val scanResult: WalletEvent.ScanResultEvent) : BringMviReducer {

	override fun reduce(previousState: Any): Any {
		val bringOnboardingTasksViewState = previousState as BringOnboardingTasksViewState
		val walletScreenState = bringOnboardingTasksViewState.walletScreenState
		// Only code and codeType come from the scan; the event's name and background colour are
		// ignored here.
		return bringOnboardingTasksViewState.copy(
			walletScreenState = walletScreenState.copy(
				scanningState = ScanningState.CARD_SCANNED,
				code = scanResult.code,
				codeType = scanResult.codeType
			)
		)
	}
}
