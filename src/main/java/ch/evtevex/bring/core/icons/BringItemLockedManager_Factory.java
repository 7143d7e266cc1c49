/*
 * Builds a BringItemLockedManager from a BringIconLoader obtained from its provider, with create
 * as a static shortcut.
 */
package ch.evtevex.bring.core.icons;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringItemLockedManager_Factory implements Factory<BringItemLockedManager> {
  private final Provider<BringIconLoader> iconLoaderProvider;

  public BringItemLockedManager_Factory(Provider<BringIconLoader> iconLoaderProvider) {
    this.iconLoaderProvider = iconLoaderProvider;
  }

  @Override
  public BringItemLockedManager get() {
    // A new manager is constructed on every get.
    return new BringItemLockedManager(iconLoaderProvider.get());
  }

  public static BringItemLockedManager_Factory create(Provider<BringIconLoader> iconLoaderProvider) {
    return new BringItemLockedManager_Factory(iconLoaderProvider);
  }
}
