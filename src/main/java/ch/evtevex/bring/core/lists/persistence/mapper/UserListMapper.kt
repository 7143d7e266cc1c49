/*
 * Turns the cursor's current USER_LIST row into a BringUserList and leaves the cursor open for the
 * caller.
 */
package ch.evtevex.bring.core.lists.persistence.mapper

import android.database.Cursor

import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.common.persistence.dao.RowMapper

object UserListMapper : RowMapper<BringUserList>() {
	override fun mapWithoutClosing(c: Cursor): BringUserList {
		val uuid = c.getString(c.getColumnIndex("listUuid"))
		val name = c.getString(c.getColumnIndex("listName"))
		val theme = c.getString(c.getColumnIndex("listTheme"))
		// A NULL in any of the three columns throws here; the fourth argument is always 0 because
		// no column is read for it.
		return BringUserList(uuid!!, name!!, theme!!, 0)
	}
}
