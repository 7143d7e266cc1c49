/*
 * Holds the spotlight DAO and REST service; on factory reset, reset() empties the SPOTLIGHTS table
 * with the DAO's shared delete statement.
 */
package ch.evtevex.bring.ad.productspotlights.store

import ch.evtevex.bring.ad.productspotlights.rest.BringProductSpotlightsService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import javax.inject.Inject

class BringLocalProductSpotlightsStore @Inject constructor(
	val sectionSpotlightDao: BringSectionSpotlightDao,
	val productSpotlightsService: BringProductSpotlightsService,
) : FactoryResetWorker {

	override fun reset() {
		// Going through briteDatabase with the table name lets sqlbrite notify queries observing
		// SPOTLIGHTS.
		sectionSpotlightDao.briteDatabase.executeUpdateDelete("SPOTLIGHTS", sectionSpotlightDao.deleteStatement)
	}

}
