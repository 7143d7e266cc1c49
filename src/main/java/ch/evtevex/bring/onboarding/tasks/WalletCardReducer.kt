/*
 * Reducer that records a scanned card by moving the wallet state to CARD_SCANNED and storing the
 * event's code and code type.
 */
package ch.evtevex.bring.onboarding.tasks


class WalletCardReducer(val scanResult: WalletEvent.ScanResultEvent) : BringPureAction {

	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState {
		val walletScreenState = previousState.walletScreenState
		return previousState.copy(
			walletScreenState = walletScreenState.copy(
				scanningState = ScanningState.CARD_SCANNED,
				code = scanResult.code,
				codeType = scanResult.codeType
			)
		)
	}
}
