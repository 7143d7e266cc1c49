/*
 * Supplies BringListUserDao instances to Dagger, built from an SQLiteDatabase provider and a
 * BriteDatabase provider.
 */
package ch.evtevex.bring.core.lists.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.braze.banners.BrazeBannerApiImpl_Factory;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListUserDao_Factory implements Factory {
  public final Provider<SQLiteDatabase> databaseProvider;

  public final Provider<BriteDatabase> briteDatabaseProvider;

  /**
   * The Brite provider comes first in this signature but second in the DAO call below, so callers
   * must keep this parameter order rather than the DAO's.
   */
  public BringListUserDao_Factory(BrazeBannerApiImpl_Factory briteDatabaseProvider,
      BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider) {
    this.databaseProvider = databaseProvider;
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public final Object get() {
    return new BringListUserDao(databaseProvider.get(), briteDatabaseProvider.get());
  }
}
