/*
 * Manages cached image files and access to them. Five subdirectories of the app cache hold
 * different kinds of images, and temporary names carry the current time in milliseconds.
 * grantPermissionsForUri lets every activity that can handle an intent read a content URI built
 * with the authority from a string resource. The directory Files are only paths; nothing here
 * creates them on disk.
 */
package ch.evtevex.bring.base.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import ch.evtevex.bring.R
import java.io.File
import javax.inject.Inject

class BringFileProvider @Inject constructor(val context: Context) {

	/**
	 * getUriForFile throws if no FileProvider with this authority covers the file.
	 */
	val bringFileProviderAuthority: String = context.getString(R.string.FILE_PROVIDER_AUTHORITY)

	val itemDetailsImageCache: File = getInternalCacheDirectory(
		context = context,
		dirName = "listitemdetails"
	)

	val imageChooserCache: File = getInternalCacheDirectory(
		context = context,
		dirName = "imagechooser"
	)

	val templateImageCache: File = getInternalCacheDirectory(
		context = context,
		dirName = "templates"
	)

	val avatarsImageCache: File = getInternalCacheDirectory(
		context = context,
		dirName = "avatars"
	)

	val sharingImageCache: File = getInternalCacheDirectory(
		context = context,
		dirName = "sharing"
	)

	/**
	 * The intent must already be fully set up, since it is queried to find which packages get read
	 * access.
	 */
	fun getFileProviderUriAndGrantReadAccess(intent: Intent, file: File): Uri? {
		val photoUri: Uri? = FileProvider.getUriForFile(context, bringFileProviderAuthority, file)
		grantPermissionsForUri(intent = intent, uri = photoUri, permissionFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION)
		return photoUri
	}

	fun getTempAvatarUri(): Uri {
		val avatarUriName = "tmp_avatar_" + System.currentTimeMillis() + ".jpg"
		// Returns a file URI, not a content URI, such as avatars/tmp_avatar_<millis>.jpg under the
		// cache directory.
		return Uri.fromFile(File(avatarsImageCache, avatarUriName))
	}

	fun getTempSharingFile(): File {
		val sharingFile = "sharing_image_" + System.currentTimeMillis() + ".jpg"
		return File(sharingImageCache, sharingFile)
	}


	/**
	 * Does nothing for a null uri; otherwise intent must be non-null, or the !! throws.
	 */
	fun grantPermissionsForUri(intent: Intent?, uri: Uri?, permissionFlags: Int) {
		if (uri != null) {
			// Grant the permission to every activity that can handle the intent
			val resInfoList: MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// API 33 needs the ResolveInfoFlags overload; earlier releases take the plain int
				// flag.
				context.packageManager
						.queryIntentActivities(intent!!, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
			} else {
				context.packageManager.queryIntentActivities(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
			}
			for (resolveInfo in resInfoList) {
				context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, permissionFlags)
			}
		}
	}

	companion object {
		fun getInternalCacheDirectory(context: Context, dirName: String): File {
			return File(context.cacheDir, dirName)
		}
	}
}
