/*
 * Holds one shared, mutable map from company tracking identifier to a set of strings.
 */
package ch.evtevex.common.offers.tracking.brochure

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BrochureTrackingStore @Inject constructor() {
	val map: MutableMap<CompanyTrackingIdentifier, MutableSet<String>> = mutableMapOf()
}
