/*
 * Builds one RecommendationEntity from the cursor's current row, looking up each column by name
 * and leaving the cursor open.
 */
package ch.evtevex.bring.ad.promotedsections.persistence

import android.database.Cursor

import ch.evtevex.common.persistence.dao.RowMapper

object BringRecommendationsMapper : RowMapper<RecommendationEntity>() {
    override fun mapWithoutClosing(c: Cursor): RecommendationEntity {
        return RecommendationEntity(
            name = c.getString(c.getColumnIndex("name"))!!,
            recommendationItemId = c.getString(c.getColumnIndex("recommendationItemId"))!!,
            identification = c.getString(c.getColumnIndex("identification"))!!,
            activeFrom = c.getColumnIndex("activeFrom").let { if (c.isNull(it)) null else c.getString(it) },
            activeTo = c.getColumnIndex("activeTo").let { if (c.isNull(it)) null else c.getString(it) },
            attribution = c.getColumnIndex("attribution").let { if (c.isNull(it)) null else c.getString(it) }
        )
    }

}
