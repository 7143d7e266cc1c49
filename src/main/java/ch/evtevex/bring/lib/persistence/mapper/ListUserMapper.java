/*
 * Maps the link rows between a list and a user to BringListUser, which holds a list uuid and a
 * public user uuid. It maps them back into ContentValues with the same two columns.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringListUser;
import ch.evtevex.bring.lib.persistence.RowMapper;

public class ListUserMapper extends RowMapper<BringListUser> {

	@Override
	public BringListUser map(Cursor cursor) {
		return new BringListUser(cursor.getString(cursor.getColumnIndex("listUuid")), 
				cursor.getString(cursor.getColumnIndex("publicUserUuid")));
	}

	public ContentValues mapToContentValues(BringListUser entity) {
		ContentValues cv = new ContentValues();
		cv.put("listUuid", entity.getListUuid());
		cv.put("publicUserUuid", entity.getPublicUuid());
		return cv;
	}

}
