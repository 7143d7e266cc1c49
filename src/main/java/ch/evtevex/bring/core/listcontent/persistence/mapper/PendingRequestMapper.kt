/*
 * Turns one cursor row of a stored pending list change into a BringPendingRequest, or into null
 * when the row is not usable. Only mapWithoutClosing is filled in, and it never closes the cursor
 * itself.
 */
package ch.evtevex.bring.core.listcontent.persistence.mapper

import android.database.Cursor

import ch.evtevex.bring.core.listcontent.model.BringPendingRequest
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.extensions.toDoubleOrDefault
import ch.evtevex.common.persistence.dao.RowMapper

class PendingRequestMapper : RowMapper<BringPendingRequest>() {
    override fun mapWithoutClosing(c: Cursor): BringPendingRequest? {
        // Despite the Index suffix, these four variables hold column values, not column positions.
        val purchaseIndex = c.getString(c.getColumnIndex("purchase"))
        val recentlyIndex = c.getString(c.getColumnIndex("recently"))
        val removeIndex = c.getString(c.getColumnIndex("remove"))
        val listUuidIndex = c.getString(c.getColumnIndex("listUuid"))
        // A row is kept only if it has a list UUID and at least one of purchase, recently or
        // remove is non-null. For example, a listUuid with all three change columns null yields
        // null.
        return if (listUuidIndex != null && (purchaseIndex != null || recentlyIndex != null || removeIndex != null)) {
            // A null or blank retry count becomes 0. Any other text goes through toInt, which
            // throws on non-numeric text such as "1.5".
            val retryCountValue = c.getString(c.getColumnIndex("retryCount"))
            BringPendingRequest(
                id = c.getInt(c.getColumnIndex("id")),
                uuid = c.getString(c.getColumnIndex("uuid")).orDefaultIfBlank(""),
                listUuid = listUuidIndex,
                senderDeviceToken = c.getString(c.getColumnIndex("senderDeviceToken")).orDefaultIfBlank(""),
                purchase = purchaseIndex.nullIfBlank(),
                recently = recentlyIndex.nullIfBlank(),
                remove = removeIndex.nullIfBlank(),
                specification = c.getString(c.getColumnIndex("specification")).orDefaultIfBlank(""),
                latitude = c.getString(c.getColumnIndex("latitude")).toDoubleOrDefault(0.0),
                longitude = c.getString(c.getColumnIndex("longitude")).toDoubleOrDefault(0.0),
                altitude = c.getString(c.getColumnIndex("altitude")).toDoubleOrDefault(0.0),
                accuracy = c.getString(c.getColumnIndex("accuracy")).toDoubleOrDefault(0.0),
                retryCount = if (retryCountValue.isNullOrBlank()) 0 else retryCountValue.toInt()
            )
        } else {
            null
        }
    }
}
