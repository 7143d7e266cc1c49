package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CardMetaDataChangeHandler(private val interactor: BringOnboardingTasksInteractor) :
  Function<WalletEvent.CardMetaDataChangeEvent, Single<*>> {
  /**
   * The emitted value depends on the branch (the update result or the event itself), hence
   * Single<*>. Downstream code must not rely on its type.
   */
  override fun apply(changeEvent: WalletEvent.CardMetaDataChangeEvent): Single<*> {
    // simply update meta data / card config if a code is present in the change event
    return if (changeEvent.code.isNotNullOrBlank()) {
      interactor.walletManager.getLoyaltyCardForCode(changeEvent.code)
        .flatMap(CardMetaDataUpdater(interactor, changeEvent))
    } else {
      // we received a meta data change, but we have not yet scanned a card
      // e.g. color was changed before scanning
      Single.just(changeEvent)
    }
  }
}
