/*
 * Predicate that keeps a spotlight row only when isLocalDateActiveNow accepts its activeFrom and
 * activeTo.
 */
package ch.evtevex.bring.ad.productspotlights.store

import ch.evtevex.bring.utils.isLocalDateActiveNow

class ActiveNowFilter : (BringSectionSpotlightDao.Row) -> Boolean {
	override fun invoke(row: BringSectionSpotlightDao.Row): Boolean {
		return isLocalDateActiveNow(row.activeFrom, row.activeTo)
	}
}
