/*
 * Passes the activity's banner state and three callback objects into the shared banner composable.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.BrochureGalleryBanners

/**
 * Banners of the brochure gallery.
 */
internal class BrochureBannersContent(private val activity: BringBrochureGalleryActivity) {
  @Composable
  operator fun invoke() {
    // Each callback is remembered per activity, so recomposition reuses the same function
    // reference instead of building a new wrapper every time.
    BrochureGalleryBanners(
      activity.bannerState,
      remember(activity) { NavigateToShoppingListFunction(activity)::invoke },
      remember(activity) { OnboardingDismissTracker(activity)::invoke },
      remember(activity) { DismissBannerAction(activity)::invoke },
    )
  }
}
