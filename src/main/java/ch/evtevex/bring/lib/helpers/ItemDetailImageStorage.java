/*
 * Stores item detail images as JPEG files under a "listitemdetails" folder in the cache directory,
 * and keeps the item detail DAO and Picasso's cache in step with those files. Remote images are
 * downloaded through Picasso, written to a folder for that detail, recorded in the DAO and
 * returned as an updated detail. Images given as bytes go to a temporary folder for that item.
 * ItemDetailsImagePaths builds every path, such as <cache>/listitemdetails/<detailUuid>/image.jpg
 * for stored images and <cache>/listitemdetails/tmp/<listUuid>_<itemId>/image.jpg for temporary
 * ones.
 */
package ch.evtevex.bring.lib.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.dagger.BringCacheDir;
import ch.evtevex.bring.lib.model.BringListItemDetail;
import ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao;

import com.squareup.picasso.Picasso;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class ItemDetailImageStorage
{
	private final BringListItemDetailDao bringListItemDetailDao;
	private final ItemDetailsImagePaths itemDetailsImagePaths;
	private final Picasso picasso;
	private final BringCrashReporting crashReporting;


	@Inject
	public ItemDetailImageStorage(final BringListItemDetailDao bringListItemDetailDao, final ItemDetailsImagePaths itemDetailsImagePaths,
	                              final Picasso picasso,
	                              BringCrashReporting crashReporting)
	{
		this.bringListItemDetailDao = bringListItemDetailDao;
		this.itemDetailsImagePaths = itemDetailsImagePaths;
		this.picasso = picasso;
		this.crashReporting = crashReporting;
	}

	public Single<BringListItemDetail> storeS3ImageLocally(String remoteUri, BringListItemDetail itemDetail)
	{
		// The final path depends only on the detail UUID, for example "abc/image.jpg".
		String finalRelativePath = ItemDetailsImagePaths.getRelativeFinalPath(itemDetail.getUuid());

		File temporaryPath = itemDetailsImagePaths.getFullTemporaryPath(itemDetail.getListUuid(), itemDetail.getItemId());

		// The temporary folder and the old final folder are both deleted before the download
		// starts, so a failed download leaves no image for this detail on disk.
		removeImage(temporaryPath);
		removeImage(itemDetailsImagePaths.getFullPath(finalRelativePath));

		// The DAO is updated only after the file has been written, so the relative path it stores
		// points to a file that was just created.
		return storeS3ItemDetailImage(remoteUri, itemDetailsImagePaths.getFullPath(finalRelativePath))
						.map(b -> {
							bringListItemDetailDao
											.updateBringListItemWithImageUrls(itemDetail.getListUuid(), itemDetail.getItemId(), remoteUri, finalRelativePath);
							return b;
						})
						.map(path -> path.toURI().toString())
						.flatMap(localImageUri -> {
							// Drops Picasso's cached copy of the local URI so that the new file is
							// shown instead of an old one.
							invalidate(localImageUri);
							return Single.just(itemDetail.withLocalRelativeUri(finalRelativePath).withLocalAbsoluteImageUri(localImageUri));
						})
						.doOnError(throwable -> {
							crashReporting.logAndReport(throwable, "failed to store bitmap from url", remoteUri);
						})
						.onErrorResumeNext(Single.just(itemDetail));
	}

	public boolean isImageAvailableLocally(BringListItemDetail itemDetail)
	{
		// A blank relative URI counts as not stored, and the disk is not checked.
		if (StringUtils.isBlank(itemDetail.getLocalRelativeUri()))
		{
			return false;
		}

		File fullPath = itemDetailsImagePaths.getFullPath(itemDetail.getLocalRelativeUri());
		return fullPath.exists();
	}

	public void deleteAllImages()
	{
		Timber.i("deleting all item detail images in %s", itemDetailsImagePaths.getBasePath().getAbsolutePath());
		// Deletes the whole listitemdetails folder, including temporary files; any failure is
		// ignored.
		FileUtils.deleteQuietly(itemDetailsImagePaths.getBasePath());
	}

	public Single<File> storeItemDetailImageTemporarily(byte[] image, String listUuid, String itemId)
	{
		File tmpPath = itemDetailsImagePaths.getFullTemporaryPath(listUuid, itemId);
		return storeItemDetailImageTemporarily(image, tmpPath);
	}

	public void removeImage(String listUuid, String itemId, String relativePath)
	{
		// A blank path means nothing is stored, so the DAO is left unchanged as well.
		if (StringUtils.isNotBlank(relativePath))
		{
			bringListItemDetailDao.removeImageFromItemDetail(listUuid, itemId);
			invalidate(itemDetailsImagePaths.getFullPathUri(relativePath));
			removeImage(itemDetailsImagePaths.getFullPath(relativePath));
		}
	}

	private Single<File> storeItemDetailImageTemporarily(byte[] image, File temporaryPath)
	{
		return Single.create(emitter -> {
			Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
			try
			{
				File path = storeBitmapToFile(bitmap, temporaryPath);
				emitter.onSuccess(path);
			}
			catch (IOException e)
			{
				emitter.onError(e);
			}
		});
	}

	private void removeImage(File path)
	{
		if (!path.exists())
		{
			return;
		}

		try
		{
			// Deletes the file's parent folder, for example listitemdetails/abc for abc/image.jpg,
			// so each image must be alone in its folder.
			FileUtils.deleteDirectory(path.getParentFile());
			Timber.i("removing directory %s", path);
		}
		catch (IOException e)
		{
			Timber.e(e, "failed to delete directory %s", path);
		}
	}

	private Single<File> storeS3ItemDetailImage(String url, File path)
	{
		// Picasso's get() loads synchronously and throws on the main thread, so this Single must
		// be subscribed on a background scheduler.
		return Single.create(emitter -> {
			try
			{
				Timber.i("storing S3 image from: %s", url);
				// Removes any in-memory copy of this URL from Picasso's cache before loading it.
				picasso.invalidate(url);
				Bitmap bitmap = picasso.load(url).get();
				File storedPath = storeBitmapToFile(bitmap, path);
				// The bitmap is recycled once it has been written and must not be used after this.
				bitmap.recycle();
				emitter.onSuccess(storedPath);
			}
			catch (IOException e)
			{
				Timber.e(e, "failed to store bitmap");
				emitter.onError(e);
			}
		});
	}

	private void invalidate(String path)
	{
		Timber.v("invalidating %s", path);
		picasso.invalidate(path);
	}

	private File storeBitmapToFile(Bitmap bitmap, File path) throws IOException
	{
		FileOutputStream stream = null;
		try
		{

			// Creates any missing parent folders first, because FileOutputStream fails if they do
			// not exist.
			FileUtils.forceMkdir(path.getParentFile());
			stream = new FileOutputStream(path);
			// Writes JPEG at quality 100, the highest setting, and overwrites any existing file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			Timber.d("stored item detail under path %s", path);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			// Closes the stream on both success and failure; errors from closing are ignored.
			IOUtils.closeQuietly(stream);
		}
		return path;
	}

	public static class ItemDetailsImagePaths
	{
		private final File storageBasePath;

		@Inject
		public ItemDetailsImagePaths(@BringCacheDir File storageBasePath)
		{
			this.storageBasePath = storageBasePath;
		}

		/**
		 * Static and package-visible because it needs no base path.
		 */
		static String getRelativeFinalPath(String detailUuid)
		{
			return String.format("%s/%s", detailUuid, "image.jpg");
		}

		public String getFullPathUri(String relativePath)
		{
			return getFullPath(relativePath).toURI().toString();
		}

		public String getRelativeTemporaryPath(String listUuid, String itemId)
		{
			// The temporary name combines the list UUID and the item ID; for list "L" and item "7"
			// it gives "tmp/L_7/image.jpg".
			return String.format("tmp/%s_%s/%s", listUuid, itemId, "image.jpg");
		}

		private File getBasePath()
		{
			return new File(storageBasePath, "listitemdetails");
		}

		private File getFullPath(String relativePath)
		{
			return new File(getBasePath(), relativePath);
		}

		private File getFullTemporaryPath(String listUuid, String itemId)
		{
			return getFullPath(getRelativeTemporaryPath(listUuid, itemId));
		}
	}
}
