/*
 * Builds a BringNotificationDao for dependency injection. Each get call asks the database provider
 * for a database and wraps it in a new DAO.
 */
package ch.evtevex.bring.core.notifications.persistence;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringNotificationDao_Factory implements Factory<BringNotificationDao> {
  private final Provider<SQLiteDatabase> databaseProvider;

  public BringNotificationDao_Factory(Provider<SQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BringNotificationDao get() {
    return new BringNotificationDao(databaseProvider.get());
  }

  /**
   * Static creator that takes the same provider as the constructor.
   */
  public static BringNotificationDao_Factory create(Provider<SQLiteDatabase> databaseProvider) {
    return new BringNotificationDao_Factory(databaseProvider);
  }
}
