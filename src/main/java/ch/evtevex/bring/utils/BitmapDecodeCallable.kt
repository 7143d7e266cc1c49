/*
 * Loads an image from a content URI as a Bitmap, turns it upright from its EXIF orientation and
 * scales it to a given width, all inside a Callable. Pixels are decoded through a file descriptor,
 * while orientation is read from a second stream that BitmapHelper closes. An undecodable image or
 * a URI that cannot be opened yields an empty Optional.
 */
package ch.evtevex.bring.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import ch.evtevex.bring.base.activities.BringImageChooserActivity
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.util.Optional
import java.util.concurrent.Callable

class BitmapDecodeCallable(val activity: BringImageChooserActivity, val uri: Uri, val maxWidth: Int) : Callable<Any> {
	override fun call(): Optional<Bitmap> {
		val context: Context = activity
		var inputStream: InputStream?
		try {
			// open descriptor
			val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")!!
			// decode image
			var originalBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.fileDescriptor)
			parcelFileDescriptor.close()

			// Null means the content could not be decoded as an image, so no orientation or
			// scaling is attempted.
			if (originalBitmap == null) {
				return Optional.empty()
			}

			// read EXIF orientation
			inputStream = context.contentResolver.openInputStream(uri)
			val orientationMatrix = BitmapHelper.getRotationMatrixFromExifOrientation(inputStream)

			// handle rotation
			if (orientationMatrix.isPresent()) {
				// rotate bitmap
				val rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), orientationMatrix.get(), true)

				// scale to fit
				val scaledBitmap = BitmapScaler.scaleToFitWidth(rotatedBitmap, maxWidth)

				// The decoded bitmap is recycled only when scaling returned a different object, so
				// the bitmap returned below is never the recycled one.
				if (!originalBitmap.equals(scaledBitmap)) {
					originalBitmap.recycle()
				}

				originalBitmap = scaledBitmap

			} else {
				// scaleToFitWidth sets the width to maxWidth even when that is larger than the
				// image. For example, 4000x3000 with maxWidth 1000 becomes 1000x750.
				val scaledBitmap = BitmapScaler.scaleToFitWidth(originalBitmap, maxWidth)
				if (!originalBitmap.equals(scaledBitmap)) {
					originalBitmap.recycle()
				}
				originalBitmap = scaledBitmap
			}

			return Optional.of(originalBitmap)
		} catch (e: IOException) {
			Timber.e(e, "failed to open image")
			return Optional.empty()
		}
	}
}
