/*
 * Bundles the offers manager, tracking, share helper and navigator that the gallery presenter
 * calls, plus the low- and high-resolution image widths it passes to the brochure-loaded reducer.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.ui.offersfront.BringOffersNavigator
import ch.evtevex.bring.offers.utils.BringShareBrochureHelper

class BringBrochureGalleryInteractor(
    val offersManager: BringOffersManager,
    val offersTracking: BringOffersTrackingManager,
    val shareBrochureHelper: BringShareBrochureHelper,
    val offersNavigator: BringOffersNavigator,
    val lowResImageWidth: Int,
    val highResImageWidth: Int,
)
