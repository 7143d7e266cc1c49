/*
 * Dagger factory that, on every get, turns the Retrofit instance from its provider into a
 * RetrofitBringTemplateService implementation through Retrofit's create.
 */
package ch.evtevex.bring.templates.common.dagger;

import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringTemplatesCommonModule_ProvidesRetrofitBringTemplateServiceFactory implements Factory {
  public final Provider<Retrofit> retrofitProvider;

  public BringTemplatesCommonModule_ProvidesRetrofitBringTemplateServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    RetrofitBringTemplateService service = (RetrofitBringTemplateService) retrofitProvider.get().create(RetrofitBringTemplateService.class);
    // Throws at once on a null service instead of passing null on to BringTemplateService_Factory
    // and the service it builds.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
