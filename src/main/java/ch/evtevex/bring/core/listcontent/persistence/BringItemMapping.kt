/*
 * Holds two file-private lambdas: one builds a BringItemWithAssignedDiscount from the cursor's
 * current row, the other reduces a BringItem to its itemId.
 */
package ch.evtevex.bring.core.listcontent.persistence

import android.database.Cursor
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemWithAssignedDiscount

/**
 * Reads the current row by column name without moving the cursor; only specification may be NULL,
 * since a NULL in any other column throws at its !!.
 */
private val mapBringItem = { cursor: Cursor ->
    val uuid = cursor.getString(cursor.getColumnIndex("uuid"))
    val listUuid = cursor.getString(cursor.getColumnIndex("listUuid"))
    val itemDetailUuid = cursor.getString(cursor.getColumnIndex("itemDetailUuid"))
    val itemId = cursor.getString(cursor.getColumnIndex("itemId"))
    val assignedTo = cursor.getString(cursor.getColumnIndex("assignedTo"))
    val specification = cursor.getString(cursor.getColumnIndex("specification"))

    BringItemWithAssignedDiscount(uuid!!, listUuid!!, itemDetailUuid!!, itemId!!, assignedTo!!, specification)

}

private val mapBringItemProjection = { item: BringItem ->
    item.itemId
}
