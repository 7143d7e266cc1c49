/*
 * Handles a failed template save. It dismisses the progress dialog, then shows the throwable
 * wrapped as a generic network failure message.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class OnSaveTemplateErrorConsumer(
    val interactor: BringSpecialsLandingInteractor,
) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    interactor.navigator.dismissProgressDialog()
    interactor.navigator.displayErrorMessage(NetworkResult.Failure.GenericException(e))
  }
}
