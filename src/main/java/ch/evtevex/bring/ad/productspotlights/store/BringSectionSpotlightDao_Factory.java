/*
 * Builds a BringSectionSpotlightDao on each get() from a plain SQLiteDatabase and a BriteDatabase,
 * fetching both anew from their providers. The constructor takes the BriteDatabase source first
 * and the persistence module's SQLiteDatabase factory second, while get() passes them in the
 * opposite order, so callers must follow the parameter list.
 */
package ch.evtevex.bring.ad.productspotlights.store;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.braze.banners.BrazeBannerApiImpl_Factory;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSectionSpotlightDao_Factory implements Factory {
  public final Provider<SQLiteDatabase> databaseProvider;

  public final Provider<BriteDatabase> briteDatabaseProvider;

  public BringSectionSpotlightDao_Factory(
      BrazeBannerApiImpl_Factory briteDatabaseProvider,
      BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider) {
    this.databaseProvider = databaseProvider;
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public final Object get() {
    return new BringSectionSpotlightDao(databaseProvider.get(), briteDatabaseProvider.get());
  }
}
