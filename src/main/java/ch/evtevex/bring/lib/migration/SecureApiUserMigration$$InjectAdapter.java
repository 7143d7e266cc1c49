/*
 * Dagger 1 binding that creates SecureApiUserMigration objects for the object graph. The linker
 * calls attach first, which looks up the bindings for the three constructor dependencies by their
 * fully qualified type names. getDependencies then reports those same bindings to the graph. get
 * resolves each one and passes the results to the constructor in its parameter order.
 */
package ch.evtevex.bring.lib.migration;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringUserSignInSignUpManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code ch.evtevex.bring.lib.migration.SecureApiUserMigration}.
 */
public final class SecureApiUserMigration$$InjectAdapter extends Binding<SecureApiUserMigration> {
  /**
   * These are set by attach, and each holds the provider for one constructor argument; they stay
   * null until attach has run.
   */
  private Binding<BringUserSignInSignUpManager> bringUserSignInSignUpManager;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringCrashReporting> crashReporting;

  public SecureApiUserMigration$$InjectAdapter() {
    // The true flag marks this binding as a singleton, which matches the @Singleton annotation on
    // the class, so the graph reuses a single instance.
    super("ch.evtevex.bring.lib.migration.SecureApiUserMigration", "members/ch.evtevex.bring.lib.migration.SecureApiUserMigration", true, SecureApiUserMigration.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string must equal the fully qualified name of the bound type, or the lookup will
    // not find it. Lookups use this adapter's class loader and name SecureApiUserMigration as the
    // requesting class.
    bringUserSignInSignUpManager = (Binding<BringUserSignInSignUpManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserSignInSignUpManager", SecureApiUserMigration.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", SecureApiUserMigration.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", SecureApiUserMigration.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies of "eager" bindings at run time
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are constructor dependencies, so they go into getBindings; the class has no member
    // injection, so injectMembersBindings is left unchanged.
    getBindings.add(bringUserSignInSignUpManager);
    getBindings.add(bringUserSettings);
    getBindings.add(crashReporting);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<SecureApiUserMigration>}.
   */
  @Override
  public SecureApiUserMigration get() {
    // This depends on attach having run first, because before that each field is null and calling
    // get on it throws a NullPointerException.
    return new SecureApiUserMigration(bringUserSignInSignUpManager.get(), bringUserSettings.get(), crashReporting.get());
  }

}
