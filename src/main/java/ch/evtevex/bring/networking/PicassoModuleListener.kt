/*
 * Picasso calls this once per failed load, and it records the exception with the image URI at
 * error level.
 */
package ch.evtevex.bring.networking

import android.net.Uri
import com.squareup.picasso.Picasso
import timber.log.Timber

/**
 * Logs failed image loads.
 */
class PicassoModuleListener : Picasso.Listener {

	override fun onImageLoadFailed(picasso: Picasso, uri: Uri, e: Exception) {
		Timber.e(e, "picasso failed to load image from $uri")
	}
}
