/*
 * Maintains the SECTIONS table through reusable compiled statements and per-origin deletes.
 * Deletes go through the BriteDatabase, which is given the table name, and each delete logs how
 * many rows it removed. The companion query selects the default catalog section for one article
 * language.
 */
package ch.evtevex.bring.core.catalog

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.squareup.sqlbrite2.BriteDatabase
import ch.evtevex.bring.utils.extensions.joinToSQLList
import timber.log.Timber

class BringSectionDao(val database: SQLiteDatabase, val briteDatabase: com.squareup.sqlbrite2.BriteDatabase) {

	/**
	 * Compiled once on first use and then reused. Callers bind the ten values in the listed column
	 * order, and a row that clashes on a unique key is replaced.
	 */
	val insertStatement: SQLiteStatement by lazy {
		database.compileStatement(
			"INSERT OR REPLACE INTO SECTIONS (sectionName, sectionId, sectionValidFrom, sectionValidTo, isDefaultCatalogSection," +
					" promotedSectionPosition, promotedSectionOrder, articleLanguage, origin, sectionHeaderUrl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);")
	}
	val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy {
		database.compileStatement(
			"DELETE FROM SECTIONS WHERE origin = ? AND articleLanguage = ?")
	}
	private val deleteStatementWithOrigin: SQLiteStatement by lazy {
		database.compileStatement(
			"DELETE FROM SECTIONS WHERE origin = ?")
	}

	/**
	 * Keeps only the sections named in the update for this origin, using the list built by
	 * joinToSQLList. An empty list removes every section of that origin.
	 */
	fun deleteNoLongerPartOfUpdate(origin: String, sections: List<BringLocalCatalogStore.DatabaseSection>) {
		val deletedSectionsCount: Int = if (sections.isNotEmpty()) {
			briteDatabase.delete(
				"SECTIONS",
				"""sectionId NOT IN (${sections.joinToSQLList { it.sectionId }}) AND origin = ?""",
				origin
			)
		} else {
			briteDatabase.delete(
				"SECTIONS", "origin = ?", origin
			)
		}
		Timber.d("Deleted $deletedSectionsCount sections with origin $origin")
	}

	/**
	 * A null or blank language deletes every section of the origin; otherwise only that language's
	 * sections are deleted. Each call rebinds the shared statement, replacing the values from the
	 * previous call, and returns the number of deleted rows.
	 */
	fun deleteWithOrigin(origin: String, articleLanguage: String?): Int {
		val deletedSectionsCount: Int = if (articleLanguage.isNullOrBlank()) {
			deleteStatementWithOrigin.bindString(1, origin)
			briteDatabase.executeUpdateDelete("SECTIONS", deleteStatementWithOrigin)
		} else {
			deleteStatementWithArticleLanguageAndOrigin.bindString(1, origin)
			deleteStatementWithArticleLanguageAndOrigin.bindString(2, articleLanguage)
			briteDatabase.executeUpdateDelete("SECTIONS", deleteStatementWithArticleLanguageAndOrigin)
		}
		Timber.d("Deleted $deletedSectionsCount sections with $origin and articleLanguage $articleLanguage")
		return deletedSectionsCount
	}

	companion object {

		/**
		 * Takes the article language as its single argument and returns the sectionId and
		 * sectionName columns that DefaultCatalogSectionMapper reads.
		 */
		@JvmField
		val QUERY_FETCH_FOR_DEFAULT_SECTION_ID = "SELECT sectionId," +
				" sectionName" +
				" FROM SECTIONS" +
				" WHERE articleLanguage = ?" +
				" AND isDefaultCatalogSection = " + 1
	}

}
