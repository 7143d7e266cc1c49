/*
 * Hides progress after any successful emission, true or false, without reading the value.
 */
package ch.evtevex.bring.activities.lists

import io.reactivex.rxjava3.functions.Consumer

class SaveCurrentListSuccessConsumer(private val presenter: BringCreateListPresenter) : Consumer<Boolean> {

    override fun accept(savedSuccessfully: Boolean) {
        presenter.ifViewAttached { view -> view.dismissProgress() }
    }
}
