/*
 * Each get() pulls the BringRetrofitListActivitystreamService from its provider and passes it to a
 * new BringListActivitystreamService. As a result, every call returns a fresh instance.
 */
package ch.evtevex.bring.listactivitystream.data.service;

import ch.evtevex.bring.listactivitystream.data.rest.retrofit.BringRetrofitListActivitystreamService;

import javax.inject.Provider;

public final class BringListActivitystreamService_Factory implements Provider {
    public final Provider<BringRetrofitListActivitystreamService> serviceProvider;

    public BringListActivitystreamService_Factory(Provider<BringRetrofitListActivitystreamService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        return new BringListActivitystreamService(serviceProvider.get());
    }

}
