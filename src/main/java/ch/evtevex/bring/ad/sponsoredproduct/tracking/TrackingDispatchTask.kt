/*
 * Runs up to three tracking configurations through the manager's dispatcher, all with the same
 * replacements. The order is general, then item-specific, then product-flavour-specific, and any
 * configuration that is null is skipped.
 */
package ch.evtevex.bring.ad.sponsoredproduct.tracking

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import java.util.concurrent.Callable

class TrackingDispatchTask(
    private val configurations: BringSponsoredProductTrackingManager.TrackingConfigurations,
    private val manager: BringSponsoredProductTrackingManager,
    private val replacements: TrackingPlaceholderReplacements,
) : Callable<Boolean> {
    /**
     * An exception thrown by one dispatch ends the call before the later configurations are
     * handled.
     */
    override fun call(): Boolean {
        configurations.generalTrackingConfiguration?.let {
            manager.trackingDispatcher.handleTracking(
                it,
                replacements
            )
        }
        configurations.itemSpecificTrackingConfiguration?.let {
            manager.trackingDispatcher.handleTracking(
                it,
                replacements
            )
        }
        configurations.productFlavourSpecificTrackingConfiguration?.let {
            manager.trackingDispatcher.handleTracking(
                it,
                replacements
            )
        }
        // Returns true whatever was dispatched, even when all three configurations were null.
        return true
    }
}
