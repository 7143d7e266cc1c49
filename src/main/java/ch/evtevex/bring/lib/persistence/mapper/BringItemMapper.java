/*
 * Translates between item rows and BringItem objects. map reads key, name, specification and two
 * optional flag columns. mapToContentValues writes key, name, specification, lastModification and
 * userItem.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.persistence.RowMapper;

public class BringItemMapper extends RowMapper<BringItem> {

	@Override
	public BringItem map(Cursor cursor) {
		BringItem item = new BringItem();
		item.setKey(cursor.getString(cursor.getColumnIndex("key")));
		item.setName(cursor.getString(cursor.getColumnIndex("name")));
		item.setSpecification(cursor.getString(cursor.getColumnIndex("specification")));
		
		// getColumnIndex gives -1 for a column the query did not select, so each flag is set only
		// when its column is present and is otherwise left untouched. Only a stored 1 reads as
		// true.
		if (cursor.getColumnIndex("userItem") >= 0){
			item.setUserItem(cursor.getInt(cursor.getColumnIndex("userItem")) == 1 ? true : false);
		}
		if (cursor.getColumnIndex("newItem") >= 0){
			item.setNewItem(cursor.getInt(cursor.getColumnIndex("newItem")) == 1 ? true : false);
		}
		
		return item;
	}

	public ContentValues mapToContentValues(BringItem entity) {
		ContentValues cv = new ContentValues();
		cv.put("key", entity.getKey());
		cv.put("name", entity.getName());
		cv.put("specification", entity.getSpecification());
		// A missing modification time is stored as 0.
		cv.put("lastModification", entity.getLastModification() == null ? 0L : entity.getLastModification().getMillis());
		cv.put("userItem", entity.isUserItem() ? 1 : 0);
		return cv;
	}
}
