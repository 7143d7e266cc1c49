/*
 * Records that the user dismissed the add-to-list onboarding, keyed by the brochure identifier.
 * Nothing is tracked without one.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

internal class OnboardingDismissTracker(private val activity: BringBrochureGalleryActivity) : () -> Unit {
  override fun invoke() {
    activity.brochure?.identifier?.let {
      activity.offersTrackingManager.userBehaviourTracker.trackAdd2ListOnboardingDismissedByUser(it)
    }
  }
}
