/*
 * Builds a BringMessageDao from the SQLBrite wrapper and the raw SQLite database, both resolved
 * from their providers on each get() call.
 */
package ch.evtevex.bring.misc.messages.persistence;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.braze.banners.BrazeBannerApiImpl_Factory;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringMessageDao_Factory implements Factory {
  public final Provider<BriteDatabase> briteDatabaseProvider;

  public final Provider<SQLiteDatabase> databaseProvider;

  public BringMessageDao_Factory(BrazeBannerApiImpl_Factory briteDatabaseProvider,
      BringPersistenceModule_ProvidesSqlLiteDatabaseFactory database) {
    this.briteDatabaseProvider = briteDatabaseProvider;
    this.databaseProvider = database;
  }

  @Override
  public Object get() {
    BriteDatabase briteDatabase = briteDatabaseProvider.get();
    SQLiteDatabase database = databaseProvider.get();
    // The fields list the Brite database first, but the DAO constructor takes the SQLite database
    // first, so the order is reversed here.
    return new BringMessageDao(database, briteDatabase);
  }
}
