/*
 * Injectable holder of the SQLiteDatabase and a PendingAttributeChangeRequestMapper; it defines no
 * queries of its own.
 */
package ch.evtevex.bring.core.listcontent.persistence

import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.core.listcontent.persistence.mapper.PendingAttributeChangeRequestMapper
import javax.inject.Inject

class BringPendingAttributeChangeRequestDao @Inject constructor(
    val database: SQLiteDatabase
) {

    val pendingRequestMapper = PendingAttributeChangeRequestMapper()

}
