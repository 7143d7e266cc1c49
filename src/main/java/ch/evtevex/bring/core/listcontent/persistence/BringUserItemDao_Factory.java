/*
 * Dagger factory that creates a new BringUserItemDao on every get, passing it the SQLiteDatabase
 * obtained from the stored provider at that moment.
 */
package ch.evtevex.bring.core.listcontent.persistence;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringUserItemDao_Factory implements Factory<BringUserItemDao> {
  private final Provider<SQLiteDatabase> databaseProvider;

  public BringUserItemDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BringUserItemDao get() {
    // The provider is only consulted here, not when the factory is built.
    return new BringUserItemDao(databaseProvider.get());
  }

  public static BringUserItemDao_Factory create(Provider<SQLiteDatabase> databaseProvider) {
    return new BringUserItemDao_Factory(databaseProvider);
  }
}
