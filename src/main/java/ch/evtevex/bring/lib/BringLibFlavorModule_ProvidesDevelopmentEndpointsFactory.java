package ch.evtevex.bring.lib;

import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory implements Factory<Map<String, BringEndpoints>> {
  @Override
  public Map<String, BringEndpoints> get() {
    return providesDevelopmentEndpoints();
  }

  public static BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Map<String, BringEndpoints> providesDevelopmentEndpoints() {
    Map<String, BringEndpoints> map = BringLibFlavorModule.INSTANCE.providesDevelopmentEndpoints();
    Objects.requireNonNull(map, "Cannot return null from a non-@Nullable @Provides method");
    return map;
  }

  public static final class InstanceHolder {
    private static final BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory INSTANCE = new BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory();

    private InstanceHolder() {}
  }
}
