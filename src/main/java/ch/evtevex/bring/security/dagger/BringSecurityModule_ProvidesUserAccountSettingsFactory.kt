/*
 * Serves two bindings from one factory. classId 0 yields the token settings built by their
 * generated factory. Any other classId creates the feature toggle service from a Retrofit instance
 * supplied by the same provider.
 */
package ch.evtevex.bring.security.dagger

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureToggleService
import ch.evtevex.bring.security.BringTokenSettings
import ch.evtevex.bring.security.BringTokenSettings_Factory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "RAW_TYPE_CAST",
    "UNCHECKED_CAST"
)
public class BringSecurityModule_ProvidesUserAccountSettingsFactory(
    @JvmField val userAccountPreferencesProvider: Provider<*>,
    @JvmField val classId: Int
) : Factory<Any> {
    // One factory class serves two providers; classId selects which one.
    public override fun `get`(): Any {
        when (classId) {
            0 -> {
                // Here the provider object itself is cast to BringTokenSettings_Factory before get
                // is called, so for classId 0 it must be that exact factory type.
                val settings =
                        (userAccountPreferencesProvider as BringTokenSettings_Factory).`get`() as BringTokenSettings
                return settings
            }
            else -> {
                val service: BringRetrofitFeatureToggleService =
                        (userAccountPreferencesProvider.`get`() as Retrofit)
                            .create(BringRetrofitFeatureToggleService::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
        }
    }
}
