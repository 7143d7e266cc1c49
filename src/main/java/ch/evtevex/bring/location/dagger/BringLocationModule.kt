/*
 * Binds the app's location manager and provider to the common interfaces and adds the language and
 * location header providers to the shared header set. It also creates the device and location
 * Retrofit services.
 */
package ch.evtevex.bring.location.dagger

import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringLocationService
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.location.LocationManager
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.rest.headers.AcceptLanguageHeaderProvider
import ch.evtevex.common.location.rest.headers.LocationHeaderProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Named
import retrofit2.Retrofit

/**
 * Location bindings, written from the checked-in `BringLocationModule_Provides*Factory` classes
 * (BringLocationProvider itself is built in lib/dagger/BringLibModule from the developer mocks).
 */
@Module
object BringLocationModule {

    /**
     * Code that asks for the common LocationManager gets the BringLocationManager that Dagger
     * supplies.
     */
    @JvmStatic
    @Provides
    fun providesLocationManager(bringLocationManager: BringLocationManager): LocationManager = bringLocationManager

    /**
     * Likewise, the common LocationProvider resolves to BringLocationProvider.
     */
    @JvmStatic
    @Provides
    fun providesLocationProvider(bringLocationProvider: BringLocationProvider): LocationProvider = bringLocationProvider

    /**
     * The Accept-Language and location headers go on every request of the API clients.
     */
    @JvmStatic
    @Provides
    @ElementsIntoSet
    fun providesHeaderProvider(
        acceptLanguageHeaderProvider: AcceptLanguageHeaderProvider,
        locationHeaderProvider: LocationHeaderProvider,
    ): Set<HeaderProvider> = setOf(acceptLanguageHeaderProvider, locationHeaderProvider)

    @JvmStatic
    @Provides
    fun providesRetrofitBringDeviceService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringDeviceService =
        retrofit.create(RetrofitBringDeviceService::class.java)

    /**
     * The location service is built the same way, from the same Retrofit instance.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringLocationService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringLocationService =
        retrofit.create(RetrofitBringLocationService::class.java)
}
