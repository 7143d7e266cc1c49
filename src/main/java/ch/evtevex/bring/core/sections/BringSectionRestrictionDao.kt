/*
 * Replaces all section-to-theme restriction rows stored for one origin. It writes one row for each
 * pair of section and theme.
 */
package ch.evtevex.bring.core.sections

import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import androidx.core.database.sqlite.transaction
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import javax.inject.Inject

class BringSectionRestrictionDao @Inject constructor(
	val sqLiteDatabase: SQLiteDatabase,
) {

	fun insertForOrigin(sectionToThemes: Map<String, List<String>>, origin: CatalogEntityOrigin) {
		// The delete and the inserts run in one transaction, so an exception leaves that origin's
		// earlier rows in place.
		sqLiteDatabase.transaction {
			// Rows from other origins stay untouched, and an empty map only clears this origin.
			delete(
				"SECTION_RESTRICTIONS",
				"origin = ?",
				arrayOf(origin.dbValue),
			)
			// A section with an empty theme list writes no rows.
			sectionToThemes.forEach { (sectionId, themes) ->
				themes.forEach { theme ->
					insertWithOnConflict(
						"SECTION_RESTRICTIONS",
						null,
						contentValuesOf(
							"sectionId" to sectionId,
							"theme" to theme,
							"origin" to origin.dbValue,
						),
						SQLiteDatabase.CONFLICT_REPLACE,
					)
				}
			}
		}
	}
}
