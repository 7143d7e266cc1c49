/*
 * Supplies BringPendingAttributeChangeRequestDao instances backed by a single SQLiteDatabase. The
 * database is fetched from the persistence module's provider only when get() is called, and each
 * call builds a new DAO.
 */
package ch.evtevex.bring.core.listcontent.persistence;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringPendingAttributeChangeRequestDao_Factory implements Factory<BringPendingAttributeChangeRequestDao> {
  public final Provider<SQLiteDatabase> databaseProvider;

  public BringPendingAttributeChangeRequestDao_Factory(
      BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BringPendingAttributeChangeRequestDao get() {
    return new BringPendingAttributeChangeRequestDao(databaseProvider.get());
  }
}
