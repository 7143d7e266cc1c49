/*
 * Stores a pending list change request as one row of PENDING_LIST_CHANGE_REQUESTS. Each of the
 * request's fields is copied into the column with the same name.
 */
package ch.evtevex.bring.core.listcontent.persistence

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.core.listcontent.model.BringPendingChangeRequest
import ch.evtevex.bring.core.listcontent.persistence.mapper.PendingListChangeRequestMapper
import javax.inject.Inject

class BringPendingListChangeRequestDao @Inject constructor(
	val database: SQLiteDatabase
) {

	val pendingRequestMapper = PendingListChangeRequestMapper()

	fun add(pendingRequest: BringPendingChangeRequest.BringPendingListChangeRequest) {
		// ContentValues keeps null entries, so any null field of the request is stored as SQL
		// NULL.
		val values = ContentValues()
		values.put("timestamp", pendingRequest.timestamp)
		values.put("uuid", pendingRequest.uuid)
		values.put("listUuid", pendingRequest.listUuid)
		values.put("purchase", pendingRequest.purchase)
		values.put("recently", pendingRequest.recently)
		values.put("remove", pendingRequest.remove)
		values.put("specification", pendingRequest.specification)
		values.put("latitude", pendingRequest.latitude)
		values.put("longitude", pendingRequest.longitude)
		values.put("altitude", pendingRequest.altitude)
		values.put("accuracy", pendingRequest.accuracy)
		values.put("retryCount", pendingRequest.retryCount)
		// The write goes through the plain SQLiteDatabase rather than a BriteDatabase, so no
		// sqlbrite query is notified of the new row.
		database.insert("PENDING_LIST_CHANGE_REQUESTS", null, values)
	}
}
