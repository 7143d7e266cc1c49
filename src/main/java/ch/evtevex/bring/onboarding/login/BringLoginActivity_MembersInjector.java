/*
 * Wires seven login-related dependencies into the login activity. The create method and the public
 * constructor build the same injector from the same seven providers. The providers are held and
 * queried only when injectMembers runs, once per field per call, and each result goes to a static
 * setter that assigns the activity field. The injector keeps no other state, so one instance can
 * be reused across activities.
 */
package ch.evtevex.bring.onboarding.login;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.rest.service.BringUserService;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.onboarding.auth.BringLoginManager;
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Every static method writes one field of the login activity and keeps no state of its own. The calls can
 * run in any order or be repeated; the last value wins.
 */
public final class BringLoginActivity_MembersInjector implements MembersInjector<BringLoginActivity> {
  private final Provider<BringSmartLockManager> bringSmartLockManagerProvider;

  private final Provider<BringUserService> bringUserServiceProvider;

  private final Provider<BringLoginManager> loginManagerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringThemeManager> themeManagerProvider;

  /**
   * Supplies the activity's createListManager field. Its type is BringListsManager, the same type
   * the magic login injector stores under listManager.
   */
  private final Provider<BringListsManager> createListManagerProvider;

  private final Provider<BringListCompilationManager> listCompilationManagerProvider;

  /**
   * The parameters keep the field order. Each type is distinct, so passing providers in the wrong
   * order fails to compile rather than assigning the wrong field.
   */
  public BringLoginActivity_MembersInjector(Provider<BringSmartLockManager> bringSmartLockManagerProvider,
      Provider<BringUserService> bringUserServiceProvider, Provider<BringLoginManager> loginManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringThemeManager> themeManagerProvider, Provider<BringListsManager> createListManagerProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider) {
    this.bringSmartLockManagerProvider = bringSmartLockManagerProvider;
    this.bringUserServiceProvider = bringUserServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.createListManagerProvider = createListManagerProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor. It adds no checks,
   * so null providers are accepted here and only fail with a NullPointerException when
   * injectMembers calls get on them.
   */
  public static MembersInjector<BringLoginActivity> create(
      Provider<BringSmartLockManager> bringSmartLockManagerProvider,
      Provider<BringUserService> bringUserServiceProvider, Provider<BringLoginManager> loginManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringThemeManager> themeManagerProvider, Provider<BringListsManager> createListManagerProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider) {
    return new BringLoginActivity_MembersInjector(bringSmartLockManagerProvider, bringUserServiceProvider,
        loginManagerProvider, googleAnalyticsTrackerProvider, themeManagerProvider, createListManagerProvider,
        listCompilationManagerProvider);
  }

  /**
   * Each get runs just before its write, top to bottom. A throw from one provider leaves the
   * earlier fields set and the later ones as they were. Calling this again queries every provider
   * again and overwrites all seven fields.
   */
  @Override
  public void injectMembers(BringLoginActivity instance) {
    injectBringSmartLockManager(instance, bringSmartLockManagerProvider.get());
    injectBringUserService(instance, bringUserServiceProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
    injectCreateListManager(instance, createListManagerProvider.get());
    injectListCompilationManager(instance, listCompilationManagerProvider.get());
  }

  public static void injectBringSmartLockManager(BringLoginActivity instance,
      BringSmartLockManager bringSmartLockManager) {
    instance.bringSmartLockManager = bringSmartLockManager;
  }

  public static void injectBringUserService(BringLoginActivity instance, BringUserService bringUserService) {
    instance.bringUserService = bringUserService;
  }

  public static void injectLoginManager(BringLoginActivity instance, BringLoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectGoogleAnalyticsTracker(BringLoginActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectThemeManager(BringLoginActivity instance, BringThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  public static void injectCreateListManager(BringLoginActivity instance, BringListsManager createListManager) {
    instance.createListManager = createListManager;
  }

  public static void injectListCompilationManager(BringLoginActivity instance,
      BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }
}
