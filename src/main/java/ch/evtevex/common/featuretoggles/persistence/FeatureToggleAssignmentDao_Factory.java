/*
 * Creates a FeatureToggleAssignmentDao from an SQLite database and a Moshi instance, both
 * requested from module factories each time get() runs.
 */
package ch.evtevex.common.featuretoggles.persistence;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.networking.moshi.BringMoshiModule_ProvidesMoshiFactory;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureToggleAssignmentDao_Factory implements Factory {
  /**
   * Stored as the concrete module factory type rather than a Provider, so the cast in get() is
   * what narrows its result to SQLiteDatabase. The Moshi factory, by contrast, is widened to
   * Provider<Moshi>.
   */
  public final BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider;

  public final Provider<Moshi> moshiProvider;

  public FeatureToggleAssignmentDao_Factory(BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider,
      BringMoshiModule_ProvidesMoshiFactory moshiProvider) {
    this.databaseProvider = databaseProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final Object get() {
    return new FeatureToggleAssignmentDao((SQLiteDatabase) databaseProvider.get(), moshiProvider.get());
  }
}
