/*
 * Predicate that checks a spotlight row's activeFrom and activeTo dates with isLocalDateActiveNow.
 */
package ch.evtevex.bring.ad.spotlight.store

import ch.evtevex.bring.utils.isLocalDateActiveNow

object ActiveNowFilter : (BringSpotlightDao.Row) -> Boolean {
    override fun invoke(row: BringSpotlightDao.Row) = isLocalDateActiveNow(row.activeFrom, row.activeTo)
}
