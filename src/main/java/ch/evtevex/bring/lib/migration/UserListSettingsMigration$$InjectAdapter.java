/*
 * Dagger 1 binding that creates UserListSettingsMigration objects. attach resolves the five
 * collaborator bindings by type name, and getDependencies hands them to the graph. get then reads
 * one instance from each binding and calls the constructor with them. Because the binding is not a
 * singleton, every request builds a new migration object, although the collaborators may still be
 * shared instances from their own bindings.
 */
package ch.evtevex.bring.lib.migration;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.lib.helpers.BringCatalogProvider;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code ch.evtevex.bring.lib.migration.UserListSettingsMigration}.
 */
public final class UserListSettingsMigration$$InjectAdapter extends Binding<UserListSettingsMigration> {
  /**
   * These are set by attach, one per constructor parameter, and stay null until attach has run.
   */
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;
  private Binding<BringLocalListStore> bringLocalListStore;
  private Binding<BringCatalogProvider> bringCatalogProvider;
  private Binding<BringLocalizationSystem> bringLocalizationSystem;

  public UserListSettingsMigration$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, which matches the missing @Singleton
    // annotation on UserListSettingsMigration, so each call to get makes a new instance.
    super("ch.evtevex.bring.lib.migration.UserListSettingsMigration", "members/ch.evtevex.bring.lib.migration.UserListSettingsMigration", false, UserListSettingsMigration.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key must be the fully qualified name of the bound type. Changing a constructor
    // parameter type means updating the matching key here as well, or linking fails to find a
    // binding. Every lookup names UserListSettingsMigration as the requesting class and uses this
    // adapter's class loader.
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", UserListSettingsMigration.class, getClass().getClassLoader());
    bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", UserListSettingsMigration.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", UserListSettingsMigration.class, getClass().getClassLoader());
    bringCatalogProvider = (Binding<BringCatalogProvider>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringCatalogProvider", UserListSettingsMigration.class, getClass().getClassLoader());
    bringLocalizationSystem = (Binding<BringLocalizationSystem>) linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", UserListSettingsMigration.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies of "eager" bindings at run time
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, because every dependency is a constructor argument and nothing
    // is injected into fields.
    getBindings.add(bringUserSettings);
    getBindings.add(bringLocalUserSettingsStore);
    getBindings.add(bringLocalListStore);
    getBindings.add(bringCatalogProvider);
    getBindings.add(bringLocalizationSystem);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<UserListSettingsMigration>}.
   */
  @Override
  public UserListSettingsMigration get() {
    // The arguments must follow the constructor's parameter order. Calling this before attach
    // throws a NullPointerException because the fields are still null.
    return new UserListSettingsMigration(bringUserSettings.get(), bringLocalUserSettingsStore.get(), bringLocalListStore.get(), bringCatalogProvider.get(), bringLocalizationSystem.get());
  }

}
