/*
 * Discards the OffersFront value and returns Unit, leaving only the fact that an emission
 * happened.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.common.offersfront.model.OffersFront

import io.reactivex.rxjava3.functions.Function

internal class FavouriteCompletedMapper : Function<OffersFront, Unit> {
  override fun apply(offersFront: OffersFront) {
    // NoOp
  }
}
