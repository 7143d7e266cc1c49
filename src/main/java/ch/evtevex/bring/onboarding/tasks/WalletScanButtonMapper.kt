/*
 * Maps a scan button click straight to WalletScanStateChangedReducer, without reading the event or
 * calling the wallet.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object WalletScanButtonMapper :
  Function<WalletEvent.ScanButtonClickEvent, BringPureAction> {
  override fun apply(scanButtonClickEvent: WalletEvent.ScanButtonClickEvent): BringPureAction {
    return WalletScanStateChangedReducer
  }
}
