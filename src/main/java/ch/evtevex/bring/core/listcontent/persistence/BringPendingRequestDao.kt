/*
 * Writes pending requests into the PENDING_REQUESTS table of an injected SQLite database, one row
 * per add call, with each property stored in a column of the same name.
 */
package ch.evtevex.bring.core.listcontent.persistence

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.core.listcontent.model.BringPendingRequest
import ch.evtevex.bring.core.listcontent.persistence.mapper.PendingRequestMapper
import javax.inject.Inject

class BringPendingRequestDao @Inject constructor(private val database: SQLiteDatabase) {

    private val pendingRequestMapper: PendingRequestMapper = PendingRequestMapper()

    /**
     * id is not put, so a -1 id from the secondary constructor is never stored. itemId and
     * operation are also left out, since the model derives them from purchase, recently and
     * remove.
     */
    fun add(request: BringPendingRequest) {
        val values = ContentValues()
        values.put("uuid", request.uuid)
        values.put("listUuid", request.listUuid)
        values.put("senderDeviceToken", request.senderDeviceToken)
        values.put("purchase", request.purchase)
        values.put("recently", request.recently)
        values.put("remove", request.remove)
        values.put("specification", request.specification)
        values.put("latitude", request.latitude)
        values.put("longitude", request.longitude)
        values.put("altitude", request.altitude)
        values.put("accuracy", request.accuracy)
        values.put("retryCount", request.retryCount)
        // The row id that insert returns, which is -1 on error, is not used.
        database.insert(
            "PENDING_REQUESTS",
            null,
            values,
        )
    }
}
