package ch.evtevex.bring.featuretoggles;

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitAudienceService;

import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(value = "dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
public final class BringFeatureToggleModule_ProvidesRetrofitAudienceServiceFactory implements Provider {
	public final Provider<Retrofit> retrofitProvider;

	public BringFeatureToggleModule_ProvidesRetrofitAudienceServiceFactory(Provider<Retrofit> retrofitProvider) {
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public final Object get() {
		BringRetrofitAudienceService service = (BringRetrofitAudienceService) retrofitProvider.get().create(BringRetrofitAudienceService.class);
		Preconditions.checkNotNullFromProvides(service);
		return service;
	}
}
