/*
 * Factory with no inputs that returns a fresh BringOkHttpTimeouts, built with the constant
 * argument 0, on every get() call.
 */
package ch.evtevex.bring.networking;

import ch.evtevex.bring.networking.okhttp.BringOkHttpTimeouts;

import dagger.internal.Factory;

public final class BringNetworkingFlavorModule_ProvidesOkHttpTimoutsFactory implements Factory {
  public BringNetworkingFlavorModule_ProvidesOkHttpTimoutsFactory() {
  }

  @Override
  public final Object get() {
    return new BringOkHttpTimeouts(0);
  }

  /**
   * Holds one shared factory, created when the holder class is first used. The factory keeps no
   * state, so every caller can use that one instance.
   */
  public static final class InstanceHolder {
    public static final BringNetworkingFlavorModule_ProvidesOkHttpTimoutsFactory INSTANCE = new BringNetworkingFlavorModule_ProvidesOkHttpTimoutsFactory();
  }
}
