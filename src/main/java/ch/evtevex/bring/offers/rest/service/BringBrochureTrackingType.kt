/*
 * Lists the kinds of brochure event that a BringBrochureTracking record can report.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.networking.BringR8Keeper

enum class BringBrochureTrackingType: BringR8Keeper {
	BROCHUREPAGE_DURATION,
	BROCHURE_IMPRESSION,
	BROCHURE_CLICK,
	BROCHUREPAGE_VIEW,
	BROCHUREPAGE_CLICKOUT,
}
