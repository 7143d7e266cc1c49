/*
 * Tracks a saved loyalty card. It runs in doOnSuccess after the save, so failed saves are not
 * tracked.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Consumer

internal class ScanResultTracker(private val interactor: BringOnboardingTasksInteractor) :
  Consumer<WalletEvent.ScanResultEvent> {
  override fun accept(walletEvent: WalletEvent.ScanResultEvent) {
    interactor.walletTrackingManager.userBehaviourTracker
      .trackWalletSaveLoyaltyCard()
  }
}
