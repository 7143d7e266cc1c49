/*
 * Turns a specials front result into a reducer: a failure shows an error through the interactor's
 * navigator, a success is handed to the interactor's data loader.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.model.BringSpecialsFront

import io.reactivex.rxjava3.functions.Function

class BringSpecialsLandingInteractorFrontReducerMapper(private val interactor: BringSpecialsLandingInteractor) :
    Function<BringSpecialsFront, BringSpecialsLandingReducer> {

    override fun apply(specialsFront: BringSpecialsFront): BringSpecialsLandingReducer {
        return when (specialsFront) {
            is BringSpecialsFront.Failure -> {
                // Failure still returns NoopReducer, so the stream gets a reducer instead of an
                // error.
                interactor.navigator.displayErrorMessage(specialsFront.failure)
                NoopReducer
            }
            is BringSpecialsFront.Success -> interactor.loadSpecialsFrontData(specialsFront)
        }
    }
}
