/*
 * Describes the RECOMMENDATIONS table for SQLDelight, where each row holds a recommendations
 * string for one pair of listUuid and articleLanguage. Factory builds the read statements, and
 * Mapper converts each cursor row through the Factory's creator. The nested compiled classes
 * insert, update and delete rows. Every keyed query and write takes that same pair, so a row is
 * chosen by both fields together. Values are bound first, then the statement is run.
 */
package ch.evtevex.bring.lib.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface RecommendationsModel {
  interface Creator<T extends RecommendationsModel> {
    T create(long _id, @NonNull String listUuid, @NonNull String articleLanguage, @NonNull String recommendations);
  }

  final class Mapper<T extends RecommendationsModel> implements com.squareup.sqldelight.RowMapper<T> {
    private final RecommendationsModel.Factory<T> recommendationsModelFactory;

    public Mapper(Factory<T> recommendationsModelFactory) {
      this.recommendationsModelFactory = recommendationsModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Reads columns by position 0 to 3, in the Creator's order, so SELECT * must return them
      // that way. No column is checked for NULL.
      return recommendationsModelFactory.creator.create(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
          cursor.getString(3));
    }
  }

  final class Factory<T extends RecommendationsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Returns every row sorted by listUuid, so the rows of one list sit together.
     */
    public SqlDelightStatement select_all() {
      String sql = ""
          + "SELECT *\n"
          + "    FROM RECOMMENDATIONS ORDER BY listUuid";

      return new SqlDelightStatement(sql, new String[0], Collections.singleton("RECOMMENDATIONS"));
    }

    public Mapper<T> select_allMapper() {
      return new Mapper<T>(this);
    }

    /**
     * Placeholders ?1 and ?2 line up with the args list. listUuid "L" and language "de" give WHERE
     * listUuid = ?1 and articleLanguage = ?2 with args ["L", "de"].
     */
    public SqlDelightStatement select_by_list_and_articleLanguage(@NonNull String listUuid,
        @NonNull String articleLanguage) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder()
          .append("SELECT *\n"
              + "    FROM RECOMMENDATIONS\n"
              + "    WHERE listUuid = ");
      sql.append('?').append(1);
      args.add(listUuid);
      sql.append(" and articleLanguage = ");
      sql.append('?').append(2);
      args.add(articleLanguage);

      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("RECOMMENDATIONS"));
    }

    /**
     * Mapper for select_by_list_and_articleLanguage; its rows share the column layout of
     * select_all.
     */
    public Mapper<T> select_by_listMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Update_row extends SqlDelightCompiledStatement.Update {
    public Update_row(SQLiteDatabase database) {
      super("RECOMMENDATIONS", database.compileStatement(""
          + "UPDATE RECOMMENDATIONS\n"
          + "    SET recommendations = ?\n"
          + "    where listUuid = ? and articleLanguage = ?"));
    }

    /**
     * Replaces the recommendations text of the row that matches both listUuid and articleLanguage.
     * Binding follows the SQL: the SET value first, then the two WHERE values.
     */
    public void bind(@NonNull String recommendations, @NonNull String listUuid, @NonNull String articleLanguage) {
      program.bindString(1, recommendations);
      program.bindString(2, listUuid);
      program.bindString(3, articleLanguage);
    }
  }

  final class Insert_row extends SqlDelightCompiledStatement.Insert {
    public Insert_row(SQLiteDatabase database) {
      super("RECOMMENDATIONS", database.compileStatement(""
          + "INSERT INTO RECOMMENDATIONS(listUuid, articleLanguage, recommendations)\n"
          + "    VALUES (?, ?, ?)"));
    }

    public void bind(@NonNull String listUuid, @NonNull String articleLanguage, @NonNull String recommendations) {
      program.bindString(1, listUuid);
      program.bindString(2, articleLanguage);
      program.bindString(3, recommendations);
    }
  }

  /**
   * The filter uses both listUuid and articleLanguage, so only that language's row of the list is
   * removed.
   */
  final class Delete_by_list extends SqlDelightCompiledStatement.Delete {
    public Delete_by_list(SQLiteDatabase database) {
      super("RECOMMENDATIONS", database.compileStatement(""
          + "DELETE\n"
          + "    FROM RECOMMENDATIONS\n"
          + "    WHERE listUuid = ? and articleLanguage = ?"));
    }

    public void bind(@NonNull String listUuid, @NonNull String articleLanguage) {
      program.bindString(1, listUuid);
      program.bindString(2, articleLanguage);
    }
  }

  final class Delete_all extends SqlDelightCompiledStatement.Delete {
    public Delete_all(SQLiteDatabase database) {
      super("RECOMMENDATIONS", database.compileStatement(""
          + "DELETE\n"
          + "    FROM RECOMMENDATIONS"));
    }
  }
}
