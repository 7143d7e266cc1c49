/*
 * Builds BringUserSignInSignUpManager instances for the dependency graph from six bindings. attach
 * must run before get, because get dereferences the fields that attach fills. getDependencies
 * lists the same six bindings so the linker can check and link them. The true flag in the
 * constructor marks the binding as a singleton, matching the @Singleton on the manager class.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringListSettingsHelper;
import ch.evtevex.bring.lib.helpers.BringUserSettings;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BringUserSignInSignUpManager>} that constructs the manager from its injected dependencies.
 */
public final class BringUserSignInSignUpManager$$InjectAdapter
    extends Binding<BringUserSignInSignUpManager> {
  private Binding<BringUserService> bringUserService;
  private Binding<BringAuthService> bringAuthService;
  /**
   * The field name differs from its type, BringLocalApiTokenStore. It is requested under that
   * type's key and passed as the third constructor argument.
   */
  private Binding<BringLocalApiTokenStore> bringLocalAccountStore;
  private Binding<BringListSettingsHelper> bringListSettingsHelper;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringCrashReporting> crashReporting;

  public BringUserSignInSignUpManager$$InjectAdapter() {
    super("ch.evtevex.bring.lib.rest.service.BringUserSignInSignUpManager", "members/ch.evtevex.bring.lib.rest.service.BringUserSignInSignUpManager", true, BringUserSignInSignUpManager.class);
  }

  /**
   * Requests the bindings of the constructor dependencies.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified name of the dependency's type. The manager class is passed
    // so that any failure to resolve a key names the manager that required it.
    bringUserService = (Binding<BringUserService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserService", BringUserSignInSignUpManager.class, getClass().getClassLoader());
    bringAuthService = (Binding<BringAuthService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringAuthService", BringUserSignInSignUpManager.class, getClass().getClassLoader());
    bringLocalAccountStore = (Binding<BringLocalApiTokenStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore", BringUserSignInSignUpManager.class, getClass().getClassLoader());
    bringListSettingsHelper = (Binding<BringListSettingsHelper>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringListSettingsHelper", BringUserSignInSignUpManager.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringUserSignInSignUpManager.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringUserSignInSignUpManager.class, getClass().getClassLoader());
  }

  /**
   * Adds the constructor dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectDependencies, Set<Binding<?>> adaptedDependencies) {
    // adaptedDependencies stays empty because the manager only uses constructor injection.
    injectDependencies.add(bringUserService);
    injectDependencies.add(bringAuthService);
    injectDependencies.add(bringLocalAccountStore);
    injectDependencies.add(bringListSettingsHelper);
    injectDependencies.add(bringUserSettings);
    injectDependencies.add(crashReporting);
  }

  /** Creates a new instance. */
  @Override
  public BringUserSignInSignUpManager get() {
    // The argument order must match the manager's package-private constructor exactly, because
    // several of the dependency types could be confused by position alone.
    return new BringUserSignInSignUpManager(bringUserService.get(), bringAuthService.get(), bringLocalAccountStore.get(), bringListSettingsHelper.get(), bringUserSettings.get(), crashReporting.get());
  }

}
