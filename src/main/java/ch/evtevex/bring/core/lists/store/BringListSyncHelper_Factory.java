/*
 * Builds a BringListSyncHelper from four injected providers: a local user store, a user list DAO,
 * an SQLite database and crash reporting. Each get() asks every provider for its object once and
 * passes the four into a new helper, so no helper instance is kept here.
 */
package ch.evtevex.bring.core.lists.store;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListSyncHelper_Factory implements Factory<BringListSyncHelper> {
  public final Provider<BringLocalUserStore> localUserStoreProvider;

  public final Provider<BringUserListDao> bringUserListDaoProvider;

  public final Provider<SQLiteDatabase> databaseProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * The database and crash reporting parameters are concrete module factories; they can be
   * assigned to Provider fields only because they implement Provider.
   */
  public BringListSyncHelper_Factory(Provider<BringLocalUserStore> localUserStoreProvider,
      Provider<BringUserListDao> bringUserListDaoProvider,
      BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.localUserStoreProvider = localUserStoreProvider;
    this.bringUserListDaoProvider = bringUserListDaoProvider;
    this.databaseProvider = databaseProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringListSyncHelper get() {
    // Arguments are fetched left to right, in the helper constructor's parameter order.
    return new BringListSyncHelper(localUserStoreProvider.get(), bringUserListDaoProvider.get(), databaseProvider.get(), crashReportingProvider.get());
  }
}
