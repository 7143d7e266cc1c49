/*
 * Grants two fixed packages access to a slice URI and optionally tells observers the URI changed;
 * any exception is logged and swallowed, so callers never see a failure.
 */
package ch.evtevex.bring.slices

import android.content.Context
import android.net.Uri

import androidx.slice.SliceManager

import timber.log.Timber

fun grantSlicePermissions(context: Context, uri: Uri, notifyChange: Boolean) {
	try {
		// grant permission to google app
		val sliceManager = SliceManager.getInstance(context)
		sliceManager.grantSlicePermission("com.google.android.googlequicksearchbox", uri)
		sliceManager.grantSlicePermission("com.google.android.gms", uri)
		// Observers are told only after both grants succeed; a throwing grant skips the
		// notification.
		if (notifyChange) {
			context.contentResolver.notifyChange(uri, null)
		}
	} catch (e: Exception) {
		Timber.e(e, "An error occurred while granting permission to $uri")
	}
}
