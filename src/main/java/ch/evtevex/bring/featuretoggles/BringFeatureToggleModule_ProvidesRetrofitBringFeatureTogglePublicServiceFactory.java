package ch.evtevex.bring.featuretoggles;

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureTogglePublicService;

import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(value = "dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
public final class BringFeatureToggleModule_ProvidesRetrofitBringFeatureTogglePublicServiceFactory implements Provider {
	public final Provider<Retrofit> retrofitProvider;

	public BringFeatureToggleModule_ProvidesRetrofitBringFeatureTogglePublicServiceFactory(
			Provider<Retrofit> retrofitProvider) {
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public final Object get() {
		BringRetrofitFeatureTogglePublicService service = (BringRetrofitFeatureTogglePublicService) retrofitProvider.get().create(BringRetrofitFeatureTogglePublicService.class);
		Preconditions.checkNotNullFromProvides(service);
		return service;
	}
}
