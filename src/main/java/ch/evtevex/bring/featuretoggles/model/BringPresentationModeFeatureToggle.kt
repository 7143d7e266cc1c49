/*
 * Models the toggle named "presentationMode" and reads its showPresentationMode flag from the
 * payload once, at construction, defaulting to false when the key is absent. Equality and hashing
 * use only payload and tracking, which is enough because the flag is derived from the payload.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

class BringPresentationModeFeatureToggle : FeatureToggle {

	override val payload: Map<String, Any?>
	override val tracking: Map<String, List<FeatureToggleTracking>>
	val showPresentationMode: Boolean

	/**
	 * With empty payload and tracking, showPresentationMode ends up false.
	 */
	constructor() : this(emptyMap(), emptyMap())

	constructor(payload: Map<String, Any?>, tracking: Map<String, List<FeatureToggleTracking>>) : super("presentationMode", payload, tracking) {
		this.payload = payload
		this.tracking = tracking
		showPresentationMode = getBooleanPayloadValue("showPresentationMode", false)
	}

	override fun equals(other: Any?): Boolean {
		fun equals(other: BringPresentationModeFeatureToggle): Boolean {
			if (payload != other.payload) return false
			if (tracking != other.tracking) return false
			return true
		}

		if (this === other) return true
		if (other !is BringPresentationModeFeatureToggle) return false
		return equals(other)
	}

	override fun hashCode(): Int {
		var result = payload.hashCode()
		result = 31 * result + tracking.hashCode()

		return result
	}

	override fun toString(): String {
		return "BringPresentationModeFeatureToggle(payload=$payload, tracking=$tracking)"
	}

}
