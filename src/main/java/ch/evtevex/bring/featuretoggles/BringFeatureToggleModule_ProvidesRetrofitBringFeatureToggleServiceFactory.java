package ch.evtevex.bring.featuretoggles;

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureToggleService;

import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(value = "dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
public final class BringFeatureToggleModule_ProvidesRetrofitBringFeatureToggleServiceFactory implements Provider {
	public final Provider<Retrofit> retrofitProvider;

	public BringFeatureToggleModule_ProvidesRetrofitBringFeatureToggleServiceFactory(Provider<Retrofit> retrofitProvider) {
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public final Object get() {
		BringRetrofitFeatureToggleService service = (BringRetrofitFeatureToggleService) retrofitProvider.get().create(BringRetrofitFeatureToggleService.class);
		Preconditions.checkNotNullFromProvides(service);
		return service;
	}
}
