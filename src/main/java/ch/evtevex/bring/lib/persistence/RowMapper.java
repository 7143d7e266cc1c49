package ch.evtevex.bring.lib.persistence;

import android.database.Cursor;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Generic mapper that maps a Cursor to an object. Simplifies Cursor handling and the
 * extraction of content from a {@link Cursor}. Cursors are automatically closed by this
 * mapper.
 **/
public abstract class RowMapper<T> {

  /**
   * Map the given {@link Cursor} and return the correct typed object.
   *
   * @param cursor
   * @return the correct typed java POJO pointed at by the Cursor
   */
  public abstract T map(Cursor cursor);

  /**
   * Map all rows in the {@link Cursor} to the corresponding java objects and return them contained in a list.
   *
   * @param cursor
   * @return a list containing all resulting java objects
   */
  public List<T> mapAll(Cursor cursor) {
    List<T> data = new ArrayList<T>();
    // On an empty cursor moveToFirst fails and isAfterLast is already true, so an empty list is
    // returned. The cursor is closed afterwards and must not be used by the caller.
    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
      data.add(map(cursor));
    }
    cursor.close();
    return data;
  }

  /**
   * Map all rows in the {@link Cursor} to the corresponding java objects and return them contained in a set.
   *
   * @param cursor
   * @return a set containing all resulting java objects
   */
  public Set<T> mapAllAsSet(Cursor cursor) {
    // Rows that are equal under T's equals and hashCode collapse into one entry.
    Set<T> data = Sets.newHashSet();
    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
      data.add(map(cursor));
    }
    cursor.close();
    return data;
  }

}
