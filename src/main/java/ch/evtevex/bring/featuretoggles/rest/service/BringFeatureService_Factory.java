package ch.evtevex.bring.featuretoggles.rest.service;

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureService;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
	value = "dagger.internal.codegen.ComponentProcessor",
	comments = "https://dagger.dev"
)
public final class BringFeatureService_Factory implements Provider {
	public final Provider<BringRetrofitFeatureService> bringRetrofitFeatureServiceProvider;

	public BringFeatureService_Factory(
			Provider<BringRetrofitFeatureService> bringRetrofitFeatureServiceProvider) {
		this.bringRetrofitFeatureServiceProvider = bringRetrofitFeatureServiceProvider;
	}

	@Override
	public final Object get() {
		BringRetrofitFeatureService bringRetrofitFeatureService = bringRetrofitFeatureServiceProvider.get();
		return new BringFeatureService(bringRetrofitFeatureService);
	}
}
