/*
 * Converts user list rows to BringUserList and back. map reads listUuid, listName and listTheme
 * from the current row, and mapToContentValues writes the same three columns, so each value
 * round-trips unchanged.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.persistence.RowMapper;

public class UserListMapper extends RowMapper<BringUserList> {

	@Override
	public BringUserList map(Cursor cursor) {
		BringUserList entity = new BringUserList();
		entity.setListUuid(cursor.getString(cursor.getColumnIndex("listUuid")));
		entity.setListName(cursor.getString(cursor.getColumnIndex("listName")));
		entity.setListTheme(cursor.getString(cursor.getColumnIndex("listTheme")));
		return entity;
	}

	public ContentValues mapToContentValues(BringUserList entity) {
		ContentValues cv = new ContentValues();
		cv.put("listUuid", entity.getListUuid());
		cv.put("listName", entity.getListName());
		cv.put("listTheme", entity.getListTheme());
		return cv;
	}

}
