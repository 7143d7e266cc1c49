/*
 * Saves a scanned card into the wallet. When a card with the scanned code exists, its name, code,
 * code type and background color are overwritten from the event. Otherwise a new card is built
 * from the same four fields and saved as new.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class ScanResultCardSaver(private val interactor: BringOnboardingTasksInteractor) :
  Function<Pair<WalletEvent.ScanResultEvent, Optional<BringLoyaltyCard>>, Single<WalletEvent.ScanResultEvent>> {
  override fun apply(scanResultWithMaybeCardPair: Pair<WalletEvent.ScanResultEvent, Optional<BringLoyaltyCard>>): Single<WalletEvent.ScanResultEvent> {
    val (scanResult, maybeCard) = scanResultWithMaybeCardPair
    val isManualCode = maybeCard.isPresent

    // create or update existing card with data from ScanResultEvent
    val saveSingle = if (isManualCode) {
      val updatedCard = maybeCard.get().copy(
        name = scanResult.name,
        code = scanResult.code,
        codeType = scanResult.codeType,
        backgroundColorHex = scanResult.backgroundColorHex
      )
      interactor.walletManager
        .updateLoyaltyCard(updatedCard)
    } else {
      // The code type is set on the card and also passed to the save call.
      val newCard = BringLoyaltyCard(
        name = scanResult.name,
        code = scanResult.code,
        codeType = scanResult.codeType,
        backgroundColorHex = scanResult.backgroundColorHex
      )
      interactor.walletManager
        .saveNewLoyaltyCard(newCard, scanResult.codeType)
    }

    // Both paths emit the scan event after saving, which ScanResultTracker and
    // ScanResultReducerMapper receive next. An error from either save call ends the chain before
    // tracking.
    return saveSingle
      .map(ScanResultCardSavedMapper(scanResult))
  }
}
