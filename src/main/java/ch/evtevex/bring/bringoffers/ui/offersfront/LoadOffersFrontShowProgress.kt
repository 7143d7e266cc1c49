/*
 * Shows the activity's progress dialog when handed a Disposable, as RxJava does on subscription;
 * the disposable itself is unused.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadOffersFrontShowProgress(private val interactor: BringOffersFrontInteractor) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        interactor.navigator.activity.showProgressDialog()
    }
}
