package ch.evtevex.common.offers.tracking.brochure

/**
 * Key of [BrochureTrackingStore]: one company at one offers provider.
 */
data class CompanyTrackingIdentifier(
	val providerId: String,
	val companyIdentifier: String,
)
