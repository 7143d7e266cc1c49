/*
 * Keeps each user's profile picture as a private app file named after the public uuid with the
 * suffix "_avatar.jpg", so "abc" becomes "abc_avatar.jpg" in the files directory. Display goes
 * through Picasso, which loads that file into an ImageView and shows a bundled dummy drawable
 * while loading or when no user is given. saveBitMapToStorage writes a JPEG and then invalidates
 * Picasso's cache entry for the same File, so the next load reads the new picture. Existence
 * checks open the file, and deletion works either for one uuid or for every file with the suffix.
 */
package ch.evtevex.bring.lib.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import ch.evtevex.bring.lib.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Dagger keeps one instance, built by the inject adapter from a Context and a Picasso.
 */
@Singleton
public class ProfilePictureStorage
{
	private final Context context;

	private final Picasso picasso;

	@Inject
	public ProfilePictureStorage(final Context context, final Picasso picasso)
	{
		this.context = context;
		this.picasso = picasso;
	}

	/**
	 * A null user gets the dummy drawable directly; otherwise Picasso loads the user's file and
	 * shows the dummy only as a placeholder while it loads.
	 */
	public void loadUserPhotoInto(final BringUser user, final ImageView imageView)
	{
		if (user == null)
		{
			Timber.d("loading default profile picture into view");

			picasso.load(R.drawable.profilepicturedummy).into(imageView);
		}
		else
		{
			final File file = getProfilePictureFile(user);

			Timber.d("loading profile picture %s into view", file);

			picasso.load(file).placeholder(R.drawable.profilepicturedummy).into(imageView);
		}
	}

	/**
	 * isBlank treats null, empty and whitespace-only uuids alike, so each of them falls back to
	 * the dummy drawable.
	 */
	public void loadUserPhotoInto(final String publicUuid, final ImageView imageView)
	{
		if (StringUtils.isBlank(publicUuid))
		{
			Timber.d("loading default profile picture into view");

			picasso.load(R.drawable.profilepicturedummy).into(imageView);
		}
		else
		{
			final File file = getProfilePictureFile(publicUuid);

			Timber.d("loading profile picture %s into view", file);

			picasso.load(file).placeholder(R.drawable.profilepicturedummy).into(imageView);
		}
	}

	/**
	 * The caller passes the uuid without the suffix; a missing file yields the decoded dummy
	 * drawable instead of an exception.
	 */
	@Deprecated
	public Bitmap loadBitMapFromStorage(final String fileName)
	{
		InputStream assetStream = null;

		try
		{
			Timber.d("loading profile picture from %s", fileName);

			assetStream = context.openFileInput(fileName + "_avatar.jpg");

			return BitmapFactory.decodeStream(assetStream);
		}
		catch (final FileNotFoundException e)
		{
			Timber.w("profile picture not found %s --> using default image", fileName);

			return BitmapFactory.decodeResource(context.getResources(), R.drawable.profilepicturedummy);
		}
		finally
		{
			// closeQuietly accepts null, which covers the case where openFileInput threw before
			// assigning the stream.
			IOUtils.closeQuietly(assetStream);
		}
	}

	/**
	 * Only a FileNotFoundException from opening the file counts as absence; the stream is opened
	 * just to test and then closed.
	 */
	public boolean exists(final String publicUuid)
	{
		InputStream assetStream = null;

		try
		{
			assetStream = context.openFileInput(getUserPhotoPath(publicUuid));

			return true;
		}
		catch (final FileNotFoundException e)
		{
			Timber.w("profile picture %s does not exist", publicUuid);

			return false;
		}
		finally
		{
			IOUtils.closeQuietly(assetStream);
		}
	}

	public boolean haveLocalProfilePicture(final BringUser user)
	{

		InputStream assetStream = null;
		// Computed before the try so the warning can name the exact file that was missing.
		final String photoPath = getUserPhotoPath(user);

		try
		{
			assetStream = context.openFileInput(photoPath);

			return true;
		}
		catch (final FileNotFoundException e)
		{

			Timber.w("profile picture %s does not exist", photoPath);

			return false;
		}
		finally
		{
			IOUtils.closeQuietly(assetStream);
		}
	}

	/**
	 * Expects a bare uuid; the suffix is added here, and deleteFile's success flag is ignored.
	 */
	public void deleteBitMap(final String fileName)
	{
		Timber.i("deleting profile picture %s", fileName);

		context.deleteFile(getUserPhotoPath(fileName));
	}

	public void deleteAllProfilePictures()
	{
		Timber.i("deleting ALL profile pictures");

		// Only files ending in the suffix are touched; for "abc_avatar.jpg" the stripped name
		// "abc" is passed on.
		for (final String fileName : context.fileList())
		{
			if (fileName.endsWith("_avatar.jpg"))
			{
				// deleteBitMap appends the suffix again
				deleteBitMap(StringUtils.removeEnd(fileName, "_avatar.jpg"));
			}
		}
	}

	public void saveBitMapToStorage(final String fileName, final Bitmap bitmap)
	{
		// A null name or bitmap writes nothing and leaves Picasso's cache untouched.
		if (fileName == null || bitmap == null)
		{
			return;
		}
		FileOutputStream fos = null;

		try
		{
			final String userPhotoPath = getUserPhotoPath(fileName);
			fos = context.openFileOutput(userPhotoPath, Context.MODE_PRIVATE);

			// Quality 100 is the highest JPEG setting that compress accepts.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			Timber.d("saved profile picture to %s", userPhotoPath);

			Timber.d("invalidating old picture %s", getProfilePictureFile(fileName));

			// Uses the same File object that the load methods pass to Picasso, so the stale cached
			// bitmap for that path is dropped.
			picasso.invalidate(getProfilePictureFile(fileName));

		}
		catch (final FileNotFoundException e)
		{
			// A failed open is only printed; the cache is not invalidated because the statements
			// after openFileOutput are skipped.
			e.printStackTrace();

		}
		finally
		{
			IOUtils.closeQuietly(fos);
		}
	}

	/**
	 * The user must not be null; the name is the public uuid plus the suffix.
	 */
	public String getUserPhotoPath(final BringUser user)
	{
		return user.getPublicUuid() + "_avatar.jpg";
	}

	private File getProfilePictureFile(final BringUser user)
	{
		// getFilesDir is the directory that openFileInput and openFileOutput use, so Picasso reads
		// the same file that the other methods write and test.
		return new File(context.getFilesDir(), getUserPhotoPath(user));
	}

	private File getProfilePictureFile(final String fileName)
	{
		return new File(context.getFilesDir(), getUserPhotoPath(fileName));
	}

	private String getUserPhotoPath(final String publicUuid)
	{
		return publicUuid + "_avatar.jpg";
	}

}
