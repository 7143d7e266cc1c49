/*
 * Reconciles the users of one list fetched from the server with the users stored locally for that
 * list. For each remote user it creates, updates or links the stored row, and it starts a photo
 * fetch when one is needed. Each local user not matched by a remote one is then unlinked from the
 * list, and deleted if no other list still links it. The result bundles the list uuid, the stored
 * user matching nordaDexUserPublicUuid() as me, and the remaining synced users.
 */
package ch.evtevex.bring.core.rest.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao;
import ch.evtevex.bring.core.model.BringListUser;
import ch.evtevex.bring.core.model.BringUser;
import ch.evtevex.bring.core.model.BringUserListAccessor;
import ch.evtevex.bring.core.persistence.ProfilePictureStorage;
import ch.evtevex.bring.core.persistence.dao.BringUserDao;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringListUserSyncHelper {

	private final BringUserDao userDao;
	private final BringListUserDao listUserDao;
	private final BringUserSettings bringUserSettings;
	private final BringUserService bringUserService;
	private final ProfilePictureStorage profilePictureStorage;
	/**
	 * Its sync result decides whether a remote user is written back over the stored row, and its
	 * isEqual compares photo paths.
	 */
	private final BringUserSynchronizer userSynchronizer = new BringUserSynchronizer();

	@Inject
	BringListUserSyncHelper(BringUserDao dao,
			BringListUserDao listUserDao,
			BringUserSettings bringUserSettings,
			BringUserService bringUserService,
			ProfilePictureStorage profilePictureStorage) {
		userDao = dao;
		this.listUserDao = listUserDao;
		this.bringUserSettings = bringUserSettings;
		this.bringUserService = bringUserService;
		this.profilePictureStorage = profilePictureStorage;
	}

	/**
	 * localUsers is changed in place: each matched user is removed from it, so the users left
	 * after the loop are the ones to drop from this list.
	 */
	public BringUserListAccessor syncRemoteAndLocalUsers(final String listUuid, final List<BringUser> remoteUsers, List<BringUser> localUsers) {
		Timber.d("onSuccess() called with: listUuid = [" + listUuid + "], remoteUsers = [" + remoteUsers + "], localUsers = [" + localUsers + "]");
		List<BringUser> syncedUsers = new ArrayList<>();
		for (BringUser remoteUser : remoteUsers) {
			// Searches only this list's local users. A user already stored for another list is not
			// found here and is handled by the userDao.get branch below.
			BringUser localUserByRemoteUuid = getLocalUserByPublicUuid(remoteUser.getPublicUuid(), localUsers);
			// Runs before any row is created or updated, so the photo check compares the remote
			// user against the local copy found above.
			updateUserPhoto(remoteUser, localUserByRemoteUuid);
			if (localUserByRemoteUuid == null) {
				BringUser existingUser = userDao.get(remoteUser.getPublicUuid());
				if (existingUser == null) {
					userDao.create(remoteUser);
				} else {
					boolean changed = userSynchronizer.sync(remoteUser, existingUser);
					if (changed) {
						userDao.update(remoteUser);
					}
				}
				// A user new to this list gets a link row even when the user row already existed
				// for another list.
				BringListUser bringListUser = new BringListUser(listUuid, remoteUser.getPublicUuid());
				listUserDao.add(bringListUser);
			} else {
				boolean changed = userSynchronizer.sync(remoteUser, localUserByRemoteUuid);
				if (changed) {
					userDao.update(remoteUser);
				}
			}
			// Reads the row back so the result holds what the database now contains rather than
			// the remote object.
			BringUser updateUser = userDao.get(remoteUser.getPublicUuid());
			syncedUsers.add(updateUser);
			removeUserFromList(updateUser, localUsers);
		}
		deleteObsoleteLocalUsers(localUsers, listUuid);

		// me stays null when no stored user matches nordaDexUserPublicUuid(). Otherwise that user
		// is taken out of syncedUsers so it appears only as me.
		BringUser me = null;

		String bringUserPublicUuid = bringUserSettings.nordaDexUserPublicUuid();
		BringUser byPublicUuid = userDao.getMe(bringUserPublicUuid);
		if (byPublicUuid != null) {
			me = byPublicUuid;
			//make sure, me is not in the list
			removeUserFromList(me, syncedUsers);
		}

		return new BringUserListAccessor(listUuid, me, syncedUsers);
	}

	/**
	 * Matches by public uuid rather than object identity, because the stored row and the list
	 * entry are different objects. If several entries match, only the last one is removed.
	 */
	private void removeUserFromList(BringUser needle, List<BringUser> haystack) {
		BringUser removeUser = null;
		for (BringUser b : haystack) {
			if (b.getPublicUuid().equals(needle.getPublicUuid())) {
				removeUser = b;
			}
		}
		if (removeUser != null) {
			haystack.remove(removeUser);
		}
	}

	private void updateUserPhoto(final BringUser remoteUser, BringUser localUser) {
		if (shouldUpdateUserPhoto(remoteUser, localUser)) {
			bringUserService.fetchProfilePicture(remoteUser.getPublicUuid(), new BringUserService.OnFetchProfilePictureCallback() {
				@Override
				public void onSuccess(final byte[] bytes) {
					final Bitmap profilePic = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					userDao.saveProfilePicture(remoteUser, profilePic);
				}

				// On failure, the remote user's row is written with a null photo path.
				@Override
				public void onFailure(BringErrorCode errorCode) {
					remoteUser.setPhotoPath(null);
					userDao.update(remoteUser);
				}
			});
		}
	}

	/**
	 * A blank remote photo path means there is nothing to fetch. Otherwise the photo is fetched
	 * when the user is new to this list, when the path differs, or when no picture is stored
	 * locally; for example, with remote path "a", local path "a" and no stored file, the photo is
	 * fetched.
	 */
	private boolean shouldUpdateUserPhoto(final BringUser remoteUser, final BringUser localUser) {
		if (StringUtils.isBlank(remoteUser.getPhotoPath())) {
			return false;
		} else {
			return localUser == null || hasPhotoPathChanged(remoteUser, localUser) || !userDao.profilePictureAvailableLocally(localUser);
		}
	}

	private boolean hasPhotoPathChanged(final BringUser remoteUser, final BringUser localUser) {
		boolean hasChanged = !userSynchronizer.isEqual(remoteUser.getPhotoPath(), localUser.getPhotoPath());
		Timber.d("hasPhotoPathChanged: %s", hasChanged);
		return hasChanged;
	}

	private BringUser getLocalUserByPublicUuid(final String remoteUserUuid, final List<BringUser> localUsers) {
		if (StringUtils.isBlank(remoteUserUuid)) {
			return null;
		}
		for (BringUser localUser : localUsers) {
			if (remoteUserUuid.equals(localUser.getPublicUuid())) {
				return localUser;
			}
		}
		return null;
	}

	/**
	 * Each leftover user is unlinked from this list. Its user row, and its stored picture if it
	 * has a photo path, are deleted only when a link to a different list no longer exists.
	 */
	private void deleteObsoleteLocalUsers(List<BringUser> localUsers, String listUuid) {
		for (BringUser u : localUsers) {
			listUserDao.remove(listUuid, u.getPublicUuid());
			if (!isUserOnOtherList(u, listUuid)) {
				if (StringUtils.isNotBlank(u.getPhotoPath())) {
					profilePictureStorage.deleteBitMap(u.getPublicUuid());
				}
				userDao.delete(u);
			}
		}
	}

	/**
	 * Returns true as soon as one link points to a list other than listUuid; a user with no links
	 * at all gives false.
	 */
	private boolean isUserOnOtherList(BringUser u, String listUuid) {
		for (BringListUser blu : listUserDao.getAllForUser(u.getPublicUuid())) {
			if (!blu.getListUuid().equals(listUuid)) {
				return true;
			}
		}
		return false;
	}
}
