/*
 * Pairs module content with tracking lists keyed by string; the empty constructor gives Unknown
 * content and no trackings.
 */
package ch.evtevex.bring.offers.model

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringOffersOnMainConfiguration(val module: BringOffersfront.ModuleContent, val brochureViewerTrackings: Map<String, List<BringConfigurableTracking>>) {

	constructor() : this(BringOffersfront.ModuleContent.Unknown, emptyMap())

}
