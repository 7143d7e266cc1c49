/*
 * Ignores the incoming list and loads the offers front for the provider id fixed at construction,
 * so each call starts a new load.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LoadOffersFrontAfterList(private val interactor: BringOffersFrontInteractor, private val providerId: String) :
        Function<List<*>, Observable<OffersFront>> {

    override fun apply(ignored: List<*>): Observable<OffersFront> {
        return interactor.offersFrontManager.loadOffersFront(providerId)
    }
}
