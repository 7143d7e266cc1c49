package ch.evtevex.bring.onboarding.helpers

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Reads e-mail contacts from the address book for the invitation autocompletion. Without the
 * READ_CONTACTS permission no contact is read.
 */
object BringAddressBookHelper {

    /**
     * Asks for READ_CONTACTS unless it is granted already; the answer arrives in the activity's
     * onRequestPermissionsResult with [requestCode].
     */
    fun checkPermissions(activity: Activity, requestCode: Int) {
        if (!hasContactsPermission(activity)) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), requestCode)
        }
    }

    /**
     * One contact per e-mail address in the address book, ordered by name; empty without the
     * permission.
     */
    fun fetchContacts(context: Context): List<Contact> {
        if (!hasContactsPermission(context)) {
            return emptyList()
        }
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.Contacts.PHOTO_ID,
            ),
            null,
            null,
            ContactsContract.Contacts.DISPLAY_NAME + " ASC",
        ) ?: return emptyList()
        return cursor.use {
            val nameIndex = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val emailIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
            val photoIdIndex = it.getColumnIndex(ContactsContract.Contacts.PHOTO_ID)
            buildList {
                while (it.moveToNext()) {
                    add(Contact(it.getString(nameIndex), it.getString(emailIndex), it.getLong(photoIdIndex)))
                }
            }
        }
    }

    /**
     * The contact's photo thumbnail, or null when it has none.
     */
    fun fetchProfilePhoto(photoId: Long, contentResolver: ContentResolver): Bitmap? {
        if (photoId <= 0) {
            return null
        }
        val photoUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, photoId)
        val cursor = contentResolver.query(photoUri, arrayOf(ContactsContract.CommonDataKinds.Photo.PHOTO), null, null, null)
            ?: return null
        return cursor.use {
            val photo = if (it.moveToFirst()) it.getBlob(0) else null
            photo?.let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
        }
    }

    private fun hasContactsPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /**
     * Name and email stay nullable because the contact columns can hold null.
     */
    data class Contact(val name: String?, val email: String?, val photoId: Long)
}
