/*
 * Reports the sharing of a sponsored list to the ad tracker as a "ShareSL" event, with the theme's
 * campaign filling the "campaign" placeholder.
 */
package ch.evtevex.bring.listthemes

import ch.evtevex.bring.core.tracking.BringSponsoredListAdTracker
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSponsoredListsTrackingManager @Inject constructor(
    val sponsoredListAdTracker: BringSponsoredListAdTracker) {

    fun trackPromotedListShare(theme: BringListTheme) {
        // Themes whose activator isn't flagged as an ad send no event.
        if (theme.themeActivator.isAd) {
            val replacements = TrackingPlaceholderReplacements(
                mapOf("campaign" to theme.themeActivator.campaign))

            sponsoredListAdTracker.trackEvent("ShareSL", replacements)
        }
    }
}
