/*
 * Dagger factory that assembles a new BringTemplateService on each get from two Retrofit service
 * interfaces and the endpoint configuration. The template service comes from the module factory
 * shown alongside, which calls Retrofit's create on every get, so each new BringTemplateService
 * triggers another create call. The content service comes from a second module factory.
 * BringLocalTemplateStore_Factory calls this get once per store it creates.
 */
package ch.evtevex.bring.templates.common.rest.service;

import ch.evtevex.bring.networking.retrofit.BringEndpoints;
import ch.evtevex.bring.templates.common.dagger.BringTemplatesCommonModule_ProvidesRetrofitBringTemplateContentServiceFactory;
import ch.evtevex.bring.templates.common.dagger.BringTemplatesCommonModule_ProvidesRetrofitBringTemplateServiceFactory;
import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateContentService;
import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTemplateService_Factory implements Factory {
  public final Provider<RetrofitBringTemplateService> retrofitBringTemplateServiceProvider;

  public final BringTemplatesCommonModule_ProvidesRetrofitBringTemplateContentServiceFactory retrofitTemplateContentServiceProvider;

  public final Provider<BringEndpoints> bringEndpointsProvider;

  public BringTemplateService_Factory(
      BringTemplatesCommonModule_ProvidesRetrofitBringTemplateServiceFactory retrofitBringTemplateServiceProvider,
      BringTemplatesCommonModule_ProvidesRetrofitBringTemplateContentServiceFactory retrofitTemplateContentServiceProvider,
      Provider bringEndpointsProvider) {
    this.retrofitBringTemplateServiceProvider = retrofitBringTemplateServiceProvider;
    this.retrofitTemplateContentServiceProvider = retrofitTemplateContentServiceProvider;
    this.bringEndpointsProvider = bringEndpointsProvider;
  }

  @Override
  public final Object get() {
    // The content-service value is cast to RetrofitBringTemplateContentService, while the two
    // typed providers need no cast.
    return new BringTemplateService(retrofitBringTemplateServiceProvider.get(), (RetrofitBringTemplateContentService) retrofitTemplateContentServiceProvider.get(), bringEndpointsProvider.get());
  }
}
