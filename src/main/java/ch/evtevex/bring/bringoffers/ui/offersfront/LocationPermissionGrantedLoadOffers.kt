/*
 * Ignores the incoming Optional and loads the offers front for the fixed provider id. Every loaded
 * result is mapped to the no-op reducer, so callers see only that loading emitted, not its data.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class LocationPermissionGrantedLoadOffers(
    private val interactor: BringOffersFrontInteractor,
    private val providerId: String
) : Function<Optional<*>, Observable<OffersFrontNoopReducer>> {

    override fun apply(ignored: Optional<*>): Observable<OffersFrontNoopReducer> {
        return interactor.offersFrontManager.loadOffersFront(providerId)
            .map(LocationPermissionGrantedOffersToNoop)
    }
}
