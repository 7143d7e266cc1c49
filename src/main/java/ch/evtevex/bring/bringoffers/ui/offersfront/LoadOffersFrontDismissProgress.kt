/*
 * Dismisses the activity's progress dialog whenever a reducer passes through, whichever reducer it
 * is.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.functions.Consumer

class LoadOffersFrontDismissProgress(private val interactor: BringOffersFrontInteractor) :
        Consumer<BringOffersFrontReducer> {

    override fun accept(ignored: BringOffersFrontReducer) {
        interactor.navigator.activity.dismissProgressDialog()
    }
}
