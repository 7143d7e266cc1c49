/*
 * Same mapping as BringItemFromCursor: the DAO's mapper reads the cursor's row, and toBringItem
 * converts the result, or null passes through.
 */
package ch.evtevex.bring.core.listcontent.persistence

import android.database.Cursor
import ch.evtevex.bring.core.listcontent.model.BringItem

class BringItemFromCursorSecond(
	private val dao: BringListDao
) : Function1<Cursor, BringItem?> {

	override fun invoke(cursor: Cursor): BringItem? {
		return dao.bringItemMapper.mapWithoutClosing(cursor)?.let { BringListDao.toBringItem(it) }
	}
}
