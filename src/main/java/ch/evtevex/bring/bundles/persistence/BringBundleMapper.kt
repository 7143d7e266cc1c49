/*
 * Converts bundles to and from database rows by storing each bundle as Gson JSON in the data
 * column, next to its bundleId in the identifier column.
 */
package ch.evtevex.bring.bundles.persistence

import android.content.ContentValues
import android.database.Cursor

import ch.evtevex.bring.bundles.model.BringBundle
import ch.evtevex.bring.lib.persistence.RowMapper

import com.google.gson.Gson

class BringBundleMapper : RowMapper<BringBundle>() {
	private val gson = Gson()

	override fun map(c: Cursor): BringBundle {
		// Only the data column is read, because the JSON alone rebuilds the whole bundle.
		val jsonString = c.getString(c.getColumnIndex("data"))
		return gson.fromJson(jsonString, BringBundle::class.java)
	}

	fun mapToContentValues(bundle: BringBundle): ContentValues {
		val values = ContentValues()
		values.put("identifier", bundle.bundleId)
		values.put("data", gson.toJson(bundle))

		return values
	}

}
