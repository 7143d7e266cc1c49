/*
 * Supplies the premium feature's dagger bindings: a Retrofit service, a Moshi adapter factory for
 * the activator's polymorphic modules, and contributions to multibound sets. Each @IntoSet method
 * adds one element to its set. That makes the premium manager one of the processors of backend
 * user settings, and the premium settings one of the workers run on a factory reset. The manager
 * and the settings are injected, not created, so the set members are the same objects that dagger
 * binds for those types.
 */
package ch.evtevex.bring.premium.dagger

import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.premium.configuration.BringPremiumSettings
import ch.evtevex.bring.premium.rest.RetrofitBringPremiumService
import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import com.squareup.moshi.JsonAdapter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import retrofit2.Retrofit

@Module
object BringPremiumModule {

    /**
     * Built from the Retrofit qualified as bringSecureApiMoshi, so calls use whatever that
     * instance is configured with. The provider is unscoped, so each injection calls create again
     * and gets a new service proxy.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringPremiumService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringPremiumService =
        retrofit.create(RetrofitBringPremiumService::class.java)

    /**
     * The activator modules arrive as {"type": label, "content": value}; unknown labels read as
     * Unknown.
     */
    @JvmStatic
    @Provides
    @IntoSet
    fun providePremiumMoshiAdapter(): JsonAdapter.Factory =
        ExternalDiscriminatorPolymorphicJsonAdapterFactory.of(BringPremiumActivatorResponse.PremiumModuleResponse::class.java)
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Anchor::class.java, "ANCHOR")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Configuration::class.java, "CONFIGURATION")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Confirmation::class.java, "CONFIRMATION")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Features::class.java, "FEATURES")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Header::class.java, "HEADER")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Profile::class.java, "PROFILE")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Text::class.java, "TEXT")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.ProductOption::class.java, "PRODUCT_OPTIONS")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.Status::class.java, "STATUS")
            .withSubtype(BringPremiumActivatorResponse.PremiumModuleResponse.ProductSingle::class.java, "PRODUCT_SINGLE")
            .withDefaultValue(BringPremiumActivatorResponse.PremiumModuleResponse.Unknown)

    /**
     * The premium manager processes the premium user settings the backend sends.
     */
    @JvmStatic
    @Provides
    @IntoSet
    fun providesBringBackendUserSettingsProcessing(premiumManager: BringPremiumManager): BackendUserSettingsProcessing = premiumManager

    /**
     * The premium preferences are removed on a factory reset.
     */
    @JvmStatic
    @Provides
    @IntoSet
    fun providesFactoryResetter(premiumSettings: BringPremiumSettings): FactoryResetWorker = premiumSettings
}
