package ch.evtevex.bring.partners.rest.service;

import ch.evtevex.bring.partners.rest.retrofit.RetrofitBringPartnerService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringPartnerService_Factory implements Factory<BringPartnerService> {
  public final Provider<RetrofitBringPartnerService> restProvider;

  public BringPartnerService_Factory(Provider<RetrofitBringPartnerService> restProvider) {
    this.restProvider = restProvider;
  }

  @Override
  public BringPartnerService get() {
    return new BringPartnerService(restProvider.get());
  }
}
