/*
 * Creates a BringListDao by pulling a SQLiteDatabase and a BriteDatabase from two providers when
 * get() runs, and builds a new DAO on each call.
 */
package ch.evtevex.bring.core.listcontent.persistence;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.braze.banners.BrazeBannerApiImpl_Factory;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListDao_Factory implements Factory<BringListDao> {
  public final Provider<SQLiteDatabase> databaseProvider;

  public final Provider<BriteDatabase> briteDatabaseProvider;

  /**
   * The BriteDatabase provider comes first in this parameter list, but get() passes the
   * SQLiteDatabase first. Each order has to keep matching its own caller.
   */
  public BringListDao_Factory(BrazeBannerApiImpl_Factory briteDatabaseProvider,
      BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider) {
    this.databaseProvider = databaseProvider;
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public BringListDao get() {
    return new BringListDao(
        databaseProvider.get(),
        briteDatabaseProvider.get());
  }
}
