/*
 * Builds a BringUserProfileService around the RetrofitBringUserEventService obtained from the
 * injected factory, and each get() produces a new service.
 */
package ch.evtevex.common.lib.rest.service;

import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.ZipCodeCurrentAddressProvider_Factory;
import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserEventService;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringUserProfileService_Factory implements Factory {
    public final ZipCodeCurrentAddressProvider_Factory retrofitServiceProvider;

    public BringUserProfileService_Factory(ZipCodeCurrentAddressProvider_Factory retrofitServiceProvider) {
        this.retrofitServiceProvider = retrofitServiceProvider;
    }

    @Override
    public final Object get() {
        // The injected factory's get() result is cast before it is passed in, and the cast throws
        // ClassCastException at run time if the object is of another type.
        return new BringUserProfileService((RetrofitBringUserEventService) retrofitServiceProvider.get());
    }
}
