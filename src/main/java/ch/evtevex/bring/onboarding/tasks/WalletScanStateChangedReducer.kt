/*
 * Reducer that toggles scanning on each call, choosing the next ScanningState from the current
 * one.
 */
package ch.evtevex.bring.onboarding.tasks


object WalletScanStateChangedReducer : BringPureAction {

	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState {
		val walletScreenState = previousState.walletScreenState
		// IDLE and CARD_SCANNED go to SCANNING, and SCANNING goes back to IDLE. Code and code type
		// are kept, so a rescan leaves the last card in place.
		return when (walletScreenState.scanningState) {
			ScanningState.IDLE ->
				previousState.copy(walletScreenState = walletScreenState.copy(scanningState = ScanningState.SCANNING))

			ScanningState.SCANNING ->
				previousState.copy(walletScreenState = walletScreenState.copy(scanningState = ScanningState.IDLE))

			ScanningState.CARD_SCANNED ->
				previousState.copy(walletScreenState = walletScreenState.copy(scanningState = ScanningState.SCANNING))
		}
	}
}
