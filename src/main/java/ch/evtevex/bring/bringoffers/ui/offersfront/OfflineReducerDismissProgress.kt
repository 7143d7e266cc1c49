/*
 * Dismisses the activity's progress dialog when an offline reducer is emitted, as on the offline
 * path of OffersConfigSyncMapper; the reducer itself is ignored.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.functions.Consumer

class OfflineReducerDismissProgress(private val interactor: BringOffersFrontInteractor) :
        Consumer<OffersFrontOfflineReducer> {

    override fun accept(offersFrontOfflineReducer: OffersFrontOfflineReducer) {
        interactor.navigator.activity.dismissProgressDialog()
    }
}
