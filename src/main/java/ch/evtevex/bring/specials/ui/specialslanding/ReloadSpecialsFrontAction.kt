/*
 * Dismisses the progress dialog when run, matching the one shown by
 * ReloadSpecialsFrontProgressConsumer.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.functions.Action

class ReloadSpecialsFrontAction(
    val interactor: BringSpecialsLandingInteractor,
) : Action {
  override fun run() {
    interactor.navigator.dismissProgressDialog()
  }
}
