/*
 * Events from the wallet step of the onboarding: scan button taps, scan results, card metadata
 * edits and card appearance choices.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance

sealed class WalletEvent : BringMviEvent {

	data class ScanButtonClickEvent(val scanningState: ScanningState) : WalletEvent()

	data class ScanResultEvent(
		val code: String,
		val codeType: BringBarcodeType,
		val name: String,
		val backgroundColorHex: String) : WalletEvent()

	/**
	 * Unlike ScanResultEvent, the code may be null here and no code type is carried.
	 */
	data class CardMetaDataChangeEvent(
		val code: String?,
		val name: String,
		val backgroundColorHex: String) : WalletEvent()

	data class CardAppearanceButtonClickEvent(val cardAppearance: WalletCardAppearance) : WalletEvent()
}
