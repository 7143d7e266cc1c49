/*
 * Makes a new BringBundleDao on each get call and hands it the SQLiteDatabase that the stored
 * provider returns at that moment.
 */
package ch.evtevex.bring.bundles.common.persistence;

import android.database.sqlite.SQLiteDatabase;

import javax.inject.Provider;

public final class BringBundleDao_Factory implements Provider<BringBundleDao> {
  public final Provider<SQLiteDatabase> databaseProvider;

  public BringBundleDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BringBundleDao get() {
    return new BringBundleDao(databaseProvider.get());
  }
}
