/*
 * Keeps the SECTION_ITEM links between items and sections in step with catalog updates, and serves
 * the linked data as a live catalog. Deletions go through briteDatabase, so they trigger the
 * change notifications that observerForArticleChanges listens to. Each query result passes through
 * CatalogCursorMapper into mapToCatalogRows, which groups the joined rows by sectionId. It then
 * passes the loggers around a duplicate filter and ends in CatalogRowsToSectionsMapper as
 * BringSection objects.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.DatabaseItem
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.utils.extensions.asSequence
import ch.evtevex.common.persistence.dao.ColumnIndexCache
import ch.evtevex.bring.utils.rx.toV3
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class BringSectionItemDao(val database: SQLiteDatabase,
                          val briteDatabase: BriteDatabase) {

	/**
	 * Compiled on first access and then kept for the life of this dao; its two parameters bind
	 * itemId and then section_id.
	 */
	val insertStatement: SQLiteStatement by lazy {
		database.compileStatement("INSERT INTO SECTION_ITEM (itemId, section_id) VALUES (?, ?)")
	}

	/**
	 * Removes section links that a catalog update for [origin] no longer carries; only rows whose
	 * item has that origin are touched. For a non-empty list, each item loses its links to default
	 * catalog sections whose sectionId differs from the item's own. The per-item counts are
	 * summed: 2, 0 and 1 deleted rows log 3.
	 */
	fun deleteNoLongerPartOfUpdate(origin: CatalogEntityOrigin, items: List<DatabaseItem>) {
		val originValue = origin.dbValue
		val amountDeleted = if (items.isNotEmpty()) {
			items.map {
				// removes the item from default catalog sections other than its current one
				return@map briteDatabase.delete("SECTION_ITEM",
						"id IN " +
								"(SELECT si.id FROM SECTION_ITEM AS si " +
								"JOIN ITEMS AS i ON si.itemId = i.itemId " +
								"WHERE si.itemId = ? " +
								"AND si.section_id IN (SELECT id FROM SECTIONS " +
								"WHERE sectionId != ? AND isDefaultCatalogSection == 1) " +
								"AND i.origin = ?)",
						it.itemId,
						it.sectionId,
						originValue
				).also { amount ->
					if (amount > 0) {
						Timber.d("Deleted $amount section items for item id ${it.itemId}")
					}
				}
			}.filter { it > 0 }.sum()
		} else {
			// An empty list means the update carries no items for this origin, so every section
			// link of such items is deleted.
			briteDatabase.delete(
					"SECTION_ITEM",
					"itemId IN (SELECT itemId FROM ITEMS AS i WHERE i.origin = ?)",
					originValue
			)
		}
		Timber.d("Deleted $amountDeleted section items with origin $origin")
	}

	/**
	 * The default catalog of [articleLanguage] as sections with their items, emitted again on every
	 * change of the SECTION_ITEM table. Section and item validity are checked against SQLite
	 * date('now'), which is UTC; from-dates are inclusive and to-dates exclusive. A catalog that
	 * can't be read is emitted as empty.
	 */
	fun observerForArticleChanges(articleLanguage: String): Observable<List<BringSection>> {
		// The loggers sit on either side of distinctUntilChanged, so their logs show how many
		// catalogs were read versus passed on. Maps compare by content and BringCatalogRow is a
		// data class, so a change that leaves the rows equal emits nothing new.
		return briteDatabase.createQuery(
				"SECTION_ITEM",
				"""
				|SELECT i.itemName, i.itemId,
				|  s.sectionName, s.sectionId, s.isDefaultCatalogSection,
				|  i.specification,
				|  s.promotedSectionPosition, s.promotedSectionOrder, s.sectionHeaderUrl
				|FROM SECTION_ITEM AS si
				|  JOIN SECTIONS AS s ON si.section_id = s.id
				|  JOIN ITEMS AS i ON si.itemId = i.itemId
				|WHERE i.articleLanguage = ?
				|  AND s.articleLanguage = ?
				|  AND (s.sectionValidFrom IS NULL OR s.sectionValidFrom <= date('now') )
				|  AND (s.sectionValidTo IS NULL OR s.sectionValidTo > date('now') )
				|  AND (i.itemValidFrom IS NULL OR i.itemValidFrom <= date('now') )
				|  AND (i.itemValidTo IS NULL OR i.itemValidTo > date('now') )
				|ORDER BY si.id
				""".trimMargin(),
				articleLanguage,
				articleLanguage)
				.mapToOneOrDefault(CatalogCursorMapper(), emptyMap())
				.toV3()
				.doOnNext(CatalogReceivedLogger)
				.distinctUntilChanged()
				.doOnNext(CatalogEmittingLogger)
				.map(CatalogRowsToSectionsMapper())
	}

	companion object {
		/**
		 * Every column except sectionHeaderUrl goes into a non-null field, so a NULL in any of
		 * them throws, and CatalogCursorMapper then returns an empty catalog.
		 */
		fun mapToCatalogRows(catalogCursor: Cursor): Map<String, List<BringCatalogRow>> {
			val columnIndexCache = ColumnIndexCache()
			Timber.d("Found catalog with ${catalogCursor.count} rows")
			// groupBy keeps keys in the order they first appear and rows in cursor order. With
			// ORDER BY si.id, sections are ordered by their lowest section item id, and items
			// within a section follow by id.
			return catalogCursor.asSequence()
					.map {
						BringCatalogRow(
								itemName = it.getString(columnIndexCache.getColumnIndex(it, "itemName")),
								itemId = it.getString(columnIndexCache.getColumnIndex(it, "itemId")),
								sectionName = it.getString(columnIndexCache.getColumnIndex(it, "sectionName")),
								sectionId = it.getString(columnIndexCache.getColumnIndex(it, "sectionId")),
								specification = it.getString(columnIndexCache.getColumnIndex(it, "specification")),
								// the isDefaultCatalogSection column holds the ordinal of the section type
								sectionType = catalogCursor.getInt(columnIndexCache.getColumnIndex(catalogCursor, "isDefaultCatalogSection")).let { typeIndex ->
									BringSection.Type.values().getOrElse(typeIndex) {
										// An ordinal outside the enum's range, whether negative or
										// too large, falls back to CATALOG instead of failing the
										// row.
										BringSection.Type.CATALOG
									}
								},
								promotedSectionPosition = catalogCursor.getInt(columnIndexCache.getColumnIndex(catalogCursor, "promotedSectionPosition")),
								promotedSectionOrder = catalogCursor.getInt(columnIndexCache.getColumnIndex(catalogCursor, "promotedSectionOrder")),
								sectionHeaderUrl = columnIndexCache.getColumnIndex(it, "sectionHeaderUrl").let { columnIndex ->
									if (it.isNull(columnIndex)) null else it.getString(columnIndex)
								}
						)
					}
					.groupBy { it.sectionId }
		}
	}

	/**
	 * One joined row per section item; the section fields repeat on every row of the same section.
	 */
	data class BringCatalogRow(
			val itemName: String,
			val itemId: String,

			val sectionName: String,
			val sectionId: String,

			val specification: String,
			val sectionType: BringSection.Type,
			val promotedSectionPosition: Int,
			val promotedSectionOrder: Int,
			val sectionHeaderUrl: String?
	)
}
