package ch.evtevex.bring.core.dagger

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import ch.evtevex.bring.persistence.dao.DatabaseOpenHelper
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringPersistenceModule_ProvidesSqlLiteDatabaseFactory(
  @JvmField val databaseOpenHelperProvider: Provider<DatabaseOpenHelper>
) : Factory<SQLiteDatabase> {
  override fun get(): SQLiteDatabase {
    val helper: SQLiteOpenHelper = databaseOpenHelperProvider.get()
    return helper.writableDatabase
  }
}
