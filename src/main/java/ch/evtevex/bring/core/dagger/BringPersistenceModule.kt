/*
 * Opens the app database through DatabaseOpenHelper and exposes it both as the writable
 * SQLiteDatabase and wrapped in a BriteDatabase whose query notifications run on the RxJava io
 * scheduler.
 */
package ch.evtevex.bring.core.dagger

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.persistence.dao.DatabaseOpenHelper

import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.sqlbrite2.SqlBrite

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Persistence dagger module.
 */
object BringPersistenceModule {

    /**
     * Injectable {@link DatabaseOpenHelper}.
     */
    @JvmStatic
    fun providesOpenDatabaseHelper(context: Context): DatabaseOpenHelper {
        return DatabaseOpenHelper.getInstance(context)
    }

    @JvmStatic
    fun providesBriteDatabase(databaseOpenHelper: DatabaseOpenHelper): BriteDatabase {
        val db: BriteDatabase = SqlBrite.Builder()
                .logger { message: String? -> Timber.d(message) }
                .build()
                .wrapDatabaseHelper(databaseOpenHelper, Schedulers.io())
        // Logging stays off, so the Timber logger set above receives nothing unless logging is
        // enabled later.
        db.setLoggingEnabled(false)
        return db
    }

    @JvmStatic
    fun providesSqlLiteDatabase(databaseOpenHelper: DatabaseOpenHelper): SQLiteDatabase {
        return databaseOpenHelper!!.writableDatabase
    }
}
