/*
 * Turns each Unit signal into the single DismissBannerReducer object, so every emission yields the
 * same reducer.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class DismissBannerMapper : Function<Unit, BringBrochureGalleryReducer> {

  override fun apply(action: Unit): BringBrochureGalleryReducer {
    return DismissBannerReducer
  }
}
