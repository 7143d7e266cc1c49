/*
 * Maps a new favourite flag to a favourite event for the activity's current brochure.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.functions.Function

internal class FavouriteEventMapper(private val activity: BringBrochureGalleryActivity) : Function<Boolean, OffersEvent.BrochureFavourite> {
  override fun apply(brochureFavoured: Boolean): OffersEvent.BrochureFavourite {
    // A null brochure throws here, so values must only be mapped while a brochure is set.
    return OffersEvent.BrochureFavourite(activity.brochure!!, brochureFavoured)
  }
}
