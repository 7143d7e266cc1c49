/*
 * Holds a contact record of name, email and photo id, plus a private mapper that fills one from a
 * cursor's display_name, data1 and photo_id columns.
 */
package ch.evtevex.bring.share.invitations.helpers

import android.database.Cursor

class BringAddressBookHelper {

    // Reads the cursor's current row into a contact.
    private fun contactMapper(cursor: Cursor): (Cursor) -> Contact = {
        Contact(
            name = cursor.getString(cursor.getColumnIndex("display_name")),
            email = cursor.getString(cursor.getColumnIndex("data1")),
            photoId = cursor.getLong(cursor.getColumnIndex("photo_id"))
        )
    }

    data class Contact(val name: String?, val email: String?, val photoId: Long)
}
