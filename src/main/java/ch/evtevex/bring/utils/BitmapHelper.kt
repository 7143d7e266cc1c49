/*
 * Holds stateless bitmap helpers. They compress a bitmap to JPEG in memory or to a file, and turn
 * an image's EXIF orientation tag into a Matrix that rotates or mirrors the image upright. Each
 * method closes the stream it is handed or opens.
 */
package ch.evtevex.bring.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import ch.evtevex.bring.utils.extensions.closeQuitely
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Optional

object BitmapHelper {
	@JvmStatic
	fun compressToByteArray(bitmap: Bitmap, initialQuality: Int): ByteArray {
		var compressionQuality = initialQuality
		// 50 MiB
		val bitmapSizeLimit = 52428800
		// Above 50 MiB the quality is replaced. For example, 100 MiB gives 52428800*100/104857600
		// = 50, which is then capped to 10. The Long keeps 5242880000 from overflowing Int.
		if (bitmap.allocationByteCount > bitmapSizeLimit) {
			Timber.d("needs to resize further")
			compressionQuality = Math.min((bitmapSizeLimit * 100L / bitmap.allocationByteCount).toInt(), 10)
		}
		val stream = ByteArrayOutputStream()
		bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, stream)
		closeQuitely(stream)
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the written
		// bytes.
		val bytes = stream.toByteArray()
		Timber.d("compressed bitmap to " + bytes.size + " bytes")
		return bytes
	}

	// Reads orientation data from image and creates a rotation matrix
	@JvmStatic
	fun getRotationMatrixFromExifOrientation(imageInputStream: InputStream?): Optional<Matrix> {
		if (imageInputStream == null) {
			return Optional.empty()
		}

		return try {
			val exif = ExifInterface(imageInputStream)
			val rotationMatrix: Matrix? = when (exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL
			)) {
				ExifInterface.ORIENTATION_ROTATE_90 -> Matrix().apply { postRotate(90f) }
				ExifInterface.ORIENTATION_ROTATE_180 -> Matrix().apply { postRotate(180f) }
				ExifInterface.ORIENTATION_ROTATE_270 -> Matrix().apply { postRotate(270f) }
				ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> Matrix().apply { postScale(-1f, 1f) }
				// A 180 degree turn followed by a horizontal mirror gives a vertical flip.
				// Transpose and transverse likewise combine a turn with a mirror.
				ExifInterface.ORIENTATION_FLIP_VERTICAL -> Matrix().apply {
					postRotate(180f)
					postScale(-1f, 1f)
				}
				ExifInterface.ORIENTATION_TRANSPOSE -> Matrix().apply {
					postRotate(90f)
					postScale(-1f, 1f)
				}
				ExifInterface.ORIENTATION_TRANSVERSE -> Matrix().apply {
					postRotate(270f)
					postScale(-1f, 1f)
				}
				// Normal, undefined and unknown values give no matrix, so callers skip rotation.
				ExifInterface.ORIENTATION_NORMAL,
				ExifInterface.ORIENTATION_UNDEFINED -> null
				else -> null
			}
			Optional.ofNullable(rotationMatrix)
		} catch (e: IOException) {
			Timber.e(e, "Failed to read EXIF orientation")
			Optional.empty()
		} catch (e: Exception) {
			Timber.e(e, "Unexpected error reading EXIF orientation")
			Optional.empty()
		} finally {
			// Runs on every path past the null check, including the error paths, so callers must
			// not reuse the stream afterwards.
			closeQuitely(imageInputStream)
		}
	}

	@Throws(IOException::class)
	@JvmStatic
	fun storeImageDefaultCompression(bitmap: Bitmap, file: File, quality: Int) {

		var out: FileOutputStream? = null
		try {
			val parentDirectory = file.getParentFile()
			parentDirectory?.mkdirs()

			out = FileOutputStream(file)
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
			out.close()
			closeQuitely(out)

		} catch (ex: SecurityException) {
			// A SecurityException is logged and swallowed, so the caller sees a normal return. An
			// IOException is rethrown after logging, and other Throwables are rethrown unlogged.
			Timber.e(ex, "could not save bitmap")
			closeQuitely(out)
		} catch (ex: IOException) {
			Timber.e(ex, "could not save bitmap")
			closeQuitely(out)
			throw ex
		} catch (ex: Throwable) {
			closeQuitely(out)
			throw ex
		}

	}
}
