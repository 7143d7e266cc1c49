/*
 * Creates a BringAppVisibilityObserver from a heartbeat manager and a location provider, both
 * resolved anew on each get() call.
 */
package ch.evtevex.bring.base.recyclerview;

import ch.evtevex.bring.base.BringHeartbeatManager;
import ch.evtevex.bring.base.BringHeartbeatManager_Factory;
import ch.evtevex.bring.location.BringLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringAppVisibilityObserver_Factory implements Factory {
  public final BringHeartbeatManager_Factory heartbeatManagerProvider;

  public final Provider<BringLocationProvider> locationProvider;

  public BringAppVisibilityObserver_Factory(
      BringHeartbeatManager_Factory heartbeatManagerProvider,
      Provider locationProvider) {
    this.heartbeatManagerProvider = heartbeatManagerProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public final Object get() {
    // The heartbeat source is a concrete factory, so its result is cast to BringHeartbeatManager.
    // The location provider is raw and is passed on unchecked.
    return new BringAppVisibilityObserver((BringHeartbeatManager) heartbeatManagerProvider.get(), locationProvider.get());
  }
}
