/*
 * Static helpers that load, orient, resize and save bitmaps. Loading and both store methods run in
 * an AsyncTask and report through a callback in onPostExecute, where a null bitmap or false result
 * maps to failure. Orientation comes from the EXIF orientation tag, which is turned into a Matrix
 * and applied before scaling. The byte-array methods compress synchronously to JPEG, at quality 85
 * unless another quality is given.
 */
package ch.evtevex.bring.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.MetadataException;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.google.common.base.Optional;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class BitmapHelper {

	public static interface ResizeCallbackCallback {
		void bitmapResized(Bitmap bitmap);

		void failure();
	}

	public static void loadAndResizeBitmapToWidth(final Context context, final Uri captureUri, final int width, final ResizeCallbackCallback callback) {

		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(final Void... params) {
				// A null URI, an image that cannot be decoded and an open failure each give null,
				// which onPostExecute reports as failure.
				if (captureUri == null) {
					return null;
				}

				try {
					// we load the full image here
					// TODO How do we handle large images?
					final ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(captureUri, "r");
					final Bitmap rawBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
					parcelFileDescriptor.close();

					if (rawBitmap == null) {
						return null;
					}

					// The URI is opened a second time because the descriptor above is already
					// closed; getRotationMatrixFromExifOrientation closes this stream.
					final Optional<Matrix> rotationMatrixOptional = getRotationMatrixFromExifOrientation(context.getContentResolver().openInputStream(captureUri));
					final Bitmap resizedBitmap;
					if (rotationMatrixOptional.isPresent()) {
						// TODO this needs MUCH better memory handling
						// this would create at least 3 large bitmaps: the
						// captured one, the rotated one, and the resized
						// one, which in turn might be large
						final Bitmap rotatedBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), rotationMatrixOptional.get(), true);
						// Scaling keeps the aspect ratio: a rotated 3000x4000 image at width 600
						// uses factor 0.2 and becomes 600x800.
						resizedBitmap = BitmapScaler.scaleToFitWidth(BitmapScaler.scaleToFitWidth(rotatedBitmap, width), width);
					} else {
						resizedBitmap = BitmapScaler.scaleToFitWidth(rawBitmap, width);
					}

					// shrinking is never free - even if the bitmap is moved to
					// another reference. even with GC as long as there's a
					// reference to the big one, all memory will be used
					if (rawBitmap != resizedBitmap) {
						rawBitmap.recycle();
					}
					return resizedBitmap;
				} catch (final IOException e) {
					Timber.e(e, "failed to open image");
					return null;
				}

			}

			@Override
			protected void onPostExecute(final Bitmap result) {
				if (result == null) {
					callback.failure();
				} else {
					callback.bitmapResized(result);
				}
			}

		}.execute();
	}

	/**
	 * Reads EXIF metadata and maps orientation tag values 1 to 8 to a mirror and/or rotation. An
	 * unknown value gives an identity matrix, while a missing tag, a missing EXIF directory or a
	 * read error gives absent. The stream is closed in every case.
	 */
	public static Optional<Matrix> getRotationMatrixFromExifOrientation(final InputStream imageStream) {

		try {
			final Metadata metadata = ImageMetadataReader.readMetadata(imageStream);

			IOUtils.closeQuietly(imageStream);

			final ExifIFD0Directory directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);

			if (directory != null && directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)) {
				final Matrix matrix = new Matrix();
				// postScale(-1, 1) mirrors horizontally and is applied after the rotation; tag 5,
				// for example, rotates by 90 degrees and then mirrors.
				switch (directory.getInt(ExifIFD0Directory.TAG_ORIENTATION)) {
				case 1:
					break; // top left
				case 2:
					matrix.postScale(-1, 1);
					break; // top right
				case 3:
					matrix.postRotate(180);
					break; // bottom right
				case 4:
					matrix.postRotate(180);
					matrix.postScale(-1, 1);
					break; // bottom left
				case 5:
					matrix.postRotate(90);
					matrix.postScale(-1, 1);
					break; // left top
				case 6:
					matrix.postRotate(90);
					break; // right top
				case 7:
					matrix.postRotate(270);
					matrix.postScale(-1, 1);
					break; // right bottom
				case 8:
					matrix.postRotate(270);
					break; // left bottom
				default: // unknown
				}
				return Optional.fromNullable(matrix);
			} else {
				return Optional.absent(); // no data
			}
		} catch (IOException | ImageProcessingException | MetadataException e) {
			Timber.e(e, "failed to read image exif data");
			return Optional.absent();
		} finally {
			IOUtils.closeQuietly(imageStream);
		}
	}

	public static interface BitmapStoredCallback {
		void success();

		void failure();
	}

	/**
	 * Writes PNG to the URI's path, so the URI needs a file path. Any exception, including a null
	 * path, is logged and reported as failure.
	 */
	public static void storeBitmap(final Bitmap croppedBitmap, final Uri uri, final BitmapStoredCallback callback) {

		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(final Void... params) {
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(new File(uri.getPath()));
					croppedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
					return true;
				} catch (final Exception e) {
					Timber.e(e, "failed to write bitmap to file %s", uri);
					return false;
				} finally {
					IOUtils.closeQuietly(fos);
				}
			}

			@Override
			protected void onPostExecute(final Boolean result) {

				if (result) {
					callback.success();
				} else {
					callback.failure();
				}
			}

		}.execute();
	}

	/**
	 * Writes JPEG at quality 100 through storeImageDefaultCompression, which also creates missing
	 * parent directories.
	 */
	public static void storeBitmapUncompressed(final Bitmap croppedBitmap, final Uri uri, final BitmapStoredCallback callback) {

		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(final Void... params) {
				try {
					final File file = new File(uri.getPath());
					BitmapHelper.storeImageDefaultCompression(croppedBitmap, file, 100);
					return true;
				} catch (final Exception e) {
					Timber.e(e, "failed to write bitmap to file %s", uri);
					return false;
				}
			}

			@Override
			protected void onPostExecute(final Boolean result) {

				if (result) {
					callback.success();
				} else {
					callback.failure();
				}
			}

		}.execute();
	}

	/**
	 * Stores an image in JPEG format with quality 85 to the specified
	 * location.
	 *
	 * @param image
	 *            the bitmap to be stored
	 * @param uri
	 *            the location to store the bitmap
	 * @throws IOException
	 */
	public static void storeImageDefaultCompression(final Bitmap image, final Uri uri) throws IOException {
		final File file = new File(uri.getPath());
		storeImageDefaultCompression(image, file, 85);
	}

	private static void storeImageDefaultCompression(final Bitmap image, final File file, final int defaultCompressionSize) throws IOException {
		FileOutputStream outputStream = null;
		try {
			// Parent directories are created first. An IOException is logged and rethrown to the
			// caller, and the stream is closed on every path.
			FileUtils.forceMkdir(file.getParentFile());
			outputStream = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.JPEG, defaultCompressionSize, outputStream);
			outputStream.close();
		} catch (final IOException e) {
			Timber.e(e, "could not save bitmap");
			throw e;
		} finally {
			IOUtils.closeQuietly(outputStream);
		}
	}

	/**
	 * Fits the bitmap inside width by height while keeping its aspect ratio, then encodes JPEG at
	 * 85. For example, 2000x1000 into 800x800 uses the smaller factor 0.4 to give 800x400. Null
	 * input returns null.
	 */
	public static byte[] resizeBitmapForServer(final Bitmap originalBitmap, final int width, final int height) {

		if (originalBitmap == null) {
			return null;
		}

		return compressToByteArray(BitmapScaler.scaleToFill(originalBitmap, width, height), 85);
	}

	public static byte[] compressToByteArray(final Bitmap bitmap, final int defaultQuality) {
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();

		// Closing a ByteArrayOutputStream does not affect toByteArray, so the bytes can still be
		// read after closing.
		bitmap.compress(Bitmap.CompressFormat.JPEG, defaultQuality, stream);
		IOUtils.closeQuietly(stream);

		final byte[] byteArray = stream.toByteArray();

		Timber.d("compressed bitmap to %d bytes", byteArray.length);

		return byteArray;
	}

	public static byte[] compressToByteArray(final Bitmap bitmap) {
		return compressToByteArray(bitmap, 85);
	}
}
