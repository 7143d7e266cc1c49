/*
 * Models the toggle named "mainNewRetailerMatchingOffersPicker" and reads enableRetailerSection
 * from the payload's "isEnabled" key at construction. Equality and hashing compare only payload
 * and tracking, from which the flag is derived.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

class BringRetailerOnMainToggle : FeatureToggle {

	override val payload: Map<String, Any?>
	override val tracking: Map<String, List<FeatureToggleTracking>>
	val enableRetailerSection: Boolean

	/**
	 * The default is true here, so an empty toggle enables the retailer section, unlike the
	 * presentation-mode toggle.
	 */
	constructor() : this(emptyMap(), emptyMap())

	constructor(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>) : super("mainNewRetailerMatchingOffersPicker", payload, tracking) {
		this.payload = payload
		this.tracking = tracking
		enableRetailerSection = getBooleanPayloadValue("isEnabled", true)
	}

	override fun equals(other: Any?): Boolean {
		fun equals(other: BringRetailerOnMainToggle): Boolean {
			if (payload != other.payload) return false
			if (tracking != other.tracking) return false
			return true
		}

		if (this === other) return true
		if (other !is BringRetailerOnMainToggle) return false
		return equals(other)
	}

	override fun hashCode(): Int {
		var result = payload.hashCode()
		result = 31 * result + tracking.hashCode()

		return result
	}

	override fun toString(): String {
		return "BringRetailerOnMainToggle(payload=$payload, tracking=$tracking)"
	}
}
