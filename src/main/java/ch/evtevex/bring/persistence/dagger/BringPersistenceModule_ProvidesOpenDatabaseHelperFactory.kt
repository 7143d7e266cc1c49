/*
 * Supplies one shared database open helper for injection. get() takes a Context from the provider
 * and passes it to the static method, which creates the helper on the first call and returns that
 * same object on every later call.
 */
package ch.evtevex.bring.persistence.dagger

import android.content.Context

import ch.evtevex.bring.persistence.dao.BringDatabaseOpenHelper

import dagger.internal.Factory
import dagger.internal.Provider

class BringPersistenceModule_ProvidesOpenDatabaseHelperFactory(val contextProvider: Provider<Context>) : Factory<BringDatabaseOpenHelper> {

    override fun get(): BringDatabaseOpenHelper {
        return providesOpenDatabaseHelper(contextProvider.get())
    }

    companion object {

        @JvmStatic
        fun providesOpenDatabaseHelper(context: Context): BringDatabaseOpenHelper {
            // Lazily creates the single shared helper instance
            synchronized(BringDatabaseOpenHelper.Companion) {
                // The null check runs inside the lock, so two threads cannot both build a helper.
                if (BringDatabaseOpenHelper.sInstance == null) {
                    // The application context is used so the shared helper never holds a
                    // short-lived Activity context.
                    BringDatabaseOpenHelper.sInstance = BringDatabaseOpenHelper(context.applicationContext)
                }
                return BringDatabaseOpenHelper.sInstance!!
            }
        }
    }
}
