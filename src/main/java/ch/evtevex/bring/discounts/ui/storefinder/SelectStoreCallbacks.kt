package ch.evtevex.bring.discounts.ui.storefinder

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the progress dialog while a selected store is being saved.
 */
class SelectStoreCallbacks(private val interactor: BringDiscountStoreFinderInteractor) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        interactor.navigator.activity.showProgressDialog()
    }
}
