/*
 * Maintains the SECTION_ITEM links between items and sections, and turns catalog query cursors
 * into rows grouped by section. During an update, stale links are deleted per origin, while new
 * links go through a reusable insert statement that skips duplicates. mapRows reads every cursor
 * row, looking up column indexes through a cache created for that call.
 */
package ch.evtevex.bring.core.catalog

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import ch.evtevex.bring.persistence.dao.ColumnIndexCache
import ch.evtevex.bring.core.listcontent.model.BringSection
import com.squareup.sqlbrite2.BriteDatabase
import ch.evtevex.bring.utils.extensions.asSequence
import timber.log.Timber

class BringSectionItemDao(private val database: SQLiteDatabase, val briteDatabase: com.squareup.sqlbrite2.BriteDatabase) {

	/**
	 * Binds section_id and then itemId. A link that would violate a unique constraint is skipped
	 * silently instead of failing.
	 */
	val insertStatement: SQLiteStatement by lazy {
		database.compileStatement(
			"INSERT OR IGNORE INTO SECTION_ITEM " +
					"(section_id, " +
					"itemId) VALUES (?, ?);")
	}

	/**
	 * For each updated item, removes its links to default catalog sections other than its current
	 * sectionId, limited to items of this origin; links to non-default sections stay. For example,
	 * an item now in S2 that is still linked to default section S1 loses the S1 link. An empty
	 * list removes every link whose item has this origin.
	 */
	fun deleteNoLongerPartOfUpdate(origin: String, items: List<BringLocalCatalogStore.DatabaseItem>) {
		var allDeletedItems = 0
		if (items.isNotEmpty()) {
			items.forEach { item ->
				// removes the item from default catalog sections other than its current one
				val deletedItems = briteDatabase.delete(
					"SECTION_ITEM",
					"id IN (" +

							"SELECT si.id FROM SECTION_ITEM AS si" +
							" JOIN ITEMS AS i" +
							" ON si.itemId = i.itemId" +
							" WHERE si.itemId = ?" +
							" AND si.section_id IN (" +
							"SELECT id FROM SECTIONS" +
							" WHERE sectionId != ?" +
							" AND isDefaultCatalogSection == 1" +
							")" +
							" AND i.origin = ?)",
					item.itemId, item.sectionId, origin
				)
				if (deletedItems > 0) {
					Timber.d("Deleted $deletedItems section items for item id ${item.itemId}")
				}
				allDeletedItems += deletedItems
			}
		} else {
			allDeletedItems = briteDatabase.delete(
				"SECTION_ITEM",
				"itemId IN (" +
						"SELECT itemId FROM ITEMS AS i" +
						" WHERE i.origin = ?)",
				origin
			)
		}
		Timber.d("Deleted $allDeletedItems section items with origin $origin")
	}

	/**
	 * Reads all rows eagerly and groups them by sectionId. groupBy keeps sections in the order
	 * they are first seen and keeps the rows in cursor order within each list.
	 */
	fun mapRows(cursor: Cursor): Map<String, List<BringCatalogRow>> {

		val columnIndexCache = ColumnIndexCache()
		Timber.d("Found catalog with ${cursor.count} rows")

		return cursor.asSequence()
			.map {

				val itemName = it.getString(columnIndexCache.getColumnIndex(it, "itemName"))
				val itemId = it.getString(columnIndexCache.getColumnIndex(it, "itemId"))
				val sectionName = it.getString(columnIndexCache.getColumnIndex(it, "sectionName"))
				val sectionId = it.getString(columnIndexCache.getColumnIndex(it, "sectionId"))
				val specification = it.getString(columnIndexCache.getColumnIndex(it, "specification"))
				// A stored 1 picks the enum constant at ordinal 1. A value with no matching
				// ordinal, such as 7, falls back to CATALOG.
				val isDefaultCatalogSection = cursor.getInt(columnIndexCache.getColumnIndex(cursor, "isDefaultCatalogSection"))
				val promotedSectionPosition = cursor.getInt(columnIndexCache.getColumnIndex(cursor, "promotedSectionPosition"))
				val promotedSectionOrder = cursor.getInt(columnIndexCache.getColumnIndex(cursor, "promotedSectionOrder"))
				val sectionHeaderUrlIndex = columnIndexCache.getColumnIndex(it, "sectionHeaderUrl")
				// The column may be NULL, so it is checked first and gives null instead of a
				// string.
				val sectionHeaderUrl = if (it.isNull(sectionHeaderUrlIndex)) null else it.getString(sectionHeaderUrlIndex)

				// the stored flag is used as the ordinal of the section type
				val sectionType = BringSection.Type.values()
					.getOrElse(isDefaultCatalogSection) { BringSection.Type.CATALOG }

				BringCatalogRow(
					itemName = itemName,
					itemId = itemId,
					sectionName = sectionName,
					sectionId = sectionId,
					specification = specification,
					sectionType = sectionType,
					promotedSectionPosition = promotedSectionPosition,
					promotedSectionOrder = promotedSectionOrder,
					sectionHeaderUrl = sectionHeaderUrl
				)
			}
			.groupBy { it.sectionId }
	}
}
