/*
 * When template removal fails, dismisses the progress dialog and then shows the Throwable wrapped
 * as a generic network failure.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

internal class RemoveTemplateErrorConsumer(
    private val interactor: BringSpecialsLandingInteractor,
) : Consumer<Any> {

    override fun accept(it: Any) {
        it as Throwable

        interactor.navigator.dismissProgressDialog()
        interactor.navigator.displayErrorMessage(NetworkResult.Failure.GenericException(it))
    }
}
