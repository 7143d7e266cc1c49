/*
 * The stored classId picks the branch in get(). The single stored provider must be the concrete
 * factory that matches that id, because each branch casts it before calling get() and wraps the
 * result in its service.
 */
package ch.evtevex.bring.location.rest.service;

import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage_Factory;
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureService;
import ch.evtevex.bring.featuretoggles.rest.service.BringFeatureService;
import ch.evtevex.bring.location.dagger.BringLocationModule_ProvidesRetrofitBringDeviceServiceFactory;
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService;

import dagger.internal.Factory;

// Shared factory class: id 0 builds a BringDeviceService, any other id a BringFeatureService
public final class BringDeviceService_Factory implements Factory {
    /**
     * Set once in the constructor. For example, id 0 paired with a
     * BringLocationModule_ProvidesRetrofitBringDeviceServiceFactory yields a BringDeviceService
     * over a Retrofit device service.
     */
    public final int classId;
    public final Factory retrofitBringDeviceServiceProvider;

    public BringDeviceService_Factory(Factory retrofitBringDeviceServiceProvider, int i) {
        this.classId = i;
        this.retrofitBringDeviceServiceProvider = retrofitBringDeviceServiceProvider;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                return new BringDeviceService((RetrofitBringDeviceService)
                        ((BringLocationModule_ProvidesRetrofitBringDeviceServiceFactory) retrofitBringDeviceServiceProvider).get());
            // Every non-zero id lands here and expects a ProfilePictureStorage_Factory whose get()
            // returns a BringRetrofitFeatureService.
            default:
                return new BringFeatureService((BringRetrofitFeatureService)
                        ((ProfilePictureStorage_Factory) retrofitBringDeviceServiceProvider).get());
        }
    }

}
