/*
 * Wallet state of the onboarding; code and codeType are nullable and are set together by
 * WalletCardReducer.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance

data class WalletScreenState(
	val scanningState: ScanningState,
	val code: String?,
	val codeType: BringBarcodeType?,
	val cardAppearance: WalletCardAppearance
)
