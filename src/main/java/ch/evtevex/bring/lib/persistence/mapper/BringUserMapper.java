/*
 * Converts user rows to BringUser and back, using snake_case column names. The two flags are
 * stored as integers, and plus_expiry is kept as text rather than as a millisecond count.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.persistence.RowMapper;

public class BringUserMapper extends RowMapper<BringUser> {

	@Override
	public BringUser map(Cursor cursor) {
		BringUser user = new BringUser();
		user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
		user.setName(cursor.getString(cursor.getColumnIndex("name")));
		user.setPhotoPath(cursor.getString(cursor.getColumnIndex("photo_path")));
		user.setPublicUuid(cursor.getString(cursor.getColumnIndex("public_uuid")));
		// Only a stored 1 counts as true, so 0 or any other number gives false.
		user.setPushEnabled(cursor.getInt(cursor.getColumnIndex("push_enabled")) == 1);
		user.setPlusTryOut(cursor.getInt(cursor.getColumnIndex("plus_tryout")) == 1);
		user.setPlusExpiry(cursor.getString(cursor.getColumnIndex("plus_expiry")));
		
		return user;
	}
	
	public ContentValues mapToContentValues(BringUser entity) {
		ContentValues cv = new ContentValues();
		cv.put("email", entity.getEmail());
		cv.put("name", entity.getName());
		cv.put("photo_path", entity.getPhotoPath());
		cv.put("public_uuid", entity.getPublicUuid());
		// Booleans are written as 1 for true and 0 for false, which map reads back unchanged.
		cv.put("push_enabled", entity.getPushEnabled() ? 1 : 0);
		cv.put("plus_tryout", entity.getPlusTryOut() ? 1 : 0);
		cv.put("plus_expiry", entity.getPlusExpiry());
		return cv;
	}
}
