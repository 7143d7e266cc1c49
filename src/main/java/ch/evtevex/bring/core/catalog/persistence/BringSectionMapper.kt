/*
 * Turns the current cursor row into a BringSection, yielding null when either the sectionName or
 * the sectionId column holds SQL NULL.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.Cursor
import ch.evtevex.bring.core.listcontent.model.BringSection

internal class BringSectionMapper : (Cursor) -> BringSection? {

    override fun invoke(cursor: Cursor): BringSection? {
        val sectionNameIndex = cursor.getColumnIndex("sectionName")
        val sectionName = if (cursor.isNull(sectionNameIndex)) null else cursor.getString(sectionNameIndex)
        val sectionIdIndex = cursor.getColumnIndex("sectionId")
        val sectionId = if (cursor.isNull(sectionIdIndex)) null else cursor.getString(sectionIdIndex)
        // Both values are required, so a row with only a name, or only an id, is dropped as null.
        if (sectionName == null || sectionId == null) {
            return null
        }
        return BringSection(sectionId, sectionName)
    }
}
