package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.persistence.dao.DatabaseOpenHelper
import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.sqlbrite2.SqlBrite
import dagger.internal.Factory
import io.reactivex.schedulers.Schedulers
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringPersistenceModule_ProvidesBriteDatabaseFactory(
  @JvmField val databaseOpenHelperProvider: Provider<DatabaseOpenHelper>
) : Factory<BriteDatabase> {
  override fun get(): BriteDatabase {
    val helper = databaseOpenHelperProvider.get()
    val database = SqlBrite.Builder()
        .logger { }
        .build()
        .wrapDatabaseHelper(helper, Schedulers.io())
    database.setLoggingEnabled(false)
    return database
  }
}
