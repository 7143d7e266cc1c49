package ch.evtevex.common.offersfront.dagger

import com.squareup.moshi.JsonAdapter
import android.content.Context
import ch.evtevex.bring.BringFlavorModule
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.ChangeZipCodeLocationInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.offers.dagger.contentloader.CompanyFavouritesModuleContentLoader
import ch.evtevex.common.offers.dagger.contentloader.CompanyFavouritesSelectorContentLoader
import ch.evtevex.common.offers.dagger.contentloader.LocationActivatorModuleContentLoader
import ch.evtevex.common.offers.dagger.contentloader.SlideOffersFrontModuleContentLoader
import ch.evtevex.common.offersfront.dagger.loader.ErrorContentLoader
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module
import ch.evtevex.common.offersfront.services.OffersFrontRetrofitService
import dagger.Binds
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoMap
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Bindings of the offers front: its Retrofit service with its own HTTP cache, the moshi adapters
 * of the polymorphic front modules and hero slides, and the loaders of the module types that
 * common/offers knows (the Bring-specific loaders are bound with [OffersFrontModuleKey] in the
 * Bring offers module). Written from the checked-in OffersFrontModule_Provides*Factory classes.
 */
@dagger.Module
abstract class OffersFrontModule {

	@Binds
	@IntoMap
	@OffersFrontModuleKey(Module.CompanyFavourites::class)
	abstract fun bindsCompanyFavouritesLoader(loader: CompanyFavouritesModuleContentLoader): OffersFront.ModuleLoader

	@Binds
	@IntoMap
	@OffersFrontModuleKey(Module.CompanyFavouritesSelector::class)
	abstract fun bindsCompanyFavouritesSelectorLoader(loader: CompanyFavouritesSelectorContentLoader): OffersFront.ModuleLoader

	@Binds
	@IntoMap
	@OffersFrontModuleKey(Module.LocationActivator::class)
	abstract fun bindsLocationActivatorLoader(loader: LocationActivatorModuleContentLoader): OffersFront.ModuleLoader

	@Binds
	@IntoMap
	@OffersFrontModuleKey(Module.Slide::class)
	abstract fun bindsSlideLoader(loader: SlideOffersFrontModuleContentLoader): OffersFront.ModuleLoader

	companion object {

		/**
		 * The error modules the service reports for a failed request get the error loader, which
		 * turns them into the front's Error / InternetError modules.
		 */
		@JvmStatic
		@Provides
		@IntoMap
		@OffersFrontModuleKey(Module.Error::class)
		fun providesErrorLoader(): OffersFront.ModuleLoader = ErrorContentLoader()

		@JvmStatic
		@Provides
		@IntoMap
		@OffersFrontModuleKey(Module.InternetError::class)
		fun providesInternetErrorLoader(): OffersFront.ModuleLoader = ErrorContentLoader()

		/**
		 * Unknown types become Module.Unknown and Hero.Unknown.
		 */
		@JvmStatic
		@Provides
		@ElementsIntoSet
		fun provideOffersMoshiAdapter(): Set<JsonAdapter.Factory> = setOf(
			ExternalDiscriminatorPolymorphicJsonAdapterFactory
				.of(Module::class.java, "content", "type")
				.withSubtype(Module.OffersList::class.java, "OFFERS_LIST")
				.withSubtype(Module.OffersGrid::class.java, "OFFERS_GRID")
				.withSubtype(Module.PopularOffersList::class.java, "POPULAR_OFFERS")
				.withSubtype(Module.IndustriesOffers::class.java, "INDUSTRIES_OFFERS")
				.withSubtype(Module.Slide::class.java, "HERO_CONTENT")
				.withSubtype(Module.LocationActivator::class.java, "LOCATION_ACTIVATOR")
				.withSubtype(Module.CompanyFavourites::class.java, "COMPANY_FAVOURITES")
				.withSubtype(Module.CompanyFavouritesSelector::class.java, "COMPANY_FAVOURITES_SELECTOR")
				.withSubtype(Module.DiscountFavouriteProviders::class.java, "DISCOUNTS_FAVOURITE_PROVIDERS")
				.withSubtype(Module.DiscountAvailableProviders::class.java, "DISCOUNTS_AVAILABLE_PROVIDERS")
				.withSubtype(Module.SponsoredProducts::class.java, "SPONSORED_PRODUCTS")
				.withSubtype(Module.CompanyFavouritesFilter::class.java, "COMPANY_FAVOURITES_FILTER")
				.withDefaultValue(Module.Unknown),
			ExternalDiscriminatorPolymorphicJsonAdapterFactory
				.of(Module.Slide.Hero::class.java, "content", "type")
				.withSubtype(Module.Slide.Hero.Brochure::class.java, "HERO_BROCHURE")
				.withSubtype(Module.Slide.Hero.Generic::class.java, "HERO_GENERIC")
				.withSubtype(Module.Slide.Hero.BrochureList::class.java, "HERO_BROCHURE_LIST")
				.withDefaultValue(Module.Slide.Hero.Unknown),
		)

		/**
		 * 25 MiB in "okhttp-offersfront"; none when the flavour disables the HTTP cache.
		 */
		@JvmStatic
		@Provides
		@Singleton
		@Named("offersFrontOkHttpCache")
		fun providesOffersFrontCache(context: Context): Cache? =
			if (BringFlavorModule.providesHttpCacheDisabled()) {
				null
			} else {
				Cache(File(context.cacheDir, "okhttp-offersfront"), 25L * 1024 * 1024)
			}

		/**
		 * The secure client with the offers front cache, logging and the zip code override, on the
		 * offers API.
		 */
		@JvmStatic
		@Provides
		@Singleton
		fun providesOffersFrontRetrofitService(
			bringEndpoints: BringEndpoints,
			@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
			@Named("offersFrontOkHttpCache") offersFrontOkHttpCache: Cache?,
			loggingInterceptor: BringHttpLoggingInterceptor,
			changeZipCodeLocationInterceptor: ChangeZipCodeLocationInterceptor,
			@Named("bringSecureApiMoshi") retrofitBase: Retrofit,
		): OffersFrontRetrofitService {
			val client = okHttpBringSecureAPI.newBuilder()
				.cache(offersFrontOkHttpCache)
				.addInterceptor(loggingInterceptor)
				.addInterceptor(changeZipCodeLocationInterceptor)
				.build()
			return retrofitBase.newBuilder()
				.baseUrl(bringEndpoints.offersApi)
				.callFactory(client)
				.build()
				.create(OffersFrontRetrofitService::class.java)
		}
	}
}
