/*
 * Keeps the scan event next to the card lookup's Optional, because the lookup's Single emits only
 * the Optional and the saver needs both.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class ScanResultWithCardPairer(private val scanResult: WalletEvent.ScanResultEvent) :
  Function<Optional<BringLoyaltyCard>, Pair<WalletEvent.ScanResultEvent, Optional<BringLoyaltyCard>>> {
  override fun apply(optional: Optional<BringLoyaltyCard>): Pair<WalletEvent.ScanResultEvent, Optional<BringLoyaltyCard>> {
    return Pair(scanResult, optional)
  }
}
