/*
 * Hands the saved scan event to WalletCardReducer, the last step for a scan result.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object ScanResultReducerMapper :
  Function<WalletEvent.ScanResultEvent, BringPureAction> {
  override fun apply(scanResultEvent: WalletEvent.ScanResultEvent): BringPureAction {
    return WalletCardReducer(scanResultEvent)
  }
}
