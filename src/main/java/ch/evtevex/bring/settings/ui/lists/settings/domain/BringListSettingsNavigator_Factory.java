/*
 * A stateless Dagger factory that returns a new BringListSettingsNavigator on every get() call,
 * because the navigator needs no dependencies.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringListSettingsNavigator_Factory implements Factory {
  @Override
  public final Object get() {
    return new BringListSettingsNavigator();
  }

  // Holds one shared factory instance, created when the holder class is first loaded.
  public static final class InstanceHolder {
    public static final BringListSettingsNavigator_Factory INSTANCE = new BringListSettingsNavigator_Factory();
  }
}
