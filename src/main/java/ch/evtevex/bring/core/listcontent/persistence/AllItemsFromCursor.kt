/*
 * Adapts the DAO's item mapper to an RxJava Function, so a query's cursor can be turned into a
 * list of server list items.
 */
package ch.evtevex.bring.core.listcontent.persistence

import android.database.Cursor
import ch.evtevex.bring.core.listcontent.model.BringServerListItem
import io.reactivex.functions.Function

class AllItemsFromCursor(
	private val dao: BringListDao
) : Function<Cursor, List<BringServerListItem>> {

	override fun apply(cursor: Cursor): List<BringServerListItem> {
		return dao.bringItemMapper.mapAll(cursor)
	}
}
