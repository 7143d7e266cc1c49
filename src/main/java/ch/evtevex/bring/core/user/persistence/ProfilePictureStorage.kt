/*
 * Manages each user's avatar file in the app's private file storage, named from the public UUID by
 * getUserPhotoPath. It also exposes a lazily fetched Picasso instance so callers can drop cached
 * copies of a picture. haveLocalProfilePicture checks whether the file exists by opening it, and
 * deleteBitMap removes it.
 */
package ch.evtevex.bring.core.user.persistence

import android.content.Context
import ch.evtevex.bring.utils.extensions.closeQuitely
import com.squareup.picasso.Picasso
import java.io.FileInputStream
import java.io.FileNotFoundException
import javax.inject.Inject
import timber.log.Timber

class ProfilePictureStorage @Inject constructor(
	val context: Context
) {

	val picasso: Picasso by lazy {
		Picasso.get()
	}

	fun deleteBitMap(userPublicUuid: String) {
		Timber.i("deleting profile picture $userPublicUuid")
		context.deleteFile(getUserPhotoPath(userPublicUuid))
	}

	fun haveLocalProfilePicture(userPublicUuid: String): Boolean {
		var userImage: FileInputStream? = null
		try {
			userImage = context.openFileInput(getUserPhotoPath(userPublicUuid))
		} catch (e: FileNotFoundException) {
			Timber.w("profile picture $userPublicUuid does not exist")
			return false
		}

		closeQuitely(userImage)

		return true
	}

	companion object {
		/**
		 * Builds the file name by appending "_avatar.jpg", so "abc" becomes "abc_avatar.jpg"; a
		 * null UUID gives "null_avatar.jpg".
		 */
		@JvmStatic
		fun getUserPhotoPath(userPublicUuid: String?) = "${userPublicUuid}_avatar.jpg"
	}
}
