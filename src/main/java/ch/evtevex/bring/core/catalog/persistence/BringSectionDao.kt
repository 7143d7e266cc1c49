/*
 * Maintains the SECTIONS table the same way the item DAO maintains ITEMS: it prunes sections
 * absent from an update, and deletes by origin with an optional article language. Deletes run
 * through BriteDatabase so SECTIONS observers refresh, and every count is logged. A shared query
 * string selects the default catalog section for a language.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.DatabaseSection
import ch.evtevex.bring.utils.extensions.joinToSQLList
import com.squareup.sqlbrite2.BriteDatabase
import timber.log.Timber

class BringSectionDao(val database: SQLiteDatabase,
                               val briteDatabase: BriteDatabase) {


    /**
     * Has ten placeholders matching the listed columns in order. A row that conflicts on a
     * constraint is replaced rather than rejected.
     */
    val insertStatement: SQLiteStatement by lazy {
        database.compileStatement(
            "INSERT OR REPLACE INTO SECTIONS (sectionName, sectionId, sectionValidFrom, sectionValidTo, isDefaultCatalogSection," +
                    " promotedSectionPosition, promotedSectionOrder, articleLanguage, origin, sectionHeaderUrl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);")
    }

    val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy { database.compileStatement("DELETE FROM SECTIONS WHERE origin = ? AND articleLanguage = ?") }

    val deleteStatementWithOrigin: SQLiteStatement by lazy { database.compileStatement("DELETE FROM SECTIONS WHERE origin = ?") }

    /**
     * For sections with ids S1 and S2, every SECTIONS row of this origin with another sectionId is
     * deleted. An empty list deletes the whole origin, and other origins stay untouched.
     */
    fun deleteNoLongerPartOfUpdate(origin: CatalogEntityOrigin,
                                   sections: List<DatabaseSection>) {
        val affectedRows = if (sections.isNotEmpty()) {
            briteDatabase.delete("SECTIONS", "sectionId NOT IN (${sections.joinToSQLList { it.sectionId }}) AND origin = ?", origin.dbValue)
        }
        else {
            briteDatabase.delete("SECTIONS", "origin = ?", origin.dbValue)
        }
        Timber.d("Deleted $affectedRows sections with origin $origin")
    }

    /**
     * A null or blank articleLanguage deletes the origin's sections in every language; otherwise
     * only that language's rows go. Returns the number of rows removed.
     */
    fun deleteWithOrigin(origin: CatalogEntityOrigin, articleLanguage: String?) : Int{
        val affectedRows: Int
        if (!articleLanguage.isNullOrBlank()) {
            with (deleteStatementWithArticleLanguageAndOrigin) {
                bindString(1, origin.dbValue)
                bindString(2, articleLanguage)
                affectedRows = briteDatabase.executeUpdateDelete("SECTIONS", this)
            }
        }
        else {
            with (deleteStatementWithOrigin) {
                bindString(1, origin.dbValue)
                affectedRows = briteDatabase.executeUpdateDelete("SECTIONS", this)
            }
        }
        Timber.d("Deleted $affectedRows sections with $origin and articleLanguage $articleLanguage")
        return affectedRows;
    }

    companion object {

        /**
         * Bound with one article language. The rows it returns carry exactly the sectionId and
         * sectionName columns that BringSectionMapper reads.
         */
        val QUERY_FETCH_FOR_DEFAULT_SECTION_ID = "SELECT sectionId, sectionName FROM SECTIONS WHERE articleLanguage = ? AND isDefaultCatalogSection = 1"
    }
}
