/*
 * Persists users in the USER table and hands their profile pictures to ProfilePictureStorage,
 * keyed by public uuid in both places. A single lookup refuses a blank uuid and logs misses to
 * crash reporting before returning null. Batch lookups reuse the single lookup and drop users that
 * are not found. Deleting all users also deletes every stored profile picture file first.
 */
package ch.evtevex.bring.core.persistence.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import ch.evtevex.bring.core.model.BringUser;
import ch.evtevex.bring.core.persistence.ProfilePictureStorage;
import ch.evtevex.bring.core.persistence.mapper.BringUserMapper;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BringUserDao {

	private final SQLiteDatabase database;
	private final ProfilePictureStorage profilePictureStorage;
	private final BringUserMapper mapper;
	private final BringCrashReporting crashReporting;

	@Inject
	public BringUserDao(SQLiteDatabase database, ProfilePictureStorage profilePictureStorage, BringCrashReporting crashReporting) {
		this.database = database;
		this.profilePictureStorage = profilePictureStorage;
		this.crashReporting = crashReporting;
		mapper = new BringUserMapper();
	}

	public BringUser getMe(String myPublicUuid) {
		// Same lookup as get; the current user gets no special handling.
		return get(myPublicUuid);
	}

	public List<BringUser> getAll() {
		Cursor cursor = database
				.rawQuery("SELECT public_uuid, name, email, photo_path, push_enabled, plus_expiry, plus_tryout FROM USER ORDER BY email ASC", new String[0]);
		return mapper.mapAll(cursor);
	}

	public boolean profilePictureAvailableLocally(BringUser user) {
		return profilePictureStorage.exists(user.getPublicUuid());
	}

	public void saveProfilePicture(BringUser user, Bitmap profilePicture) {
		profilePictureStorage.saveBitMapToStorage(user.getPublicUuid(), profilePicture);
	}

	public long create(BringUser user) {
		crashReporting.log("creating user in DAO (publicUuid: %s)", user.getPublicUuid());
		// Returns the new row id, or -1 if the insert fails.
		return database.insert("USER", null, mapper.mapToContentValues(user));
	}

	public long update(BringUser user) {
		// Matches by public uuid and returns the number of updated rows. An unknown user gives 0,
		// and no row is inserted.
		return database.update("USER", mapper.mapToContentValues(user), "public_uuid=?", new String[]{user.getPublicUuid()});
	}

	public int delete(BringUser user) {
		// Removes only the row; the user's picture file stays on disk.
		return database.delete("USER", "public_uuid=?", new String[]{user.getPublicUuid()});
	}

	public int deleteAll() {
		// Picture files are cleared before the rows. The "1" where clause makes delete report how
		// many rows it removed.
		profilePictureStorage.deleteAllProfilePictures();
		return database.delete("USER", "1", null);
	}

	public BringUser get(String userPublicUuid) {
		if (StringUtils.isBlank(userPublicUuid)) {
			crashReporting.log("get user with null or empty publicUuid %s", userPublicUuid);
			return null;
		}
		Cursor cursor = database.rawQuery(
				"SELECT public_uuid, name, email, photo_path, push_enabled, plus_expiry, plus_tryout FROM USER WHERE public_uuid=?", new String[]{userPublicUuid});
		List<BringUser> users = mapper.mapAll(cursor);
		if (users.size() < 1) {
			crashReporting.log("did not find user with publicUuid %s", userPublicUuid);
			return null;
		}
		// If several rows match, only the first is returned.
		return users.get(0);
	}

	public List<BringUser> getUsers(List<String> publicUuids) {
		List<BringUser> result = new ArrayList<>();
		// Each uuid runs its own query. Blank or unknown uuids are skipped, so the result can be
		// shorter than the input, and duplicate uuids yield duplicate users.
		for (String publicUuid : publicUuids) {
			BringUser user = get(publicUuid);
			if (user != null) {
				result.add(user);
			}
		}
		return result;
	}
}
