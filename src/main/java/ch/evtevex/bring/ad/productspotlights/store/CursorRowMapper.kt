/*
 * Turns the cursor's current SPOTLIGHTS row into a Row, getting column indices through a
 * ColumnIndexCache. The nullable columns activeFrom, activeTo, campaign and title are checked with
 * isNull before they are read.
 */
package ch.evtevex.bring.ad.productspotlights.store

import android.database.Cursor
import ch.evtevex.common.persistence.dao.ColumnIndexCache
import io.reactivex.functions.Function

internal class CursorRowMapper(private val cache: ColumnIndexCache) : Function<Cursor, BringSectionSpotlightDao.Row> {
	override fun apply(it: Cursor): BringSectionSpotlightDao.Row {
		val activeFromIndex = cache.getColumnIndex(it, "activeFrom")
		val activeFrom = if (it.isNull(activeFromIndex)) null else it.getString(activeFromIndex)
		val activeToIndex = cache.getColumnIndex(it, "activeTo")
		val activeTo = if (it.isNull(activeToIndex)) null else it.getString(activeToIndex)
		val campaignIndex = cache.getColumnIndex(it, "campaign")
		val campaign = if (it.isNull(campaignIndex)) null else it.getString(campaignIndex)
		// itemId and sectionId get no isNull check; the !! below throws if getString returned null
		// for either, and that fails the mapping of this row.
		val itemId = it.getString(cache.getColumnIndex(it, "itemId"))
		val sectionId = it.getString(cache.getColumnIndex(it, "sectionId"))
		val titleIndex = cache.getColumnIndex(it, "title")
		val title = if (!it.isNull(titleIndex)) it.getString(titleIndex) else null
		return BringSectionSpotlightDao.Row(
			activeFrom = activeFrom,
			activeTo = activeTo,
			campaign = campaign,
			itemId = itemId!!,
			sectionId = sectionId!!,
			title = title,
		)
	}
}
