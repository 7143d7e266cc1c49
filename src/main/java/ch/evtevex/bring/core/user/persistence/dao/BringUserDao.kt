/*
 * Reads and writes BringUser rows in the USER table, converting them through BringUserMapper. It
 * also saves profile pictures into the private file that ProfilePictureStorage names, then
 * invalidates Picasso's cache. The get and getUsers lookups return null or drop users that are
 * missing, with a crash-log entry instead of an exception. create inserts or replaces a row, while
 * update only changes a row that already exists.
 */
package ch.evtevex.bring.core.user.persistence.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage
import ch.evtevex.bring.core.user.persistence.mapper.BringUserMapper
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.closeQuitely
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import javax.inject.Inject
import timber.log.Timber

class BringUserDao @Inject constructor(
	val database: SQLiteDatabase,
	val profilePictureStorage: ProfilePictureStorage,
	private val crashReporting: BringCrashReporting
) {

	val mapper = BringUserMapper()

	fun create(user: BringUser) {
		crashReporting.log("creating user in DAO (publicUuid: ${user.publicUuid})")
		val cv = BringUserMapper.mapToContentValues(user)
		// If the insert conflicts with an existing row, that row is replaced instead of the insert
		// failing.
		database.insertWithOnConflict("USER", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
	}

	fun get(userPublicUuid: String?): BringUser? {
		// A null or blank UUID returns null without querying the database.
		if (userPublicUuid.isNullOrBlank()) {
			crashReporting.log("get user with null or empty publicUuid $userPublicUuid")
			return null
		}

		val query =
			"SELECT public_uuid, name, email, photo_path, push_enabled FROM USER WHERE public_uuid=?"
		val result = database.rawQuery(query, arrayOf(userPublicUuid))

		val mappedResult = mapper.mapAll(result)
		if (mappedResult.isEmpty()) {
			crashReporting.log("did not find user with publicUuid $userPublicUuid")
			return null
		}

		// Only the first mapped row is returned if several share the UUID.
		return mappedResult.first()
	}

	/**
	 * Unknown UUIDs are dropped, so the list can be shorter than the input; the input order is
	 * kept.
	 */
	fun getUsers(publicUuids: List<String>) =
		publicUuids.mapNotNull { get(it) }.toCollection(ArrayList())

	/**
	 * Save user's profile picture
	 *
	 * @param user   {@link BringUser}
	 * @param bitmap {@link Bitmap} of user's profile picture
	 */
	fun saveProfilePicture(user: BringUser, bitmap: Bitmap?) {
		val userPublicUuid = user.publicUuid
		val context = profilePictureStorage.context

		// With no UUID or no bitmap, the method returns without writing a file.
		if (userPublicUuid == null || bitmap == null) {
			return
		}

		var userImageStream: FileOutputStream? = null
		try {
			val userPhotoPath = ProfilePictureStorage.getUserPhotoPath(userPublicUuid)

			// save the image file
			userImageStream = context.openFileOutput(userPhotoPath, Context.MODE_PRIVATE)
			// JPEG at quality 100 overwrites any earlier avatar file for this user.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, userImageStream)
			Timber.d("saved profile picture to $userPhotoPath")

			Timber.d("invalidating old picture ${File(context.filesDir, ProfilePictureStorage.getUserPhotoPath(userPublicUuid))}")
			// Without this, Picasso could keep showing the cached old image for the same file
			// path.
			profilePictureStorage.picasso.invalidate(File(context.filesDir, ProfilePictureStorage.getUserPhotoPath(userPublicUuid)))
		} catch (e: FileNotFoundException) {
			e.printStackTrace()
		} finally {
			// Runs whether or not compression succeeded; the stream is null if the open failed.
			closeQuitely(userImageStream)
		}
	}

	fun update(user: BringUser) {
		val updateValues = BringUserMapper.mapToContentValues(user)
		// All five mapped columns are overwritten, including nulls; if no row has this
		// public_uuid, nothing changes.
		database.update(
			"USER",
			updateValues,
			"public_uuid=?",
			arrayOf(user.publicUuid)
		)
	}
}
