/*
 * Reads the identification column of the cursor's current row as a String.
 */
package ch.evtevex.bring.ad.promotedsections.persistence

import android.database.Cursor

class BringRecommendationDaoReadIdentification : (Cursor) -> String {

    override fun invoke(cursor: Cursor): String {
        return cursor.getString(cursor.getColumnIndex("identification"))
    }
}
