/*
 * Reads the "searchBottomSheetExperiment" toggle and turns three boolean payload entries into
 * properties evaluated once when the object is built.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

class BringFeatureToggleSearchBottomSheetExperiment(override val payload: Map<String, Any?>, override val tracking: Map<String, List<FeatureToggleTracking>>) :
	FeatureToggle("searchBottomSheetExperiment", payload, tracking) {

	/**
	 * Each flag reads the payload key of the same name.
	 */
	val dockSearchBar = getBooleanPayloadValue("dockSearchBar")
	val highlightItem = getBooleanPayloadValue("highlightItem")
	val reorderSections = getBooleanPayloadValue("reorderSections")

}
