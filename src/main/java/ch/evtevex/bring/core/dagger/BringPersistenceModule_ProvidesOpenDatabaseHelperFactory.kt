package ch.evtevex.bring.core.dagger

import android.content.Context
import ch.evtevex.bring.persistence.dao.DatabaseOpenHelper
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringPersistenceModule_ProvidesOpenDatabaseHelperFactory(
  @JvmField val contextProvider: Provider<Context>
) : Factory<DatabaseOpenHelper> {
  override fun get(): DatabaseOpenHelper = providesOpenDatabaseHelper(contextProvider.get())

  companion object {
    // Lazily creates the shared helper instance, bound to the application context
    @JvmStatic
    fun providesOpenDatabaseHelper(context: Context): DatabaseOpenHelper {
      synchronized(DatabaseOpenHelper.Companion) {
        if (DatabaseOpenHelper.sInstance == null) {
          DatabaseOpenHelper.sInstance = DatabaseOpenHelper(context.applicationContext)
        }
        return DatabaseOpenHelper.sInstance!!
      }
    }
  }
}
