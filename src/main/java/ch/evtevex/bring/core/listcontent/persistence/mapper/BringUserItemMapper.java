/*
 * Converts between USER_BRING_ITEMS rows and BringUserItem using only the key column in both
 * directions: rows become items built from their key, items become ContentValues with their item
 * id under key.
 */
package ch.evtevex.bring.core.listcontent.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.core.listcontent.model.BringUserItem;
import ch.evtevex.bring.persistence.dao.RowMapper;

public class BringUserItemMapper extends RowMapper<BringUserItem> {

    @Override
    public BringUserItem mapWithoutClosing(Cursor cursor) {

        // The cursor must contain a key column; getColumnIndex returns -1 otherwise and reading
        // that index throws.
        BringUserItem item = new BringUserItem(cursor.getString(cursor.getColumnIndex("key")));

        return item;
    }

    public ContentValues mapToContentValues(BringUserItem item) {

        ContentValues values = new ContentValues();
        values.put("key", item.getItemId());
        return values;
    }

}
