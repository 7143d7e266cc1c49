/*
 * Supplies BringSectionRestrictionDao objects for Dagger, each backed by the SQLiteDatabase
 * returned by the persistence module's database factory.
 */
package ch.evtevex.bring.core.sections;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSectionRestrictionDao_Factory
    implements Factory {
  public final Provider<SQLiteDatabase> sqLiteDatabaseProvider;

  public BringSectionRestrictionDao_Factory(
      BringPersistenceModule_ProvidesSqlLiteDatabaseFactory sqLiteDatabaseProvider) {
    this.sqLiteDatabaseProvider = sqLiteDatabaseProvider;
  }

  @Override
  public final Object get() {
    // A new DAO is built on every call. Whether DAOs share one database object depends on that
    // factory.
    return new BringSectionRestrictionDao(sqLiteDatabaseProvider.get());
  }
}
