/*
 * Reads and clears the LINKED_PARTNER_LISTS table on the injected SQLite database. getAll runs a
 * raw query over five columns and passes the cursor to the nested mapper, which turns each row
 * into a BringLinkedPartnerList. If anything is thrown while loading, getAll logs it and returns
 * an empty list. deleteAll removes every row in the table.
 */
package ch.evtevex.bring.partners.persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.partners.model.BringLinkedPartnerList
import ch.evtevex.bring.partners.model.BringLinkedPartnerListOrigin
import ch.evtevex.bring.persistence.dao.RowMapper
import javax.inject.Inject
import timber.log.Timber

class BringLinkedPartnerListsDao @Inject constructor(val database: SQLiteDatabase) {

    private val linkedPartnerListMapper = BringLinkedPartnerListMapper()

    /**
     * Callers cannot tell a load failure from an empty table, because both cases return an empty
     * list.
     */
    fun getAll(): List<BringLinkedPartnerList> = try {
        linkedPartnerListMapper.mapAll(database.rawQuery(
            "SELECT listUuid, partnerListId, partnerListName, isLinked, origin FROM LINKED_PARTNER_LISTS",
            arrayOf()))
    } catch (e: Throwable) {
        Timber.e(e, "failed to load linked partner lists from database")
        emptyList()
    }

    /**
     * Removes every stored linking, e.g. after the user unlinked his assistant account.
     */
    fun deleteAll() {
        database.delete("LINKED_PARTNER_LISTS", null, null)
    }

    class BringLinkedPartnerListMapper : RowMapper<BringLinkedPartnerList>() {

        override fun mapWithoutClosing(c: Cursor): BringLinkedPartnerList {
            val listUuid = c.getString(c.getColumnIndex("listUuid"))
            val partnerListId = c.getString(c.getColumnIndex("partnerListId"))
            val partnerListName = c.getString(c.getColumnIndex("partnerListName"))
            // isLinked is stored as an integer: only 1 maps to true, and 0 or any other value maps
            // to false.
            val isLinked = c.getInt(c.getColumnIndex("isLinked")) == 1
            // valueOf throws IllegalArgumentException when the stored name is not a
            // BringLinkedPartnerListOrigin constant.
            val origin = c.getString(c.getColumnIndex("origin")).let { BringLinkedPartnerListOrigin.valueOf(it) }
            // The constructor takes the partner id and name before the list UUID, which is a
            // different order from the columns read above.
            return BringLinkedPartnerList(partnerListId, partnerListName, listUuid, isLinked, origin)
        }

    }

}
