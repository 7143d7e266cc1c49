package ch.evtevex.bring.lib;

import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;

import java.util.Objects;

import javax.annotation.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringLibFlavorModule_ProvidesBringAPIEndpointFactory implements Factory<BringEndpoints> {
  @Override
  public BringEndpoints get() {
    return providesBringAPIEndpoint();
  }

  public static BringLibFlavorModule_ProvidesBringAPIEndpointFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BringEndpoints providesBringAPIEndpoint() {
    BringEndpoints endpoints = BringLibFlavorModule.INSTANCE.providesBringAPIEndpoint();
    Objects.requireNonNull(endpoints, "Cannot return null from a non-@Nullable @Provides method");
    return endpoints;
  }

  public static final class InstanceHolder {
    private static final BringLibFlavorModule_ProvidesBringAPIEndpointFactory INSTANCE = new BringLibFlavorModule_ProvidesBringAPIEndpointFactory();

    private InstanceHolder() {}
  }
}
