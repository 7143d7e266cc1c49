/*
 * Assembles a BringLocalUserStore from ten dependencies: the user service, user and list user
 * DAOs, settings, authentication, list user syncing, location, two further wrapper objects and
 * profile picture storage. Each get asks all ten providers once, in constructor order, and builds
 * a new store without keeping it. Two inputs arrive as concrete factories, the sync helper factory
 * and the location manager factory. The rest are raw Providers stored unchecked in typed fields.
 */
package ch.evtevex.bring.core.user.store;

import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao;
import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage;
import ch.evtevex.bring.core.user.persistence.dao.BringUserDao;
import ch.evtevex.bring.core.user.rest.service.BringUserService;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.location.BringLocationManager_Factory;
import ch.evtevex.bring.security.account.BringAuthenticationManager;
import ch.evtevex.common.braze.BrazeManager;
import ch.evtevex.common.tracking.model.AppsFlyerWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalUserStore_Factory implements Factory {
  public final Provider<BringUserService> bringUserServiceProvider;

  public final Provider<BringUserDao> userDaoProvider;

  public final Provider<BringListUserDao> listUserDaoProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringAuthenticationManager> authenticatorManagerProvider;

  /**
   * Backed by a BringListUserSyncHelper_Factory, whose get always builds a new helper. Every store
   * therefore receives its own helper, and building one store pulls six more dependencies through
   * that factory.
   */
  public final Provider<BringListUserSyncHelper> listUserSyncHelperProvider;

  public final Provider<BringLocationManager> locationManagerProvider;

  public final Provider<AppsFlyerWrapper> appsFlyerWrapperProvider;

  public final Provider<ProfilePictureStorage> profilePictureStorageProvider;

  public final Provider<BrazeManager> bringBrazeManagerProvider;

  public BringLocalUserStore_Factory(Provider bringUserServiceProvider,
      Provider userDaoProvider, Provider listUserDaoProvider,
      Provider userSettingsProvider,
      Provider authenticatorManagerProvider,
      BringListUserSyncHelper_Factory listUserSyncHelperProvider,
      BringLocationManager_Factory locationManagerProvider,
      Provider appsFlyerWrapperProvider,
      Provider profilePictureStorageProvider,
      Provider bringBrazeManagerProvider) {
    this.bringUserServiceProvider = bringUserServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.listUserDaoProvider = listUserDaoProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.authenticatorManagerProvider = authenticatorManagerProvider;
    this.listUserSyncHelperProvider = listUserSyncHelperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.appsFlyerWrapperProvider = appsFlyerWrapperProvider;
    this.profilePictureStorageProvider = profilePictureStorageProvider;
    this.bringBrazeManagerProvider = bringBrazeManagerProvider;
  }

  @Override
  public Object get() {
    // A failure in any provider stops the sequence, so providers after it are not called and no
    // store is built.
    BringUserService bringUserService = bringUserServiceProvider.get();
    BringUserDao userDao = userDaoProvider.get();
    BringListUserDao listUserDao = listUserDaoProvider.get();
    BringUserSettings userSettings = userSettingsProvider.get();
    BringAuthenticationManager authenticatorManager = authenticatorManagerProvider.get();
    // Here the sync helper factory fetches its own DAOs, settings, user service, picture storage
    // and database, separately from the ones fetched above. Whether they are the same instances
    // depends on the providers behind them.
    BringListUserSyncHelper listUserSyncHelper = listUserSyncHelperProvider.get();
    BringLocationManager locationManager = locationManagerProvider.get();
    AppsFlyerWrapper appsFlyerWrapper = appsFlyerWrapperProvider.get();
    ProfilePictureStorage profilePictureStorage = profilePictureStorageProvider.get();
    BrazeManager bringBrazeManager = bringBrazeManagerProvider.get();
    return new BringLocalUserStore(bringUserService, userDao, listUserDao, userSettings, authenticatorManager, listUserSyncHelper, locationManager, appsFlyerWrapper, profilePictureStorage, bringBrazeManager);
  }
}
