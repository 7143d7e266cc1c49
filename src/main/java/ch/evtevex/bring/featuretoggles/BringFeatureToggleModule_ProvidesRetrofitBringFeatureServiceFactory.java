package ch.evtevex.bring.featuretoggles;

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureService;

import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(value = "dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
public final class BringFeatureToggleModule_ProvidesRetrofitBringFeatureServiceFactory implements Provider {
	public final Provider<Retrofit> retrofitProvider;

	public BringFeatureToggleModule_ProvidesRetrofitBringFeatureServiceFactory(Provider<Retrofit> retrofitProvider) {
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public final Object get() {
		BringRetrofitFeatureService service = (BringRetrofitFeatureService) retrofitProvider.get().create(BringRetrofitFeatureService.class);
		Preconditions.checkNotNullFromProvides(service);
		return service;
	}
}
