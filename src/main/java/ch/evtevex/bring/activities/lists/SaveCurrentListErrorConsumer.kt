/*
 * On a failed save, hides progress and then shows the error toast, each skipped when no view is
 * attached.
 */
package ch.evtevex.bring.activities.lists

import io.reactivex.rxjava3.functions.Consumer

class SaveCurrentListErrorConsumer(private val presenter: BringCreateListPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.ifViewAttached { view -> view.dismissProgress() }
        presenter.ifViewAttached { view -> view.showErrorToast() }
    }
}
