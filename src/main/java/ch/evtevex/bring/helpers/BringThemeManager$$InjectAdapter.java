/*
 * Supplies `BringThemeManager` instances to the Dagger object graph. `attach` looks up a binding
 * for each of the three constructor dependencies by its type-name key, and `getDependencies`
 * reports those bindings to the graph. `get` then builds a manager from their current values. The
 * `true` passed to the superclass constructor marks the binding as a singleton, which matches the
 * `@Singleton` annotation on `BringThemeManager`.
 */
package ch.evtevex.bring.helpers;

import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringThemeManager$$InjectAdapter extends Binding<BringThemeManager> {

  private Binding<BringThemeProvider> bringThemeProvider;
  private Binding<BringLocationManager> bringLocationManager;
  private Binding<BringLocalListStore> bringLocalListStore;

  public BringThemeManager$$InjectAdapter() {
    super("ch.evtevex.bring.helpers.BringThemeManager",
        "members/ch.evtevex.bring.helpers.BringThemeManager", true,
        BringThemeManager.class);
  }

  /**
   * The linker has to call this before `get`; until it does, the three fields are null and `get`
   * fails with a `NullPointerException`.
   */
  @Override public void attach(Linker linker) {
    bringThemeProvider = (Binding<BringThemeProvider>) linker.requestBinding("ch.evtevex.bring.helpers.BringThemeProvider", BringThemeManager.class, getClass().getClassLoader());
    bringLocationManager = (Binding<BringLocationManager>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringLocationManager", BringThemeManager.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringThemeManager.class, getClass().getClassLoader());
  }

  /**
   * Only the get-bindings set is filled: every dependency arrives through the constructor, so
   * there is nothing to inject into members.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bringThemeProvider);
    getBindings.add(bringLocationManager);
    getBindings.add(bringLocalListStore);
  }

  /**
   * Each call constructs a new manager; a single shared instance depends on the singleton flag set
   * in the constructor.
   */
  @Override public BringThemeManager get() {
    return new BringThemeManager(bringThemeProvider.get(), bringLocationManager.get(), bringLocalListStore.get());
  }

}
