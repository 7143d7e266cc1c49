/*
 * Dagger factory that makes a BringRecommendationsService around the Retrofit service obtained
 * from its single provider. Each get() resolves the provider and constructs a new service, so two
 * calls give two service objects even when the provider returns the same Retrofit instance.
 * create() is an equivalent static route to the constructor.
 */
package ch.evtevex.bring.ad.recommendations.rest.service;

import ch.evtevex.bring.ad.recommendations.rest.retrofit.service.RetrofitBringRecommendationsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringRecommendationsService_Factory implements Factory<BringRecommendationsService> {
    private final Provider<RetrofitBringRecommendationsService> retrofitBringRecommendationsServiceProvider;

    public BringRecommendationsService_Factory(
            Provider<RetrofitBringRecommendationsService> retrofitBringRecommendationsServiceProvider) {
        this.retrofitBringRecommendationsServiceProvider = retrofitBringRecommendationsServiceProvider;
    }

    @Override
    public BringRecommendationsService get() {
        return new BringRecommendationsService(retrofitBringRecommendationsServiceProvider.get());
    }

    public static BringRecommendationsService_Factory create(
            Provider<RetrofitBringRecommendationsService> retrofitBringRecommendationsServiceProvider) {
        return new BringRecommendationsService_Factory(retrofitBringRecommendationsServiceProvider);
    }
}
