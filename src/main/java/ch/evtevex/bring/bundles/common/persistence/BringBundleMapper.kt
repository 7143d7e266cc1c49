/*
 * Turns a cursor row into a bundle by parsing the JSON in its data column with Gson.
 */
package ch.evtevex.bring.bundles.common.persistence

import android.database.Cursor
import ch.evtevex.bring.bundles.common.model.BringBundle
import ch.evtevex.common.persistence.dao.RowMapper
import com.google.gson.Gson

class BringBundleMapper : RowMapper<BringBundle>() {

    val gson = Gson()

    /**
     * Reads only the current row and leaves the cursor open for the caller.
     */
    override fun mapWithoutClosing(c: Cursor): BringBundle {
        val data = c.getString(c.getColumnIndex("data"))
        return gson.fromJson(data, BringBundle::class.java)
    }
}
