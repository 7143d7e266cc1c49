/*
 * Turns a query cursor into an Optional holding the item detail mapped from its first row, or an
 * empty Optional when there are no rows. Later rows are ignored.
 */
package ch.evtevex.bring.core.itemdetails.persistence

import android.database.Cursor

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.utils.extensions.asSequence

import io.reactivex.functions.Function

import java.util.Optional

class CursorToOptionalItemDetail : Function<Cursor, Optional<BringListItemDetail>> {

	public override fun apply(cursor: Cursor): Optional<BringListItemDetail> {
		return Optional.ofNullable(
			cursor.asSequence()
				.map(BringListItemDetailMapper::mapRowWithoutClosing)
				.firstOrNull(),
		)
	}
}
