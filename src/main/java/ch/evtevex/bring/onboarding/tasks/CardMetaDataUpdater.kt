/*
 * Applies a card meta data change to the loyalty card found for the event's code. A found card
 * gets the event's name and background color and is written back through the wallet manager. With
 * no card, the change event itself is emitted unchanged.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class CardMetaDataUpdater(
  private val interactor: BringOnboardingTasksInteractor,
  private val updateEvent: WalletEvent.CardMetaDataChangeEvent,
) : Function<Optional<BringLoyaltyCard>, Single<*>> {
  override fun apply(maybeExistingLoyaltyCard: Optional<BringLoyaltyCard>): Single<*> {

    if (maybeExistingLoyaltyCard.isPresent) {
      val card = maybeExistingLoyaltyCard.get()
      val updatedCard = card.copy(
        name = updateEvent.name,
        backgroundColorHex = updateEvent.backgroundColorHex
      )
      return interactor.walletManager.updateLoyaltyCard(updatedCard)
    } else {
      return Single.just(updateEvent)
    }
  }
}
