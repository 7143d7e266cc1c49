/*
 * Keeps users' profile pictures as JPEG files in the app's private files directory, naming each
 * file from the user's public uuid plus "_avatar.jpg". It loads them into image views through
 * Picasso, with a bundled default picture as fallback. Saving writes the file and then invalidates
 * Picasso's cache entry for that file, so views pick up the new picture. Existence checks open the
 * file and close it again, and bulk deletion scans the directory for the suffix.
 */
package ch.evtevex.bring.core.persistence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import ch.evtevex.bring.core.model.BringUser;
import ch.evtevex.bring.lib.R;
import ch.evtevex.bring.utils.extensions.BringCloseableExtensionsKt;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class ProfilePictureStorage {

	private final Context context;
	/**
	 * Picasso.get() returns the shared singleton, so the invalidation done here affects every
	 * other user of that instance.
	 */
	private final Picasso picasso = Picasso.get();

	@Inject
	public ProfilePictureStorage(Context context) {
		this.context = context;
	}

	public void loadUserPhotoInto(BringUser user, ImageView imageView) {
		// A null user goes down the blank-uuid path, which shows the default picture.
		if (user == null) {
			loadUserPhotoInto("", imageView);
		} else {
			loadUserPhotoInto(user.getPublicUuid(), imageView);
		}
	}

	public void loadUserPhotoInto(String userPublicUuid, ImageView imageView) {

		if (StringUtils.isBlank(userPublicUuid)) {
			Timber.d("loading default profile picture into view");
			// A blank uuid skips the file lookup, and the default drawable goes straight into the
			// view.
			picasso.load(R.drawable.profilepicturedummy).into(imageView);
			return;
		}

		File file = getProfilePictureFile(userPublicUuid);
		Timber.d("loading profile picture %s into view", file);
		// The default drawable shows as a placeholder while the file loads.
		picasso.load(file).placeholder(R.drawable.profilepicturedummy).into(imageView);
	}

	@Deprecated
	public Bitmap loadBitMapFromStorage(BringUser user) {
		FileInputStream fis = null;

		String userPhotoPath = user.getPublicUuid();
		try {
			Timber.d("loading profile picture from %s", userPhotoPath);
			// Builds the same filename as getUserPhotoPath, but inline.
			fis = this.context.openFileInput(userPhotoPath + "_avatar.jpg");
			return BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			Timber.w("profile picture not found %s --> using default image", userPhotoPath);
			// A missing file returns the decoded default drawable rather than null.
			return BitmapFactory.decodeResource(this.context.getResources(), R.drawable.profilepicturedummy);
		} finally {
			// Runs on both paths, including when opening failed and fis is still null.
			BringCloseableExtensionsKt.closeQuitely(fis);
		}
	}

	public boolean exists(String userPublicUuid) {
		FileInputStream fis = null;
		try {
			// Existence is tested by opening the file for reading, and any FileNotFoundException
			// counts as absent. For example, "abc" checks for "abc_avatar.jpg".
			fis = context.openFileInput(getUserPhotoPath(userPublicUuid));
		} catch (FileNotFoundException e) {
			Timber.w("profile picture %s does not exist", userPublicUuid);
			return false;
		} finally {
			BringCloseableExtensionsKt.closeQuitely(fis);
		}
		return true;
	}

	public boolean haveLocalProfilePicture(BringUser user) {
		FileInputStream fis = null;

		String userPhotoPath = getUserPhotoPath(user);
		try {
			fis = this.context.openFileInput(userPhotoPath);
		} catch (FileNotFoundException e) {
			Timber.w("profile picture %s does not exist", userPhotoPath);
			return false;
		} finally {
			BringCloseableExtensionsKt.closeQuitely(fis);
		}
		return true;
	}

	public void deleteBitMap(String userPhotoPath) {
		Timber.i("deleting profile picture %s", userPhotoPath);
		// For example, "abc" deletes "abc_avatar.jpg". The boolean that deleteFile returns is not
		// used.
		context.deleteFile(getUserPhotoPath(userPhotoPath));
	}

	public void deleteAllProfilePictures() {
		Timber.i("deleting ALL profile pictures");
		// fileList covers only the app's private files directory, so pictures stored elsewhere are
		// not touched.
		for (String filename : context.fileList()) {
			if (filename.endsWith("_avatar.jpg")) {
				// deleteBitMap expects the public uuid, so strip the file suffix
				deleteBitMap(filename.substring(0, filename.length() - "_avatar.jpg".length()));
			}
		}
	}

	public void saveBitMapToStorage(String userPublicUuid, Bitmap bitMapToSave) {
		// A null uuid or a null bitmap makes this a silent no-op.
		if (userPublicUuid == null || bitMapToSave == null) {
			return;
		}
		FileOutputStream fos = null;
		try {
			String userPhotoPath = getUserPhotoPath(userPublicUuid);
			// Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of the same name.
			fos = this.context.openFileOutput(userPhotoPath, 0);
			// Quality 100 is the highest JPEG quality setting.
			bitMapToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			Timber.d("saved profile picture to %s", userPhotoPath);
			Timber.d("invalidating old picture %s", getProfilePictureFile(userPublicUuid));
			// Without invalidation, views could keep showing Picasso's cached copy of the previous
			// picture for this user.
			picasso.invalidate(getProfilePictureFile(userPublicUuid));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			BringCloseableExtensionsKt.closeQuitely(fos);
		}
	}

	private String getUserPhotoPath(BringUser user) {
		return user.getPublicUuid() + "_avatar.jpg";
	}

	/**
	 * Takes a public uuid and resolves its picture file under getFilesDir(), the same directory
	 * that openFileInput and openFileOutput use.
	 */
	private File getProfilePictureFile(String userPhotoPath) {
		return new File(context.getFilesDir(), getUserPhotoPath(userPhotoPath));
	}

	private String getUserPhotoPath(String userPublicUuid) {
		return userPublicUuid + "_avatar.jpg";
	}
}
