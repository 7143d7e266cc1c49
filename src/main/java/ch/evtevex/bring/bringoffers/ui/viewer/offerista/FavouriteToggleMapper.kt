/*
 * Turns a favourite click into the new flag, which is the inverse of the icon's current activated
 * state.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class FavouriteToggleMapper(private val activity: BringBrochureGalleryActivity) : Function<Unit, Boolean> {
  override fun apply(t: Unit): Boolean {
    return !activity.viewBinding.ivBrochureFavourite.isActivated
  }
}
