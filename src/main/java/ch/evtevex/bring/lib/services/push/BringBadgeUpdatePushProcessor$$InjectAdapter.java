package ch.evtevex.bring.lib.services.push;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder<BringBadgeUpdatePushProcessor>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code BringBadgeUpdatePushProcessor} and their
 * dependencies.</li>
 * <li>Being a {@code MembersInjector<BringBadgeUpdatePushProcessor>}; Dagger uses these
 * instances internally to obtain members injections.</li>
 * <li>Being a {@code Provider<BringBadgeUpdatePushProcessor>}; Dagger uses these instances
 * internally to obtain instances without just-in-time construction enabled.</li>
 * </ul>
 */
public final class BringBadgeUpdatePushProcessor$$InjectAdapter extends Binding<BringBadgeUpdatePushProcessor>
  implements Provider<BringBadgeUpdatePushProcessor> {
  /**
   * These bindings stay null until attach runs, so get() can only be called after linking.
   */
  private Binding<BringListSyncManager> bringServerAdapter;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;

  public BringBadgeUpdatePushProcessor$$InjectAdapter() {
    // true marks the binding as a singleton, in line with @Singleton on the class. All
    // dependencies arrive through the constructor.
    super("ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor", "members/ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor", true, ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Keys are fully qualified class names. Renaming or moving a dependency class without updating
    // these strings makes linking fail.
    bringServerAdapter = (Binding<BringListSyncManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor.class, getClass().getClassLoader());
    bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies are reported as get bindings so that cycle detection covers them.
    getBindings.add(bringServerAdapter);
    getBindings.add(bringUserSettings);
    getBindings.add(bringLocalUserSettingsStore);
  }

  @Override public ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor get() {
    // Argument order must match the constructor's parameter order: sync manager, user settings,
    // local settings store.
    ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor result = new ch.evtevex.bring.lib.services.push.BringBadgeUpdatePushProcessor(bringServerAdapter.get(), bringUserSettings.get(), bringLocalUserSettingsStore.get());
    return result;
  }
}
