/*
 * Deletes every row of the RECOMMENDATIONS table, because an empty where clause matches all rows.
 */
package ch.evtevex.bring.ad.recommendations.persistence

import com.squareup.sqlbrite2.BriteDatabase

import javax.inject.Inject

class BringRecommendationDao @Inject constructor(val briteDatabase: BriteDatabase) {

	fun deleteAll() {
		briteDatabase.delete("RECOMMENDATIONS", "")
	}
}
