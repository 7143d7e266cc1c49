package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.bring.bringoffers.dagger.factory.BringOfferistaServiceFactory
import ch.evtevex.bring.bringoffers.dagger.factory.BringOfferistaTrackingFactory
import ch.evtevex.bring.bringoffers.dagger.factory.BringOffersServiceFactory
import ch.evtevex.bring.bringoffers.service.BringFavouritesService
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.repository.OffersConfigurationLocalStore
import ch.evtevex.common.offers.rest.service.OffersFavouritesService
import ch.evtevex.common.offers.rest.service.OffersServiceFactory
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.location.LocationProvider
import javax.inject.Named
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import ch.evtevex.bring.bringoffers.dagger.contentloader.IndustriesOffersModuleContentLoader
import ch.evtevex.bring.bringoffers.dagger.contentloader.OffersGridOffersFrontModuleContentLoader
import ch.evtevex.bring.bringoffers.dagger.contentloader.OffersListModuleContentLoader
import ch.evtevex.bring.bringoffers.dagger.contentloader.PopularOffersModuleContentLoader
import ch.evtevex.common.offersfront.dagger.OffersFrontModuleKey
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse

/**
 * The app's side of the common offers code: the partner services by provider id, the favourites
 * service, and the offers state that a factory reset clears.
 */
@Module
object BringOffersModule {

    @JvmStatic
    @Provides
    fun providesBringOffersServiceFactory(
        bringOfferistaServiceFactory: BringOfferistaServiceFactory,
        bringOfferistaTrackingFactory: BringOfferistaTrackingFactory,
    ): OffersServiceFactory = BringOffersServiceFactory(bringOfferistaServiceFactory, bringOfferistaTrackingFactory)

    @JvmStatic
    @Provides
    fun providesOffersFavouriteService(favouritesService: BringFavouritesService): OffersFavouritesService = favouritesService

    @JvmStatic
    @Provides
    @IntoSet
    fun providesFactoryResetter(offersManager: OffersManager): FactoryResetWorker = offersManager

    @JvmStatic
    @Provides
    @IntoSet
    fun providesOffersConfigResetter(offersConfigStore: OffersConfigurationLocalStore): FactoryResetWorker = offersConfigStore

    /**
     * Offers are shown in the countries with an offers partner (AT, CH, DE, FR); the country is
     * read on every check.
     */
    @JvmStatic
    @Provides
    @Named("offersEnabled")
    fun providesToggleOffersEnabled(locationProvider: LocationProvider): BinaryFeatureToggle =
        BinaryFeatureToggle(ToggleOffersEnabledProvider(locationProvider))

    /**
     * The developer setting that outlines the brochure click areas.
     */
    @JvmStatic
    @Provides
    @Named("brochureClickAreaDebuggingEnabled")
    fun providesBrochureClickAreaDebuggingEnabled(appSettings: AppSettings): BinaryFeatureToggle {
        val provider = BrochureClickAreaDebuggingEnabledProvider(appSettings)
        return BinaryFeatureToggle { provider() }
    }

    /**
     * The loaders of the brochure modules of the offers front (the common ones are bound in
     * OffersFrontModule); a module type without a loader stays empty.
     */
    @JvmStatic
    @Provides
    @IntoMap
    @OffersFrontModuleKey(OffersFrontResponse.Module.OffersList::class)
    internal fun providesOffersListLoader(loader: OffersListModuleContentLoader): OffersFront.ModuleLoader = loader

    @JvmStatic
    @Provides
    @IntoMap
    @OffersFrontModuleKey(OffersFrontResponse.Module.OffersGrid::class)
    internal fun providesOffersGridLoader(loader: OffersGridOffersFrontModuleContentLoader): OffersFront.ModuleLoader = loader

    @JvmStatic
    @Provides
    @IntoMap
    @OffersFrontModuleKey(OffersFrontResponse.Module.PopularOffersList::class)
    internal fun providesPopularOffersLoader(loader: PopularOffersModuleContentLoader): OffersFront.ModuleLoader = loader

    @JvmStatic
    @Provides
    @IntoMap
    @OffersFrontModuleKey(OffersFrontResponse.Module.IndustriesOffers::class)
    internal fun providesIndustriesOffersLoader(loader: IndustriesOffersModuleContentLoader): OffersFront.ModuleLoader = loader
}
