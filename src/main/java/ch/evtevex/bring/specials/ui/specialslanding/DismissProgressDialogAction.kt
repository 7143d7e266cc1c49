/*
 * Rx completion action that hides the navigator's progress dialog when a stream finishes.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.functions.Action

class DismissProgressDialogAction(private val interactor: BringSpecialsLandingInteractor) : Action {

  override fun run() {
    interactor.navigator.dismissProgressDialog()
  }
}
