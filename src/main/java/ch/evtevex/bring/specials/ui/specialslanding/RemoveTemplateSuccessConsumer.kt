/*
 * Dismisses the progress dialog after template removal succeeds; the Boolean result is only
 * type-checked, not read.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.functions.Consumer

internal class RemoveTemplateSuccessConsumer(
    private val interactor: BringSpecialsLandingInteractor,
) : Consumer<Any> {

    override fun accept(it: Any) {
        it as Boolean
        interactor.navigator.dismissProgressDialog()
    }
}
