/*
 * First step for a scan result. It looks up an existing loyalty card by the scanned code and pairs
 * the lookup's Optional with the event, so the saver can choose between updating and creating.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class ScanResultCardLookup(private val interactor: BringOnboardingTasksInteractor) :
  Function<WalletEvent.ScanResultEvent, Single<Pair<WalletEvent.ScanResultEvent, Optional<BringLoyaltyCard>>>> {
  override fun apply(scanResult: WalletEvent.ScanResultEvent): Single<Pair<WalletEvent.ScanResultEvent, Optional<BringLoyaltyCard>>> {
    return interactor.walletManager.getLoyaltyCardForCode(scanResult.code)
      .map(ScanResultWithCardPairer(scanResult))
  }
}
