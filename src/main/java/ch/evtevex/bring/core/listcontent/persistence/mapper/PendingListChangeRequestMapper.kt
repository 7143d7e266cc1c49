/*
 * Reads one pending list change request from a cursor row, keeping only rows that name a list and
 * at least one change. Location and retry fields are read as text and parsed with defaults of
 * zero.
 */
package ch.evtevex.bring.core.listcontent.persistence.mapper

import android.database.Cursor

import ch.evtevex.bring.core.listcontent.model.BringPendingChangeRequest
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.extensions.toDoubleOrDefault
import ch.evtevex.common.persistence.dao.RowMapper

class PendingListChangeRequestMapper : RowMapper<BringPendingChangeRequest.BringPendingListChangeRequest>() {
    override fun mapWithoutClosing(c: Cursor): BringPendingChangeRequest.BringPendingListChangeRequest? {
        val purchase = c.getString(c.getColumnIndex("purchase"))
        val recently = c.getString(c.getColumnIndex("recently"))
        val remove = c.getString(c.getColumnIndex("remove"))

        val listUUID = c.getString(c.getColumnIndex("listUuid"))

        // && binds tighter than ||, so the row is dropped if listUuid is null, or if purchase,
        // recently and remove are all null; a row with only remove set is kept.
        if (listUUID == null || purchase == null && recently == null && remove == null) {
            return null
        }

        val id = c.getInt(c.getColumnIndex("id"))
        val timestamp = c.getLong(c.getColumnIndex("timestamp"))
        val uuid = c.getString(c.getColumnIndex("uuid")).orDefaultIfBlank("")
        val specification = c.getString(c.getColumnIndex("specification")).orDefaultIfBlank("")

        val latitude = c.getString(c.getColumnIndex("latitude")).toDoubleOrDefault(0.0)
        val longitude = c.getString(c.getColumnIndex("longitude")).toDoubleOrDefault(0.0)
        val altitude = c.getString(c.getColumnIndex("altitude")).toDoubleOrDefault(0.0)
        // The accuracy column is passed in the depth position of the constructor.
        val depth = c.getString(c.getColumnIndex("accuracy")).toDoubleOrDefault(0.0)

        val retryCountStr = c.getString(c.getColumnIndex("retryCount"))
        // A null or blank retry count counts as zero, so "3" gives 3 and "" gives 0.
        val retryCount = if (retryCountStr.isNullOrBlank()) 0 else retryCountStr.toInt()

        return BringPendingChangeRequest.BringPendingListChangeRequest(id, timestamp, uuid, listUUID, purchase.nullIfBlank(), recently.nullIfBlank(), remove.nullIfBlank(), specification, latitude, longitude, altitude, depth, retryCount)
    }
}
