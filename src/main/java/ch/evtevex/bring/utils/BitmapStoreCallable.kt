/*
 * Writes the bitmap as JPEG at quality 100 to the given path and returns the uri unchanged. An
 * IOException from the write propagates to the caller.
 */
package ch.evtevex.bring.utils

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException
import java.util.Optional
import java.util.concurrent.Callable

class BitmapStoreCallable(val bitmap: Bitmap, val path: String, val uri: Uri) : Callable<Any> {

	@Throws(IOException::class)
	override fun call(): Optional<Uri> {
		val imageFile = File(path)
		BitmapHelper.storeImageDefaultCompression(bitmap, imageFile, 100)
		return Optional.of(uri)
	}

}
