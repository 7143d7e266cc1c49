/*
 * Creates the "bring" SQLite database at schema version 51 and provides check-first schema helpers
 * for upgrades. onCreate runs the Bring table statements and then the common feature toggle table
 * in one transaction, so a failing statement leaves no partial schema. addColumn and createTable
 * inspect the current schema and run their SQL and follow-up work only when the column or table is
 * missing.
 */
package ch.evtevex.common.persistence.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import ch.evtevex.bring.persistence.dao.BringDatabaseOpenHelper
import timber.log.Timber

abstract class DatabaseOpenHelper(context: Context) :
    SQLiteOpenHelper(context, "bring", null, 51) {

    private val commonTableCreationStatements = arrayOf(
        "CREATE TABLE FEATURE_TOGGLE_ASSIGNMENTS ( id integer PRIMARY KEY AUTOINCREMENT, toggleId varchar(255) NOT NULL, featureId varchar(255) NOT NULL, featureScope varchar(255) NOT NULL, toggleStateId VARCHAR(255),  toggleStateName VARCHAR(255),  tracking TEXT,  assignment TEXT,  payload TEXT);"
    )

    override fun onCreate(db: SQLiteDatabase) {
        Timber.i("creating fresh database")
        db.beginTransaction()
        try {
            // Bring statements run before the common ones, in array order.
            val tableCreationStatements = BringDatabaseOpenHelper.ACTIVE_TABLE_CREATE_STATEMENTS + commonTableCreationStatements
            tableCreationStatements.forEach { db.execSQL(it) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

}

internal inline fun SQLiteDatabase.addColumn(
    helper: BringDatabaseOpenHelper,
    table: String,
    newColumn: String,
    alterSql: String,
    crossinline otherSqlStmt: (db: SQLiteDatabase) -> Unit = { },
) {
    // This query is used only for its column layout; even an empty table reports its columns, so
    // -1 means the column is absent.
    val cursor = rawQuery("SELECT * FROM $table LIMIT 0,1;", emptyArray())

    val columnIndex = cursor.getColumnIndex(newColumn)
    if (columnIndex == -1) {
        execSQL(alterSql)
        otherSqlStmt.invoke(this)
    }
    cursor.close()
}

internal inline fun SQLiteDatabase.createTable(table: String, createSql: String, crossinline sqlStmts: () -> Unit = {}) {
    val cursor = rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?;", arrayOf(table))
    // Zero matching rows in sqlite_master means no such table, so createSql and sqlStmts run only
    // when the table is missing.
    if (cursor.count == 0) {
        execSQL(createSql)
        sqlStmts.invoke()
    }
    cursor.close()
}

internal fun SQLiteDatabase.dropTable(table: String) {
    execSQL("DROP TABLE $table")
}
