package ch.evtevex.bring.specials.dagger

import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.specials.rest.RetrofitBringSpecialsService
import ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse
import com.squareup.moshi.JsonAdapter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
object BringSpecialsModule {

    /**
     * The specials live on the ad API, read through the authorized client with logging.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringSpecialsService(
        @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
        endpoints: BringEndpoints,
        loggingInterceptor: BringHttpLoggingInterceptor,
        @Named("bringSecureApiMoshi") retrofitBase: Retrofit,
    ): RetrofitBringSpecialsService {
        val client = okHttpBringSecureAPI.newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()
        // newBuilder works on a copy, so the shared Retrofit keeps its own base URL and client.
        return retrofitBase.newBuilder()
            .baseUrl(endpoints.adApi)
            .callFactory(client)
            .build()
            .create(RetrofitBringSpecialsService::class.java)
    }

    /**
     * The specials modules arrive as {"type": label, "content": value}; unknown labels read as
     * Unknown.
     */
    @JvmStatic
    @Provides
    @IntoSet
    fun provideSpecialsMoshiAdapter(): JsonAdapter.Factory =
        ExternalDiscriminatorPolymorphicJsonAdapterFactory.of(BringSpecialsFrontResponse.Module::class.java)
            .withSubtype(BringSpecialsFrontResponse.Module.ItemsModule::class.java, "ITEMS")
            .withSubtype(BringSpecialsFrontResponse.Module.HeroGenericModule::class.java, "HERO_GENERIC")
            .withSubtype(BringSpecialsFrontResponse.Module.SpotlightItemsModule::class.java, "SECTION_SPOTLIGHT")
            .withSubtype(BringSpecialsFrontResponse.Module.InspirationPostModule::class.java, "INSPIRATION_POST")
            .withSubtype(BringSpecialsFrontResponse.Module.PromotedTemplateListModule::class.java, "PROMOTED_TEMPLATE")
            .withSubtype(BringSpecialsFrontResponse.Module.SectionLeadModule::class.java, "SECTION_LEAD")
            .withDefaultValue(BringSpecialsFrontResponse.Module.Unknown)
}
