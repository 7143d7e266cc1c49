/*
 * Assembles a BringListUserSyncHelper from six dependencies: the user and list user DAOs, user
 * settings, the user service, profile picture storage and the database. get asks each provider
 * once, in constructor order, and passes the results by position, so the argument order must match
 * the helper's constructor. The factory holds no built helper, and every get call builds a new
 * one.
 */
package ch.evtevex.bring.core.user.store;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao;
import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage;
import ch.evtevex.bring.core.user.persistence.dao.BringUserDao;
import ch.evtevex.bring.core.user.rest.service.BringUserService;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListUserSyncHelper_Factory implements Factory {
  public final Provider<BringUserDao> userDaoProvider;

  public final Provider<BringListUserDao> listUserDaoProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringUserService> bringUserServiceProvider;

  public final Provider<ProfilePictureStorage> profilePictureStorageProvider;

  public final Provider<SQLiteDatabase> databaseProvider;

  /**
   * Only the database arrives as a concrete module factory. The other five are raw Providers
   * assigned unchecked to typed fields, so a type mismatch surfaces as ClassCastException in get
   * rather than here.
   */
  public BringListUserSyncHelper_Factory(Provider userDaoProvider,
      Provider listUserDaoProvider,
      Provider bringUserSettingsProvider,
      Provider bringUserServiceProvider,
      Provider profilePictureStorageProvider,
      BringPersistenceModule_ProvidesSqlLiteDatabaseFactory databaseProvider) {
    this.userDaoProvider = userDaoProvider;
    this.listUserDaoProvider = listUserDaoProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringUserServiceProvider = bringUserServiceProvider;
    this.profilePictureStorageProvider = profilePictureStorageProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // If any provider throws, the later providers are not asked and no helper is built.
    BringUserDao userDao = userDaoProvider.get();
    BringListUserDao listUserDao = listUserDaoProvider.get();
    BringUserSettings bringUserSettings = bringUserSettingsProvider.get();
    BringUserService bringUserService = bringUserServiceProvider.get();
    ProfilePictureStorage profilePictureStorage = profilePictureStorageProvider.get();
    SQLiteDatabase database = databaseProvider.get();
    return new BringListUserSyncHelper(userDao, listUserDao, bringUserSettings, bringUserService, profilePictureStorage, database);
  }
}
