/*
 * Fills five fields of the magic login activity: login manager, lists manager, theme manager, user
 * settings and list compilation manager. The constructor keeps the five providers without querying
 * them. injectMembers asks each provider for a value in that order and passes it to a public
 * static setter, which writes the field directly with no null check.
 */
package ch.evtevex.bring.onboarding.login;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.onboarding.auth.BringLoginManager;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringMagicLoginActivity_MembersInjector implements MembersInjector<BringMagicLoginActivity> {
  private final Provider<BringLoginManager> loginManagerProvider;

  private final Provider<BringListsManager> listManagerProvider;

  private final Provider<BringThemeManager> themeManagerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringListCompilationManager> listCompilationManagerProvider;

  /**
   * Every parameter type differs, so the compiler checks the argument order. Unlike the login
   * injector, this class has no static create method, so callers use the constructor.
   */
  public BringMagicLoginActivity_MembersInjector(Provider<BringLoginManager> loginManagerProvider, Provider<BringListsManager> listManagerProvider, Provider<BringThemeManager> themeManagerProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringListCompilationManager> listCompilationManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.listManagerProvider = listManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
  }

  /**
   * If a provider's get throws, the fields already written stay set and the rest are untouched. A
   * second call overwrites all five fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(BringMagicLoginActivity instance) {
    injectLoginManager(instance, loginManagerProvider.get());
    injectListManager(instance, listManagerProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectListCompilationManager(instance, listCompilationManagerProvider.get());
  }

  public static void injectLoginManager(BringMagicLoginActivity instance, BringLoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * This is the same BringListsManager type that the login injector writes into its
   * createListManager field, here stored under listManager.
   */
  public static void injectListManager(BringMagicLoginActivity instance, BringListsManager listManager) {
    instance.listManager = listManager;
  }

  public static void injectThemeManager(BringMagicLoginActivity instance, BringThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  public static void injectUserSettings(BringMagicLoginActivity instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectListCompilationManager(BringMagicLoginActivity instance, BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }
}
