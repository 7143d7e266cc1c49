/*
 * Reads and writes BringUserItem rows through a single key column. map fills only the key from the
 * current row, and mapToContentValues puts only the key into the values.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringUserItem;
import ch.evtevex.bring.lib.persistence.RowMapper;

public class BringUserItemMapper extends RowMapper<BringUserItem> {

	@Override
	public BringUserItem map(Cursor cursor) {
		BringUserItem item = new BringUserItem();
		item.setKey(cursor.getString(cursor.getColumnIndex("key")));
		item.setKey(cursor.getString(cursor.getColumnIndex("key")));
		return item;
	}
	
	public ContentValues mapToContentValues(BringUserItem entity) {
		ContentValues cv = new ContentValues();
		cv.put("key", entity.getKey());
		return cv;
	}
}
