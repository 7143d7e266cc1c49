/*
 * Provides the app's database objects as singletons: one DatabaseOpenHelper obtained from the
 * Context, then from that helper a reactive BriteDatabase and the plain SQLiteDatabase.
 */
package ch.evtevex.bring.core.injection

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.lib.persistence.DatabaseOpenHelper

import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.sqlbrite2.SqlBrite

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import timber.log.Timber

/**
 * complete = false lets Context come from another module, and library = true lets these bindings
 * go unused without error.
 */
@Module(
        library = true,
        complete = false
)
class BringPersistenceModule {

	@Provides
	@Singleton
	fun providesOpenDatabaseHelper(context: Context): DatabaseOpenHelper {
		return DatabaseOpenHelper.getInstance(context)
	}

	@Provides
	@Singleton
	fun providesBriteDatabase(databaseOpenHelper: DatabaseOpenHelper): BriteDatabase {
		val sqlBrite = SqlBrite.Builder()
				.logger { message -> Timber.d(message) }
				.build()

		// Query notifications run on the IO scheduler; logging is switched off, so the Timber
		// logger above stays silent until logging is enabled again.
		val db = sqlBrite.wrapDatabaseHelper(databaseOpenHelper, Schedulers.io())
		db.setLoggingEnabled(false)

		return db
	}

	@Provides
	@Singleton
	fun providesSqlLiteDatabase(databaseOpenHelper: DatabaseOpenHelper): SQLiteDatabase {
		return databaseOpenHelper.writableDatabase
	}
}
