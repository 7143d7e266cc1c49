/*
 * Passes the card appearance from the click event to WalletCompanyConfigChangedReducer; nothing is
 * saved here.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object WalletCompanyConfigMapper :
  Function<WalletEvent.CardAppearanceButtonClickEvent, BringPureAction> {
  override fun apply(changeEvent: WalletEvent.CardAppearanceButtonClickEvent): BringPureAction {
    return WalletCompanyConfigChangedReducer(changeEvent.cardAppearance)
  }
}
