/*
 * Replaces any loaded offers front with the single no-op reducer object, dropping the loaded data.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.functions.Function

object LoadOffersFrontNoop : Function<OffersFront, OffersFrontNoopReducer> {
    override fun apply(ignore: OffersFront): OffersFrontNoopReducer {
        return OffersFrontNoopReducer
    }
}
