/*
 * Holds one contact's display name, email address, and an image bitmap that may be null.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import android.graphics.Bitmap

data class Contact(
    val name: String,
    val email: String,
    val image: Bitmap?
)
