/*
 * Keeps locally stored list members and their profile pictures in step with the server. One path
 * unlinks users from a list, and once the count query returns zero it removes the user row and its
 * picture. The other path downloads a member's picture only when the photo path is new or the file
 * is missing.
 */
package ch.evtevex.bring.core.user.store

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory

import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage
import ch.evtevex.bring.core.user.persistence.dao.BringUserDao
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult

import timber.log.Timber

import javax.inject.Inject

class BringListUserSyncHelper @Inject internal constructor(val userDao: BringUserDao, val listUserDao: BringListUserDao, val bringUserSettings: BringUserSettings, private val bringUserService: BringUserService, private val profilePictureStorage: ProfilePictureStorage, val database: SQLiteDatabase)
{

	fun deleteObsoleteLocalUsers(listUuid: String, publicUserUuids: List<String>?)
	{
		// The !! makes a non-null list a precondition, and a null list throws here before anything
		// is deleted.
		Timber.d("Remove obsolete users for local list $listUuid ${publicUserUuids!!.map { userUuid -> userDao.get(userUuid)?.email }}]")
		for (publicUserUuid in publicUserUuids)
		{
			val countOfUserOtherList = listUserDao.countOfUserOtherList
			// Blank ids skip only the link deletion, while the count and possible user removal
			// below still run.
			if (!listUuid.isBlank() && !publicUserUuid.isBlank())
			{
				listUserDao.briteDatabase.delete("LIST_USER", "listUuid=? AND publicUserUuid=?", listUuid, publicUserUuid)
			}
			// Parameter 1 is the list uuid and 2 the user uuid, rebound on each pass.
			countOfUserOtherList.bindString(1, listUuid)
			countOfUserOtherList.bindString(2, publicUserUuid)
			// the user is no longer referenced by any list, so drop it locally
			if (countOfUserOtherList.simpleQueryForLong() == 0L)
			{
				profilePictureStorage.deleteBitMap(publicUserUuid)
				userDao.database.delete("USER", "public_uuid=?", arrayOf(publicUserUuid))
			}
		}
	}

	/**
	 * The subscription is not kept, which is why CheckResult is suppressed, and errors are only
	 * logged.
	 */
	@SuppressLint("CheckResult")
	fun updateUserPhoto(remoteUser: BringUser, localUser: BringUser?)
	{
		val googleStorageUrl = remoteUser.photoPath
		if (googleStorageUrl == null || googleStorageUrl.isBlank())
		{
			return
		}
		// Download when there is no local row, the path changed, or the picture file is gone.
		if (localUser == null || remoteUser.photoPath != localUser.photoPath || !userDao
						.profilePictureStorage.haveLocalProfilePicture(localUser.publicUuid))
		{
			bringUserService.loadProfilePictureForUuid(remoteUser.publicUuid)
							.doOnSuccess { result -> if (result !is NetworkResult.Success<ByteArray>) userDao.update(remoteUser.copy(photoPath = null)) else {
											val data = result.data
											// decodeByteArray returns null for undecodable bytes,
											// and that null goes on to saveProfilePicture.
											userDao.saveProfilePicture(remoteUser, BitmapFactory.decodeByteArray(data, 0, data.size)) } }
							.subscribe({ Timber.d("updated image") }, { Timber.e("Could not update user image") })
		}
	}
}
