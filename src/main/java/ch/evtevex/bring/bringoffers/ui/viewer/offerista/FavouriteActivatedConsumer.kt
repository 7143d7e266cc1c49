/*
 * Shows a favourite state from an Rx stream on the favourite icon through its activated flag.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Consumer

internal class FavouriteActivatedConsumer(private val activity: BringBrochureGalleryActivity) : Consumer<Boolean> {
  override fun accept(brochureFavoured: Boolean) {
    activity.viewBinding.ivBrochureFavourite.isActivated = brochureFavoured
  }
}
