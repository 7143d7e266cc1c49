/*
 * Dagger factory building an OffersFrontService from the Retrofit service supplied by the
 * offers-front module and the use case reporting whether location permission is granted; both come
 * from providers on each get().
 */
package ch.evtevex.common.offersfront.services;

import ch.evtevex.common.location.domain.GetHasUserGrantedLocationPermissionUseCase;
import ch.evtevex.common.offersfront.dagger.OffersFrontModule_ProvidesOffersFrontRetrofitServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OffersFrontService_Factory implements Factory {
    public final Provider<OffersFrontRetrofitService> offersFrontRetrofitServiceProvider;
    public final Provider<GetHasUserGrantedLocationPermissionUseCase> getHasUserGrantedLocationPermissionProvider;



    /**
     * The first argument is typed as the module's concrete factory class, and assigning it to a
     * Provider field compiles only because that class implements
     * Provider<OffersFrontRetrofitService>.
     */
    public OffersFrontService_Factory(OffersFrontModule_ProvidesOffersFrontRetrofitServiceFactory offersFrontRetrofitService, Provider<GetHasUserGrantedLocationPermissionUseCase> getHasUserGrantedLocationPermission) {
        offersFrontRetrofitServiceProvider = offersFrontRetrofitService;
getHasUserGrantedLocationPermissionProvider = getHasUserGrantedLocationPermission;
        
    }



    @Override
    public final Object get() {
        return new OffersFrontService(offersFrontRetrofitServiceProvider.get(),getHasUserGrantedLocationPermissionProvider.get());
    }

}
