/*
 * Shows the progress dialog when template removal is subscribed; the Disposable argument is only
 * type-checked.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class RemoveTemplateStartConsumer(
    private val interactor: BringSpecialsLandingInteractor,
) : Consumer<Any> {

    override fun accept(it: Any) {
        it as Disposable
        interactor.navigator.showProgressDialog()
    }
}
