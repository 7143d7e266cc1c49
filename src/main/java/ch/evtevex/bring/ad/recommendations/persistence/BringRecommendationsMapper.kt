/*
 * Turns the cursor's current row into a RecommendationEntity, looking up each column by name so
 * the column order of the query does not matter. It neither closes nor moves the cursor.
 */
package ch.evtevex.bring.ad.recommendations.persistence

import android.database.Cursor

import ch.evtevex.bring.persistence.dao.RowMapper

object BringRecommendationsMapper : RowMapper<Any>() {

    override fun mapWithoutClosing(c: Cursor): Any = RecommendationEntity(
        name = c.getString(c.getColumnIndex("name")),
        attribution = c.getColumnIndex("attribution").run {
            // The three optional columns are checked with isNull first, so an SQL NULL becomes a
            // Kotlin null. The required columns are read directly with getString.
            if (c.isNull(this)) null
            else c.getString(this)
        },
        articleLanguage = c.getString(c.getColumnIndex("articleLanguage")),
        recommendationItemId = c.getString(c.getColumnIndex("recommendationItemId")),
        validFrom = c.getColumnIndex("validFrom").run {
            if (c.isNull(this)) null
            else c.getString(this)
        },
        validTo = c.getColumnIndex("validTo").run {
            if (c.isNull(this)) null
            else c.getString(this)
        },
        identification = c.getString(c.getColumnIndex("identification")),
    )

}
