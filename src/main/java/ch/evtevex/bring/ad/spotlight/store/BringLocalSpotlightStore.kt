/*
 * Clears every row of SPOTLIGHTS on factory reset, using the DAO's precompiled delete statement
 * run through BriteDatabase so that the SPOTLIGHTS table is named for change notification.
 */
package ch.evtevex.bring.ad.spotlight.store

import ch.evtevex.bring.ad.spotlight.rest.BringSpotlightService
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker

import javax.inject.Inject

class BringLocalSpotlightStore @Inject constructor(
    val spotlightDao: BringSpotlightDao,
    val spotlightService: BringSpotlightService

) : BringFactoryResetWorker {

    override fun reset() {

        spotlightDao.briteDatabase.executeUpdateDelete(
            "SPOTLIGHTS",
            spotlightDao.deleteStatement)
    }
}
