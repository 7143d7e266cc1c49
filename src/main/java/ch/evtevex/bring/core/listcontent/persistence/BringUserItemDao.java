/*
 * Reads and writes rows of the USER_BRING_ITEMS table through a database handed in at
 * construction, converting between rows and BringUserItem with a mapper it creates itself. Adding
 * deletes any row with the same key first, then inserts with conflict replacement; reading selects
 * only the key column. It can also check whether the table's schema has a section column.
 */
package ch.evtevex.bring.core.listcontent.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.listcontent.model.BringUserItem;
import ch.evtevex.bring.core.listcontent.persistence.mapper.BringUserItemMapper;

import java.util.List;

import javax.inject.Inject;

/**
 * Data Access Object for user bring items.
 */
public class BringUserItemDao {

    private final BringUserItemMapper bringUserItemMapper;
    private final SQLiteDatabase database;

    @Inject
    public BringUserItemDao(SQLiteDatabase database) {
        this.database = database;
        this.bringUserItemMapper = new BringUserItemMapper();
    }

    public List<BringUserItem> getAllUserItems() {

        // Only the key column is selected, which is all the mapper reads; the cursor is handed to
        // mapAll.
        Cursor cursor = database.rawQuery("SELECT `key` from USER_BRING_ITEMS", null);
        return bringUserItemMapper.mapAll(cursor);
    }

    public long addUserItem(BringUserItem item) {

        // Deleting by key before inserting leaves one row for this key after the call, even
        // without a unique constraint on key.
        removeUserItem(item.getItemId());

        ContentValues contentValues = bringUserItemMapper.mapToContentValues(item);
        return database.insertWithOnConflict("USER_BRING_ITEMS", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long removeUserItem(String key) {

        // Returns the number of rows deleted, zero when no row has this key.
        return database.delete("USER_BRING_ITEMS", "key=?", new String[]{
                key
        });
    }

    public boolean doesBringUserItemsTableHasASectionColumn() {
        // At most one row is fetched, only to learn the column names, which the cursor reports
        // even when the table is empty.
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s LIMIT 0,1", "USER_BRING_ITEMS"), new String[]{});

        boolean tableHasSection = cursor.getColumnIndex("section") != -1;

        cursor.close();

        return tableHasSection;
    }
}
