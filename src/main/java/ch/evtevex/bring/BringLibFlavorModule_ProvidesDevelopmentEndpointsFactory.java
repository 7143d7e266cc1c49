/*
 * Supplies the map from String keys to BringEndpoints that BringLibFlavorModule's static provider
 * returns, wrapped as a Dagger factory with one shared instance.
 */
package ch.evtevex.bring;

import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory implements Factory<Map<String, BringEndpoints>> {

  private static final BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory INSTANCE = new BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory();

  @Override
  public Map<String, BringEndpoints> get() {
    return providesDevelopmentEndpoints();
  }

  public static BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory create() {
    return INSTANCE;
  }

  /**
   * Calls the module on every get(), with no caching here, and throws a NullPointerException if
   * the module returns a null map.
   */
  public static Map<String, BringEndpoints> providesDevelopmentEndpoints() {
    return Preconditions.checkNotNull(BringLibFlavorModule.providesDevelopmentEndpoints(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
