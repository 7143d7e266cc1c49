/*
 * Reads one pending attribute change request from a cursor row. Rows missing the list uuid or the
 * item id are skipped by returning null. Otherwise the operation name and the JSON attribute are
 * decoded with fallbacks, so a bad stored value does not drop the row.
 */
package ch.evtevex.bring.core.listcontent.persistence.mapper

import android.database.Cursor

import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringPendingChangeRequest
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringBatchUpdateOperation
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.persistence.dao.RowMapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException

class PendingAttributeChangeRequestMapper : RowMapper<BringPendingChangeRequest.BringPendingAttributeChangeRequest>() {
    override fun mapWithoutClosing(c: Cursor): BringPendingChangeRequest.BringPendingAttributeChangeRequest? {
        val listUUID = c.getString(c.getColumnIndex("listUuid"))
        val itemId = c.getString(c.getColumnIndex("itemId"))

        if (listUUID == null || itemId == null) {
            return null
        }

        val id = c.getInt(c.getColumnIndex("id"))
        val timestamp = c.getLong(c.getColumnIndex("timestamp"))
        val uuid = c.getString(c.getColumnIndex("uuid")).orDefaultIfBlank("")

        // The stored operation is an enum constant name; any name the enum does not know maps to
        // UNKNOWN.
        val operation = try {
            BringBatchUpdateOperation.valueOf(c.getString(c.getColumnIndex("operation")))
        } catch (iaex: IllegalArgumentException) {
            BringBatchUpdateOperation.UNKNOWN
        }

        // Stays null when the stored JSON does not fit BringItemAttribute; a blank column is
        // parsed as "{}".
        var attribute: BringItemAttribute? = null
        try {
            attribute = itemAttributeAdapter.fromJson(c.getString(c.getColumnIndex("attribute")).orDefaultIfBlank("{}"))
        } catch (ignored: JsonDataException) {
        }

        return BringPendingChangeRequest.BringPendingAttributeChangeRequest(id, timestamp, uuid, itemId, listUUID, operation, attribute)
    }

    /**
     * Created once on first access and reused for every row.
     */
    val itemAttributeAdapter: JsonAdapter<BringItemAttribute> by lazy {
        itemAttributeMoshi().adapter<BringItemAttribute>(BringItemAttribute::class.java)
    }
}
