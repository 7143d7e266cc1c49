/*
 * Builds BringSectionRestrictionManager objects for Dagger from the local list store and a section
 * restriction DAO, both taken from factories given to the constructor.
 */
package ch.evtevex.bring.core.sections;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSectionRestrictionManager_Factory
    implements Factory {
  public final Provider<BringLocalListStore> localListsStoreProvider;

  /**
   * This is held as the concrete DAO factory, whose get() makes a new DAO per call, so each
   * manager receives its own DAO instance.
   */
  public final BringSectionRestrictionDao_Factory sectionRestrictionsDaoProvider;

  public BringSectionRestrictionManager_Factory(
      BringLocalListStore_Factory localListsStoreProvider,
      BringSectionRestrictionDao_Factory sectionRestrictionsDaoProvider) {
    this.localListsStoreProvider = localListsStoreProvider;
    this.sectionRestrictionsDaoProvider = sectionRestrictionsDaoProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the DAO factory's get() is declared to return Object.
    return new BringSectionRestrictionManager(
        localListsStoreProvider.get(),
        (BringSectionRestrictionDao) sectionRestrictionsDaoProvider.get());
  }
}
