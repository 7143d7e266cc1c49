package ch.evtevex.bring.featuretoggles;

import ch.evtevex.bring.bundles.common.dagger.BringBundleModule_ProvidesRetrofitBringBundleServiceFactory$$ExternalSyntheticOutline0;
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
		BringRetrofitFeatureService service = (BringRetrofitFeatureService) BringBundleModule_ProvidesRetrofitBringBundleServiceFactory$$ExternalSyntheticOutline0.m(
				retrofitProvider.get(), "retrofit", BringRetrofitFeatureService.class, "create(...)");
		Preconditions.checkNotNullFromProvides(service);
		return service;
	}
}
