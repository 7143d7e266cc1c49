/*
 * Declares a navigator that holds the brochure deeplink activity it is built with.
 */
package ch.evtevex.bring.bringoffers

import ch.evtevex.bring.bringoffers.ui.viewer.BringBrochureDeeplinkActivity

class BringOffersNavigator(val activity: BringBrochureDeeplinkActivity)
