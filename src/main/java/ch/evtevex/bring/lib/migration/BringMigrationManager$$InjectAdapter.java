package ch.evtevex.bring.lib.migration;

import android.content.SharedPreferences;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.persistence.dao.BringUserItemDao;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a constructor injection.
 */
public final class BringMigrationManager$$InjectAdapter extends Binding<BringMigrationManager> {
  /**
   * Holds one binding per constructor parameter of BringMigrationManager. attach() fills these
   * before get() can build an instance.
   */
  private Binding<BringUserItemDao> userItemDao;
  private Binding<SharedPreferences> preferences;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<SectionFromUserItemsToItemDetailsMigration> sectionFromUserItemsToItemDetailsMigration;
  private Binding<UserListSettingsMigration> userListSettingsMigration;
  private Binding<SecureApiUserMigration> secureApiUserMigration;
  private Binding<NewCatalogMigration> newCatalogMigration;

  /**
   * Creates a binding to {@link BringMigrationManager}'s constructor for use by {@link dagger.internal.Linker} to
   * perform constructor injection.
   */
  public BringMigrationManager$$InjectAdapter() {
    // The first two strings are the fully qualified class name used as the lookup key and its
    // members key, and both must change if the class is renamed or moved. false marks the binding
    // as not a singleton, so every get() builds a new manager.
    super("ch.evtevex.bring.lib.migration.BringMigrationManager", "members/ch.evtevex.bring.lib.migration.BringMigrationManager", false, BringMigrationManager.class);
  }

  /**
   * Requests a binding from the linker for each of the constructor's parameters.
   *
   * @param injectLinker the linker to use to create dependency bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker injectLinker) {
    // Each requested key is a dependency's fully qualified name. It must match the name under
    // which that type is bound, or no binding is found for it.
    userItemDao = (Binding<BringUserItemDao>)injectLinker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringUserItemDao", BringMigrationManager.class, BringMigrationManager$$InjectAdapter.class.getClassLoader());
    preferences = (Binding<SharedPreferences>)injectLinker.requestBinding("android.content.SharedPreferences", BringMigrationManager.class, BringMigrationManager$$InjectAdapter.class.getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>)injectLinker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringMigrationManager.class, BringMigrationManager$$InjectAdapter.class.getClassLoader());
    sectionFromUserItemsToItemDetailsMigration = (Binding<SectionFromUserItemsToItemDetailsMigration>)injectLinker.requestBinding("ch.evtevex.bring.lib.migration.SectionFromUserItemsToItemDetailsMigration", BringMigrationManager.class, BringMigrationManager$$InjectAdapter.class.getClassLoader());
    userListSettingsMigration = (Binding<UserListSettingsMigration>)injectLinker.requestBinding("ch.evtevex.bring.lib.migration.UserListSettingsMigration", BringMigrationManager.class, BringMigrationManager$$InjectAdapter.class.getClassLoader());
    secureApiUserMigration = (Binding<SecureApiUserMigration>)injectLinker.requestBinding("ch.evtevex.bring.lib.migration.SecureApiUserMigration", BringMigrationManager.class, BringMigrationManager$$InjectAdapter.class.getClassLoader());
    newCatalogMigration = (Binding<NewCatalogMigration>)injectLinker.requestBinding("ch.evtevex.bring.lib.migration.NewCatalogMigration", BringMigrationManager.class, BringMigrationManager$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Adds each of the injectable constructor's dependencies to {@code getBindings}.
   *
   * @param getBindings bindings needed by {@link Binding#get()}.
   * @param injectMembersBindings bindings needed for members injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go to getBindings. injectMembersBindings stays empty because the class
    // has no injected fields.
    getBindings.add(userItemDao);
    getBindings.add(preferences);
    getBindings.add(bringUserSettings);
    getBindings.add(sectionFromUserItemsToItemDetailsMigration);
    getBindings.add(userListSettingsMigration);
    getBindings.add(secureApiUserMigration);
    getBindings.add(newCatalogMigration);
  }

  /**
   * Returns a fully injected instance of {@code BringMigrationManager}.
   *
   * @return fully injected instance.
   */
  @Override
  public BringMigrationManager get() {
    // Arguments follow the constructor's parameter order. All seven types differ, so passing them
    // in the wrong order fails to compile instead of routing a value to the wrong parameter.
    return new BringMigrationManager(userItemDao.get(), preferences.get(), bringUserSettings.get(), sectionFromUserItemsToItemDetailsMigration.get(),
        userListSettingsMigration.get(), secureApiUserMigration.get(), newCatalogMigration.get());
  }

}
