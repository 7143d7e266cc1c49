/*
 * Maps a cursor row with sectionId and sectionName columns, such as a result of
 * QUERY_FETCH_FOR_DEFAULT_SECTION_ID, to a BringSection. A NULL in either column gives null
 * instead of a partial section.
 */
package ch.evtevex.bring.core.catalog

import android.database.Cursor
import ch.evtevex.bring.core.listcontent.model.BringSection

object DefaultCatalogSectionMapper : (Cursor) -> BringSection? {

	override fun invoke(cursor: Cursor): BringSection? {
		val sectionNameIndex = cursor.getColumnIndex("sectionName")
		val sectionName = if (cursor.isNull(sectionNameIndex)) null else cursor.getString(sectionNameIndex)
		val sectionIdIndex = cursor.getColumnIndex("sectionId")
		val sectionId = if (cursor.isNull(sectionIdIndex)) null else cursor.getString(sectionIdIndex)

		return if (sectionId != null && sectionName != null) {
			BringSection(
				sectionId = sectionId,
				name = sectionName
			)
		} else {
			null
		}
	}
}
