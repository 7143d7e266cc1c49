/*
 * Serves two bindings from one factory. For classId 0 it turns the remote configuration into a
 * binary toggle for invalid-token handling. For any other classId it treats the provider's value
 * as a Retrofit instance and creates the public feature toggle service from it.
 */
package ch.evtevex.bring.security.dagger

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureTogglePublicService
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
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
public class BringSecurityModule_ProvidesToggleInvalidTokenHandlingFactory(
    @JvmField val remoteConfigurationProvider: Provider<*>,
    @JvmField val classId: Int
) : Factory<Any> {
    // One factory class serves two providers; classId selects which one.
    public override fun `get`(): Any {
        when (classId) {
            0 -> {
                val configuration = remoteConfigurationProvider.`get`() as BringRemoteConfiguration
                // The lambda reads the configuration each time the toggle is evaluated, so later
                // configuration changes are seen instead of a value fixed when the toggle was
                // created.
                return BinaryFeatureToggle { configuration.toggleInvalidTokenHandling }
            }
            else -> {
                val service: BringRetrofitFeatureTogglePublicService =
                        (remoteConfigurationProvider.`get`() as Retrofit)
                            .create(BringRetrofitFeatureTogglePublicService::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
        }
    }
}
