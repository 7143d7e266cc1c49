/*
 * Supplies the BringEndpoints value from BringLibFlavorModule's static provider method, as a
 * Dagger factory. Both get() and the static providesBringAPIEndpoint call the module method, and
 * either throws a NullPointerException if it returns null.
 */
package ch.evtevex.bring;

import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringLibFlavorModule_ProvidesBringAPIEndpointFactory implements Factory<BringEndpoints> {

  /**
   * Holds no state, so one shared instance serves every create() call.
   */
  private static final BringLibFlavorModule_ProvidesBringAPIEndpointFactory INSTANCE = new BringLibFlavorModule_ProvidesBringAPIEndpointFactory();

  @Override
  public BringEndpoints get() {
    return providesBringAPIEndpoint();
  }

  public static BringLibFlavorModule_ProvidesBringAPIEndpointFactory create() {
    return INSTANCE;
  }

  public static BringEndpoints providesBringAPIEndpoint() {
    return Preconditions.checkNotNull(BringLibFlavorModule.providesBringAPIEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
