/*
 * Turns one row of the old user items query into a BringUserItem, filling key, name, specification
 * and section, so the section migration can read that table before it is rebuilt.
 */
package ch.evtevex.bring.lib.migration;

import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringUserItem;
import ch.evtevex.bring.lib.persistence.RowMapper;

class BringUserItemMapperWithNameSpecificationAndSection extends RowMapper<BringUserItem> {
    @Override
    public BringUserItem map(Cursor resultSet) {
        BringUserItem bringUserItem = new BringUserItem();
        // Columns are looked up by name, so their order in the query does not matter. Each one
        // must still appear in the select list.
        bringUserItem.setKey(resultSet.getString(resultSet.getColumnIndex("key")));
        bringUserItem.setName(resultSet.getString(resultSet.getColumnIndex("name")));
        bringUserItem.setSpecification(resultSet.getString(resultSet.getColumnIndex("specification")));
        bringUserItem.setSection(resultSet.getString(resultSet.getColumnIndex("section")));
        return bringUserItem;
    }
}
