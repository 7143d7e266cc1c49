/*
 * Groups the browse presenter's four collaborators (navigator, tracking manager, offers manager
 * and preferences) into one injectable object with no logic of its own; the presenter reaches each
 * one through these public properties.
 */
package ch.evtevex.bring.offers.ui.browse

import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.repository.BringOffersPreferences
import ch.evtevex.bring.offers.ui.offersfront.BringOffersNavigator

import javax.inject.Inject

class BringOffersBrowseInteractor @Inject constructor(
        val navigator: BringOffersNavigator,
        val offersTrackingManager: BringOffersTrackingManager,
        val offersManager: BringOffersManager,
        val offersPreferences: BringOffersPreferences
)
