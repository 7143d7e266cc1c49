/*
 * Drops the save call's Boolean and emits the scan event again, so a false result continues just
 * like true.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal class ScanResultCardSavedMapper(private val scanResult: WalletEvent.ScanResultEvent) :
  Function<Boolean, WalletEvent.ScanResultEvent> {
  override fun apply(saved: Boolean): WalletEvent.ScanResultEvent {
    return scanResult
  }
}
