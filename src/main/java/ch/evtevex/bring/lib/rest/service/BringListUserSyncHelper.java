/*
 * Reconciles the users fetched from the server for one list UUID with the users stored locally for
 * it. For each remote user it finds the local match by public UUID, may fetch that user's profile
 * picture, creates or updates the stored user and links it to the list, then removes the match
 * from the caller's local list. Whatever local users remain afterwards are unlinked from the list,
 * and deleted together with their picture when no other list links them. Finally the stored main
 * user is split off from the synced users, and both are returned in an accessor.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringListUser;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.BringUserListAccessor;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.lib.persistence.dao.BringListUserDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserDao;

import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class BringListUserSyncHelper {

	@NonNull private final BringUserDao userDao;
	@NonNull private final BringListUserDao listUserDao;
	@NonNull private final BringUserSettings bringUserSettings;
	@NonNull private final BringUserService bringUserService;
	@NonNull private final ProfilePictureStorage profilePictureStorage;
	/**
	 * The boolean result of sync(remote, local) decides whether userDao.update is called, and
	 * isEqual is used to compare photo paths.
	 */
	@NonNull private final BringUserSynchronizer userSynchronizer = new BringUserSynchronizer();

	@Inject
	BringListUserSyncHelper(@NonNull final BringUserDao userDao,
			@NonNull final BringListUserDao listUserDao,
			@NonNull final BringUserSettings bringUserSettings,
			@NonNull final BringUserService bringUserService,
			@NonNull final ProfilePictureStorage profilePictureStorage) {
		this.userDao = userDao;
		this.listUserDao = listUserDao;
		this.bringUserSettings = bringUserSettings;
		this.bringUserService = bringUserService;
		this.profilePictureStorage = profilePictureStorage;
	}

	@WorkerThread
	@NonNull
	BringUserListAccessor syncRemoteAndLocalUsers(@NonNull final String listUuid,
			@NonNull final List<BringUser> remoteUsers,
			@NonNull final List<BringUser> localUsers) {
		Timber.d("onSuccess() called with: listUuid = [" + listUuid + "], remoteUsers = [" + remoteUsers + "], localUsers = [" + localUsers + "]");

		List<BringUser> syncedUsers = Lists.newArrayList();
		//for each remote user
		for (BringUser bringUser : remoteUsers) {
			// Users are matched by public UUID only, and a blank UUID never matches, so such a
			// remote user always takes the branch for users missing locally.
			final BringUser localUserByPublicUuid = getLocalUserByPublicUuid(bringUser.getPublicUuid(), localUsers);

			// The photo decision is made against the local copy before any sync writes below. If
			// the fetch fails, the callback clears the remote user's photo path and updates the
			// stored row.
			updateUserPhoto(bringUser, localUserByPublicUuid);

			//if local does not exist
			if (localUserByPublicUuid == null) {
				// A user missing from this list's locals may already be stored, so the DB is
				// checked first and an existing row is updated instead of a new one being created.
				final BringUser persistedUser = userDao.get(bringUser.getPublicUuid());
				if (persistedUser == null) {
					//create new local user
					userDao.create(bringUser);
				} else {
					//sync persisted user with remote
					if (userSynchronizer.sync(bringUser, persistedUser)) {
						userDao.update(bringUser);
					}
				}

				// In both cases the user is new to this list, so a link from the list UUID to the
				// user's public UUID is added.
				final BringListUser newListUser = new BringListUser(listUuid, bringUser.getPublicUuid());
				listUserDao.add(newListUser);
			} else {
				//if local user exists, sync properties to have both consistent
				if (userSynchronizer.sync(bringUser, localUserByPublicUuid)) {
					userDao.update(bringUser);
				}
			}

			//fetch updated user from db and add it to synced list
			final BringUser updatedUser = userDao.get(bringUser.getPublicUuid());
			// The result holds the user reread from the DB rather than the remote object, so it
			// carries what was actually stored.
			syncedUsers.add(updatedUser);

			// This mutates the caller's localUsers list, leaving only unmatched users for the
			// deletion step; e.g. locals {A,B} and remotes {A} leave {B} to be deleted.
			removeUserFromList(updatedUser, localUsers);
		}

		// This must run after the loop, once every matched user has been removed from localUsers.
		deleteObsoleteLocalUsers(localUsers, listUuid);

		//set main user
		final BringUser mainUser = userDao.getMe(bringUserSettings.nordaDexUserPublicUUID());
		// The main user is found through the public UUID held in settings and is taken out of
		// syncedUsers so the accessor holds it separately. If no such user is stored, it stays
		// null and syncedUsers keeps everyone.
		if (mainUser != null) {
			removeUserFromList(mainUser, syncedUsers);
		}

		return new BringUserListAccessor(listUuid, mainUser, syncedUsers);
	}

	/**
	 * Remembers the last entry whose public UUID equals the given user's and removes it after the
	 * loop, so the list is not modified while it is being iterated.
	 */
	private void removeUserFromList(@Nullable BringUser mainUser, @NonNull List<BringUser> syncedUsers) {
		BringUser userToRemove = null;
		for (BringUser user : syncedUsers) {
			if (user.getPublicUuid().equals(mainUser.getPublicUuid())) {
				userToRemove = user;
			}
		}
		if (userToRemove != null) {
			syncedUsers.remove(userToRemove);
		}
	}

	private void updateUserPhoto(@NonNull final BringUser remoteUser, @Nullable final BringUser localUser) {
		if (shouldUpdateUserPhoto(remoteUser, localUser)) {
			bringUserService.fetchProfilePicture(remoteUser.getPublicUuid(), new BringUserService.OnFetchProfilePictureCallback() {
				@Override
				public void onSuccess(@NonNull final byte[] photoBytes) {
					final Bitmap photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
					userDao.saveProfilePicture(remoteUser, photoBitmap);
				}

				@Override
				public void onFailure(@NonNull final BringErrorCode bringErrorCode) {
					remoteUser.setPhotoPath(null);
					userDao.update(remoteUser);
				}
			});
		}
	}

	/**
	 * A blank remote photo path never triggers a fetch. Otherwise a fetch happens when the user is
	 * new, when the path differs, or when no picture is stored locally; e.g. an unchanged path
	 * with no local file still fetches.
	 */
	private boolean shouldUpdateUserPhoto(@NonNull final BringUser remoteUser, @Nullable final BringUser localUser) {
		if (StringUtils.isBlank(remoteUser.getPhotoPath())) {
			return false;
		}
		return (localUser == null) || hasPhotoPathChanged(remoteUser, localUser) || !userDao.profilePictureAvailableLocally(localUser);
	}

	private boolean hasPhotoPathChanged(@NonNull final BringUser remoteUser, @NonNull final BringUser localUser) {
		boolean photoPathChanged = !userSynchronizer.isEqual(remoteUser.getPhotoPath(), localUser.getPhotoPath());
		Timber.d("hasPhotoPathChanged: %s", photoPathChanged);
		return photoPathChanged;
	}

	@Nullable
	private BringUser getLocalUserByPublicUuid(@Nullable final String publicUuid, @NonNull final List<BringUser> localUsers) {
		if (StringUtils.isBlank(publicUuid)) {
			return null;
		}
		for (final BringUser user : localUsers) {
			if (publicUuid.equals(user.getPublicUuid())) {
				return user;
			}
		}
		return null;
	}

	/**
	 * Every remaining local user is unlinked from this list. Only users left with no link to
	 * another list are deleted, and their stored picture is removed too when they had a photo
	 * path.
	 */
	private void deleteObsoleteLocalUsers(@NonNull final List<BringUser> localUsers, @NonNull final String listUuid) {
		for (final BringUser user : localUsers) {
			listUserDao.remove(listUuid, user.getPublicUuid());
			if (!isUserOnOtherList(user, listUuid)) {
				if (user.getPhotoPath() != null) {
					profilePictureStorage.deleteBitMap(user.getPublicUuid());
				}
				userDao.delete(user);
			}
		}
	}

	/**
	 * This runs after this list's link was removed, so any remaining link row with a different
	 * list UUID means the user is kept.
	 */
	private boolean isUserOnOtherList(@NonNull final BringUser user, @NonNull final String listUuid) {
		final List<BringListUser> listUsers = listUserDao.getAllForUser(user.getPublicUuid());
		for (final BringListUser listUser : listUsers) {
			if (!listUser.getListUuid().equals(listUuid)) {
				return true;
			}
		}
		return false;
	}
}
