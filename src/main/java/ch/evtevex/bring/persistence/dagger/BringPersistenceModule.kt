package ch.evtevex.bring.persistence.dagger

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.persistence.dao.BringDatabaseOpenHelper

import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.sqlbrite2.SqlBrite

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

/**
 * Persistence dagger module.
 */
@Module
object BringPersistenceModule {

    /**
     * Injectable {@link BringDatabaseOpenHelper}: the one process-wide helper, created on first
     * use.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providesOpenDatabaseHelper(context: Context): BringDatabaseOpenHelper {
        synchronized(BringDatabaseOpenHelper.Companion) {
            // The application context keeps the shared helper from holding a short-lived context.
            val helper = BringDatabaseOpenHelper.sInstance ?: BringDatabaseOpenHelper(context.applicationContext)
            BringDatabaseOpenHelper.sInstance = helper
            return helper
        }
    }

    @Provides
    @Singleton
    @JvmStatic
    fun providesBriteDatabase(databaseOpenHelper: BringDatabaseOpenHelper): BriteDatabase {
        // Query notifications are delivered on the io scheduler; statements are not logged.
        val db: BriteDatabase = SqlBrite.Builder()
                .logger { }
                .build()
                .wrapDatabaseHelper(databaseOpenHelper, Schedulers.io())
        db.setLoggingEnabled(false)
        return db
    }

    @Provides
    @JvmStatic
    fun providesSqlLiteDatabase(databaseOpenHelper: BringDatabaseOpenHelper): SQLiteDatabase {
        // Callers get the helper's writable database handle rather than going through the
        // BriteDatabase wrapper.
        return databaseOpenHelper.writableDatabase
    }
}
