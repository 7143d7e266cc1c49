/*
 * One factory class stands in for two, picked by classId: 0 builds a BringUserListDao from an
 * SQLiteDatabase, and every other value builds a BringListActivitystreamService from the Retrofit
 * service.
 */
package ch.evtevex.bring.core.lists.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.listactivitystream.dagger.BringListActivitystreamModule_ProvidesRetrofitBringListActivitystreamServiceFactory;
import ch.evtevex.bring.listactivitystream.data.rest.retrofit.BringRetrofitListActivitystreamService;
import ch.evtevex.bring.listactivitystream.data.service.BringListActivitystreamService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringUserListDao_Factory implements Factory {
  // Selects which of the merged factories this instance acts as.
  public final int classId;

  public final Provider databaseProvider;

  /**
   * The supplied factory must fit classId: for any non-zero id it has to be the Retrofit
   * activitystream module factory, or the cast in get() throws ClassCastException.
   */
  public BringUserListDao_Factory(Factory factory, int classId) {
    this.classId = classId;
    this.databaseProvider = factory;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        return new BringUserListDao((SQLiteDatabase) databaseProvider.get());
      default:
        return new BringListActivitystreamService((BringRetrofitListActivitystreamService) ((BringListActivitystreamModule_ProvidesRetrofitBringListActivitystreamServiceFactory) databaseProvider).get());
    }
  }
}
