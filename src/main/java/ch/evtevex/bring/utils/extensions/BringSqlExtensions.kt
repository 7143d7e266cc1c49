/*
 * Binds nullable strings to SQLite statements and walks the rows of a cursor as a lazy sequence.
 */
package ch.evtevex.bring.utils.extensions

import android.database.Cursor
import android.database.sqlite.SQLiteStatement

fun SQLiteStatement.bindStringOrNull(pos: Int, value: String?) {
	if (value != null) {
		bindString(pos, value)
	} else {
		bindNull(pos)
	}
}

fun Cursor.asSequence(): Sequence<Cursor> {
	// rewind so iteration starts before the first row
	moveToPosition(-1)
	// Every element is the same cursor moved one row on, so read its values before the sequence
	// advances.
	return generateSequence {
		if (moveToNext()) {
			this
		} else {
			null
		}
	}
}
