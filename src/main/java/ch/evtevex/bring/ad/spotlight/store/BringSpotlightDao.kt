/*
 * Stores spotlight campaigns in the SPOTLIGHTS table, one row per item id, through two lazily
 * compiled SQLite statements that are reused across calls. updateSpotlight binds each item's
 * values into the shared insert statement and executes it through BriteDatabase. Row models one
 * stored row for readers such as the active-now filter.
 */
package ch.evtevex.bring.ad.spotlight.store

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import ch.evtevex.bring.ad.spotlight.model.BringDatabaseSpotlight
import ch.evtevex.bring.utils.extensions.bindStringOrNull

import com.squareup.sqlbrite2.BriteDatabase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSpotlightDao @Inject constructor(
    val database: SQLiteDatabase,
    val briteDatabase: BriteDatabase

) {

    /**
     * If the table's constraints make a new row conflict with an old one, the old row is replaced
     * instead of the insert failing.
     */
    val insertStatement: SQLiteStatement by lazy {
        database.compileStatement("INSERT OR REPLACE INTO SPOTLIGHTS (activeFrom, activeTo, campaign, itemId, sectionId, title) VALUES (?,?,?,?,?,?);")
    }

    val deleteStatement: SQLiteStatement by lazy {
        database.compileStatement("DELETE FROM SPOTLIGHTS;")
    }


    /**
     * An empty itemIds list writes nothing. All six parameters are bound again for each item
     * because one statement object is reused.
     */
    fun updateSpotlight(spotlight: BringDatabaseSpotlight) {
        spotlight.itemIds.forEach {
            insertStatement.bindStringOrNull(1, spotlight.activeFrom)
            insertStatement.bindStringOrNull(2, spotlight.activeTo)
            insertStatement.bindStringOrNull(3, spotlight.campaign)
            insertStatement.bindStringOrNull(4, it)
            insertStatement.bindStringOrNull(5, spotlight.sectionId)
            insertStatement.bindStringOrNull(6, spotlight.title)
            briteDatabase.executeInsert(
                "SPOTLIGHTS",
                insertStatement)
        }

    }


    data class Row(
        val activeFrom: String?,
        val activeTo: String?,
        val campaign: String?,
        val itemId: String,
        val sectionId: String,
        val title: String?)
}
