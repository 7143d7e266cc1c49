/*
 * Reads an old-format user item row, with key, name, specification and section columns, into a
 * BringUserItemOld; it overrides map rather than mapWithoutClosing.
 */
package ch.evtevex.bring.core.migration;

import android.database.Cursor;

import ch.evtevex.bring.core.listcontent.model.BringUserItemOld;
import ch.evtevex.bring.persistence.dao.RowMapper;

class BringUserItemMapperWithNameSpecificationAndSection extends RowMapper<BringUserItemOld> {

    @Override
    public BringUserItemOld map(Cursor cursor) {

        BringUserItemOld bringUserItem = new BringUserItemOld();

        bringUserItem.setKey(cursor.getString(cursor.getColumnIndex("key")));
        bringUserItem.setName(cursor.getString(cursor.getColumnIndex("name")));
        bringUserItem.setSpecification(cursor.getString(cursor.getColumnIndex("specification")));
        // Each of the four columns must be present in the cursor: a missing one yields index -1
        // from getColumnIndex, and reading that index throws.
        bringUserItem.setSection(cursor.getString(cursor.getColumnIndex("section")));

        return bringUserItem;
    }
}
