/*
 * Builds a BriteDatabase on request. Each get() fetches the open helper from its provider and
 * wraps it with SqlBrite, so queries are observed on RxJava's io scheduler.
 */
package ch.evtevex.bring.persistence.dagger

import ch.evtevex.bring.persistence.dao.BringDatabaseOpenHelper

import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.sqlbrite2.SqlBrite

import io.reactivex.schedulers.Schedulers

import javax.inject.Provider

class BringPersistenceModule_ProvidesBriteDatabaseFactory(
    databaseOpenHelper: Provider<BringDatabaseOpenHelper>
) : Provider<Any> {
    @JvmField
    val databaseOpenHelperProvider: Provider<BringDatabaseOpenHelper> = databaseOpenHelper

    override fun get(): Any {
        val openHelper = databaseOpenHelperProvider.get()
        // The logger does nothing, and logging is also switched off on the built database.
        val database: BriteDatabase =
                SqlBrite.Builder()
                    .logger { }
                    .build()
                    .wrapDatabaseHelper(openHelper, Schedulers.io())
        return database.apply {
            setLoggingEnabled(false)
        }
    }
}
