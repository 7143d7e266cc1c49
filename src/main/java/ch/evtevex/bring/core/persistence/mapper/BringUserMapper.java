/*
 * Converts between a database row and a BringUser in both directions: map reads one cursor row
 * into a new user, and mapToContentValues builds the column/value pairs to write one back. Both
 * methods use the same seven column names, so renaming a column means changing both together.
 */
package ch.evtevex.bring.core.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.core.model.BringUser;
import ch.evtevex.bring.persistence.dao.RowMapper;

public class BringUserMapper extends RowMapper<BringUser> {

	@Override
	public BringUser map(Cursor cursor) {
		BringUser user = new BringUser();
		user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
		user.setName(cursor.getString(cursor.getColumnIndex("name")));
		user.setPhotoPath(cursor.getString(cursor.getColumnIndex("photo_path")));
		user.setPublicUuid(cursor.getString(cursor.getColumnIndex("public_uuid")));
		// Booleans are stored as integers, and only the value 1 reads as true, so 0 or any other
		// number gives false.
		user.setPushEnabled(1 == cursor.getInt(cursor.getColumnIndex("push_enabled")));
		user.setPlusTryOut(1 == cursor.getInt(cursor.getColumnIndex("plus_tryout")));
		user.setPlusExpiry(cursor.getString(cursor.getColumnIndex("plus_expiry")));
		return user;
	}

	public ContentValues mapToContentValues(BringUser bringUser) {
		ContentValues cv = new ContentValues();
		cv.put("email", bringUser.getEmail());
		cv.put("name", bringUser.getName());
		cv.put("photo_path", bringUser.getPhotoPath());
		cv.put("public_uuid", bringUser.getPublicUuid());
		// Writes 1 for true and 0 for false, which matches the read in map.
		cv.put("push_enabled", bringUser.getPushEnabled() ? 1 : 0);
		cv.put("plus_tryout", bringUser.getPlusTryOut() ? 1 : 0);
		cv.put("plus_expiry", bringUser.getPlusExpiry());
		return cv;
	}
}
