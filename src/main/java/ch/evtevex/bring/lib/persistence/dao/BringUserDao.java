/*
 * Reads and writes BringUser rows in the USER table, keyed by public_uuid, and keeps each user's
 * profile picture in a ProfilePictureStorage under the same UUID. get is the single-row lookup
 * that getMe and getUsers build on; it logs misses to crash reporting and returns null instead of
 * throwing. deleteAll clears both the pictures and the rows.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.lib.persistence.mapper.BringUserMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class BringUserDao
{
	private final SQLiteDatabase database;
	private final BringUserMapper mapper;
	private final ProfilePictureStorage profilePictureStorage;
	private final BringCrashReporting crashReporting;

	@Inject
	public BringUserDao(SQLiteDatabase database, ProfilePictureStorage profilePictureStorage, BringCrashReporting crashReporting)
	{
		this.database = database;
		this.profilePictureStorage = profilePictureStorage;
		this.crashReporting = crashReporting;
		this.mapper = new BringUserMapper();
	}

	public BringUser getMe(String publicUuid)
	{
		return get(publicUuid);
	}

	public List<BringUser> getAll()
	{
		String query = "SELECT public_uuid, name, email, photo_path, push_enabled, plus_expiry, plus_tryout FROM USER ORDER BY email ASC";

		return mapper.mapAll(database.rawQuery(query, new String[] {}));
	}

	public boolean profilePictureAvailableLocally(BringUser user)
	{
		return profilePictureStorage.exists(user.getPublicUuid());
	}

	public void saveProfilePicture(BringUser user, Bitmap bitmap)
	{
		profilePictureStorage.saveBitMapToStorage(user.getPublicUuid(), bitmap);
	}

	public long create(BringUser user)
	{
		// The log line is written before the insert, so it exists even if the insert fails; insert
		// returns the new row id, or -1 on error.
		crashReporting.log("creating user in DAO (publicUuid: %s)", user.getPublicUuid());

		return database.insert("USER", null, mapper.mapToContentValues(user));
	}

	public long update(BringUser user)
	{
		// The int row count is widened to long; 0 means no user had that public_uuid.
		return database.update("USER", mapper.mapToContentValues(user), "public_uuid=?", new String[] { user
				.getPublicUuid() });
	}

	public int delete(BringUser user)
	{
		return database.delete("USER", "public_uuid=?", new String[] { user.getPublicUuid() });
	}

	public int deleteAll()
	{
		// Pictures are removed first, so if the storage call throws, no rows are deleted.
		profilePictureStorage.deleteAllProfilePictures();
		return database.delete("USER", "1", null);
	}

	public BringUser get(String publicUuid)
	{
		// Null, empty or whitespace-only UUIDs return null without running a query.
		if (StringUtils.isBlank(publicUuid))
		{
			crashReporting.log("get user with null or empty publicUuid %s", publicUuid);
			return null;
		}

		String query = "SELECT public_uuid, name, email, photo_path, push_enabled, plus_expiry, plus_tryout FROM USER WHERE public_uuid=?";

		List<BringUser> user = mapper.mapAll(database.rawQuery(query, new String[] { publicUuid }));

		// If several rows match, only the first is returned.
		if (user == null || user.size() < 1)
		{
			crashReporting.log("did not find user with publicUuid %s", publicUuid);
			return null;
		}

		return user.get(0);
	}

	public List<BringUser> getUsers(List<String> publicUuids)
	{
		List<BringUser> users = new ArrayList<>();
		// Input order is kept, and blank or unknown UUIDs are skipped; for example, ["a", "", "a"]
		// with "a" stored gives two copies of that user. Duplicates are not removed, and each
		// entry costs one query.
		for (String publicUuid : publicUuids)
		{
			BringUser u = get(publicUuid);
			if (u != null)
			{
				users.add(u);
			}
		}
		return users;
	}

}
