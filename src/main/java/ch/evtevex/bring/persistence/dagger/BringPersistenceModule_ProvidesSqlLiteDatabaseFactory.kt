/*
 * Provides a writable SQLiteDatabase. Each get() fetches the shared open helper from its factory
 * and returns that helper's writableDatabase.
 */
package ch.evtevex.bring.persistence.dagger

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import dagger.internal.Factory
import dagger.internal.Preconditions

class BringPersistenceModule_ProvidesSqlLiteDatabaseFactory(val databaseOpenHelperProvider: BringPersistenceModule_ProvidesOpenDatabaseHelperFactory) : Factory<SQLiteDatabase> {

    override fun get(): SQLiteDatabase {
        val helper: SQLiteOpenHelper = databaseOpenHelperProvider.get()
        val writableDatabase = helper.writableDatabase
        // If the helper ever returns null, this throws here, not at the caller.
        Preconditions.checkNotNullFromProvides(writableDatabase)
        return writableDatabase
    }
}
