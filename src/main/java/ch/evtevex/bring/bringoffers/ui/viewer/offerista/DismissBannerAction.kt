/*
 * Hides the banner by clearing the activity's banner state, then emits a dismiss event.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

internal class DismissBannerAction(private val activity: BringBrochureGalleryActivity) : () -> Unit {
  override fun invoke() {
    activity.bannerState = null
    activity.dismissBannerIntent.accept(Unit)
  }
}
