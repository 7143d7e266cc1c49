/*
 * Turns a loaded specials front into a pipeline value: success goes to the interactor's
 * loadSpecialsFrontData, and failure shows an error message and yields NoopReducer.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.model.BringSpecialsFront

class SpecialsFrontResultMapper(private val interactor: BringSpecialsLandingInteractor) : io.reactivex.rxjava3.functions.Function<BringSpecialsFront, Any> {
  override fun apply(specialsFront: BringSpecialsFront): Any {
    return when (specialsFront) {
      is BringSpecialsFront.Success -> interactor.loadSpecialsFrontData(specialsFront)
      is BringSpecialsFront.Failure -> {
        // The failure is reported as a side effect, so the stream continues with a no-op value
        // instead of ending in an error.
        interactor.navigator.displayErrorMessage(specialsFront.failure)
        NoopReducer
      }
    }
  }
}
