/*
 * Turns the cursor's current row into a BringDiscountEntity, reading each column by name and
 * converting the two activity bounds from stored text to dates with parseToDate. It never moves or
 * closes the cursor, so the caller positions it and closes it after mapping.
 */
package ch.evtevex.bring.discounts.persistence

import android.database.Cursor
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.bring.utils.parseToDate
import ch.evtevex.common.persistence.dao.RowMapper

object BringDiscountEntityMapper : RowMapper<BringDiscountEntity>() {
	override fun mapWithoutClosing(cursor: Cursor): BringDiscountEntity {
		// Every column named here must be present in the query's result, since each index is
		// looked up by name.
		val uuid: String = cursor.getString(cursor.getColumnIndex("uuid"))
		val name: String = cursor.getString(cursor.getColumnIndex("name"))
		val providerId: String = cursor.getString(cursor.getColumnIndex("providerId"))
		val providerDiscountId: String = cursor.getString(cursor.getColumnIndex("providerDiscountId"))
		val mappingItemId: String? = cursor.getString(cursor.getColumnIndex("mappingItemId"))
		val newItemId: String? = cursor.getString(cursor.getColumnIndex("newItemId"))
		val tag: String? = cursor.getString(cursor.getColumnIndex("tag"))
		val existingItemSpec: String? = cursor.getString(cursor.getColumnIndex("existingItemSpec"))
		val newItemSpec: String? = cursor.getString(cursor.getColumnIndex("newItemSpec"))
		// Unlike the item and tag columns above, activeFrom and activeTo are declared non-null
		// before parsing.
		val activeFrom: String = cursor.getString(cursor.getColumnIndex("activeFrom"))
		val activeFromTime = activeFrom.parseToDate()
		val activeTo: String = cursor.getString(cursor.getColumnIndex("activeTo"))
		val activeToTime = activeTo.parseToDate()

		return BringDiscountEntity(
			discountUuid = uuid,
			name = name,
			providerId = providerId,
			providerDiscountId = providerDiscountId,
			mappingItemId = mappingItemId,
			newItemId = newItemId,
			tag = tag,
			existingItemSpec = existingItemSpec,
			newItemSpec = newItemSpec,
			activeFrom = activeFromTime,
			activeTo = activeToTime,
		)
	}
}
