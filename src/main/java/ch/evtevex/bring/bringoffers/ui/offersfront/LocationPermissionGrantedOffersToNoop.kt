/*
 * Drops a loaded offers front after location permission is granted and emits the single no-op
 * reducer in its place.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.functions.Function

object LocationPermissionGrantedOffersToNoop : Function<OffersFront, OffersFrontNoopReducer> {
    override fun apply(ignored: OffersFront): OffersFrontNoopReducer {
        return OffersFrontNoopReducer
    }
}
