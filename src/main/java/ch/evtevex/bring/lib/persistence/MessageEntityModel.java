/*
 * Describes the MESSAGE table for SQLDelight. A Creator builds row objects, and Mapper turns a
 * cursor row into one through the Factory's creator. Factory builds the two read queries, and the
 * nested compiled-statement classes do inserts, updates and the full delete. Each write class
 * compiles its SQL once against a given SQLiteDatabase, and callers must bind values before
 * running it. A message counts as active while dismissalDate is NULL or empty. Its shown fields
 * are written only while shownOnRun is still -1.
 */
package ch.evtevex.bring.lib.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface MessageEntityModel {
  /**
   * Parameters follow the MESSAGE column order, because Mapper passes cursor columns 0 to 6 in
   * this sequence; the last three may be null.
   */
  interface Creator<T extends MessageEntityModel> {
    T create(long _id, @NonNull String identifier, @NonNull String configuration, long creationDate,
        @Nullable Long shownOnRun, @Nullable Long shownOnDate,
        @Nullable Long dismissalDate);
  }

  final class Mapper<T extends MessageEntityModel> implements com.squareup.sqldelight.RowMapper<T> {
    private final MessageEntityModel.Factory<T> messageEntityModelFactory;

    public Mapper(Factory<T> messageEntityModelFactory) {
      this.messageEntityModelFactory = messageEntityModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Reads columns by position, so SELECT * must return them in the Creator's order. Columns 4
      // to 6 are checked with isNull first, so a NULL stays null instead of being read as a
      // number.
      return messageEntityModelFactory.creator.create(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
          cursor.getLong(3), cursor.isNull(4) ? null : cursor.getLong(4), cursor.isNull(5) ? null : cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getLong(6));
    }
  }

  final class Factory<T extends MessageEntityModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * A row qualifies when dismissalDate is NULL or an empty string, and results run from the
     * oldest creationDate. The query takes no arguments, hence the empty array.
     */
    public SqlDelightStatement select_all_active() {
      String sql = ""
          + "SELECT *\n"
          + "    FROM MESSAGE\n"
          + "    WHERE dismissalDate IS NULL OR dismissalDate = ''\n"
          + "    ORDER BY creationDate ASC";

      return new SqlDelightStatement(sql, new String[0], Collections.singleton("MESSAGE"));
    }

    public Mapper<T> select_all_activeMapper() {
      return new Mapper<T>(this);
    }

    /**
     * Builds a numbered placeholder whose index matches the args list. For identifier "abc" the
     * SQL reads WHERE identifier = ?1, then the ORDER BY, with args ["abc"].
     */
    public SqlDelightStatement select_by_identifier(@NonNull String identifier) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder()
          .append("SELECT *\n"
              + "    FROM MESSAGE\n"
              + "    WHERE identifier = ");
      sql.append('?').append(1);
      args.add(identifier);
      sql.append(""
          + "\n"
          + "    ORDER BY creationDate ASC");

      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("MESSAGE"));
    }

    public Mapper<T> select_by_identifierMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Update_configuration extends SqlDelightCompiledStatement.Update {
    public Update_configuration(SQLiteDatabase database) {
      super("MESSAGE", database.compileStatement(""
          + "UPDATE MESSAGE\n"
          + "    SET configuration=?,\n"
          + "    creationDate=?\n"
          + "    WHERE identifier = ?"));
    }

    /**
     * Binds by position to match the placeholders: configuration, then creationDate, then
     * identifier for the WHERE clause. Every row with that identifier gets the new pair.
     */
    public void bind(@NonNull String configuration, long creationDate, @NonNull String identifier) {
      program.bindString(1, configuration);
      program.bindLong(2, creationDate);
      program.bindString(3, identifier);
    }
  }

  final class Update_date_dismissed extends SqlDelightCompiledStatement.Update {
    public Update_date_dismissed(SQLiteDatabase database) {
      super("MESSAGE", database.compileStatement(""
          + "UPDATE MESSAGE\n"
          + "    SET dismissalDate=?\n"
          + "    WHERE identifier = ?"));
    }

    /**
     * Passing null binds NULL, which makes the message active again for select_all_active; a
     * number marks it dismissed.
     */
    public void bind(@Nullable Long dismissalDate, @NonNull String identifier) {
      if (dismissalDate == null) {
        program.bindNull(1);
      } else {
        program.bindLong(1, dismissalDate);
      }
      program.bindString(2, identifier);
    }
  }

  final class Update_shown_on_run extends SqlDelightCompiledStatement.Update {
    public Update_shown_on_run(SQLiteDatabase database) {
      // The condition shownOnRun = -1 limits the write to rows not yet marked. A second call for
      // the same identifier changes nothing, so the first values stay.
      super("MESSAGE", database.compileStatement(""
          + "UPDATE MESSAGE\n"
          + "    SET shownOnRun=?,\n"
          + "    shownOnDate=?\n"
          + "    WHERE\n"
          + "        identifier = ?\n"
          + "        AND shownOnRun = -1"));
    }

    public void bind(@Nullable Long shownOnRun, @Nullable Long shownOnDate, @NonNull String identifier) {
      if (shownOnRun == null) {
        program.bindNull(1);
      } else {
        program.bindLong(1, shownOnRun);
      }
      if (shownOnDate == null) {
        program.bindNull(2);
      } else {
        program.bindLong(2, shownOnDate);
      }
      program.bindString(3, identifier);
    }
  }

  final class Insert_row extends SqlDelightCompiledStatement.Insert {
    public Insert_row(SQLiteDatabase database) {
      super("MESSAGE", database.compileStatement(""
          + "INSERT INTO MESSAGE(identifier, configuration, creationDate)\n"
          + "    VALUES (?, ?, ?)"));
    }

    public void bind(@NonNull String identifier, @NonNull String configuration, long creationDate) {
      program.bindString(1, identifier);
      program.bindString(2, configuration);
      program.bindLong(3, creationDate);
    }
  }

  /**
   * Removes every MESSAGE row; it has no parameters, so there is no bind method.
   */
  final class Delete_all extends SqlDelightCompiledStatement.Delete {
    public Delete_all(SQLiteDatabase database) {
      super("MESSAGE", database.compileStatement(""
          + "DELETE\n"
          + "    FROM MESSAGE"));
    }
  }
}
