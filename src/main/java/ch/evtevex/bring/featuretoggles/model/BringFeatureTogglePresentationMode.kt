/*
 * Reads the "presentationMode" toggle and copies its "showPresentationMode" payload entry into a
 * boolean property, evaluated once when the object is built.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringFeatureTogglePresentationMode(override val payload: Map<String, Any?>, override val tracking: Map<String, List<FeatureToggleTracking>>) :
	FeatureToggle("presentationMode", payload, tracking) {

	val showPresentationMode = getBooleanPayloadValue("showPresentationMode")

}
