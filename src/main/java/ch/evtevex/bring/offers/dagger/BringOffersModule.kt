/*
 * Chooses the offers partner at injection time by switching on the decider's
 * offersApi.implementation, then supplies the matching partner service and tracking handler, or a
 * Noop of each when the value is neither OFFERISTA nor BONIAL. Partner services arrive as Dagger
 * Lazy wrappers, so the branch taken decides which of them is ever constructed. It also adds two
 * Moshi polymorphic adapter factories to the shared set of JSON adapter factories, so offers front
 * responses decode into typed modules and hero slides.
 */
package ch.evtevex.bring.offers.dagger

import android.content.Context
import android.os.Build
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.offers.manager.BringBonialTrackingHandler
import ch.evtevex.bring.offers.manager.BringOfferistaBatchedTrackingManager
import ch.evtevex.bring.offers.manager.BringOfferistaTrackingHandler
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersTrackingHandler
import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse
import ch.evtevex.bring.offers.rest.service.BringBonialService
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName
import com.squareup.moshi.JsonAdapter
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import java.util.Locale
import javax.inject.Singleton

/**
 * Bindings of the older offers generation (Offerista and Bonial France as partners). The offers
 * front's cache, image loader and feature toggle come from the current offers modules.
 */
@Module(includes = [BringOfferistaModule::class, BringBonialModule::class])
object BringOffersModule {

    /**
     * Unscoped, so each injection reads offersApi from the decider again rather than reusing an
     * earlier value.
     */
    @Provides
    @JvmStatic
    fun providesBringOffersImplementationDeciderApi(offersImplementationDecider: BringOffersImplementationDecider): BringOffersImplementationDecider.OffersAPI =
        offersImplementationDecider.offersApi

    /**
     * Only the service of the active offers partner is created; without a partner nothing answers.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providesBringOffersService(offersImplementationDecider: BringOffersImplementationDecider,
                                   offeristaService: Lazy<BringOfferistaService>,
                                   bonialService: Lazy<BringBonialService>): BringOffersPartnerService {
        // The tracking provider below switches on the same value. This provider is a singleton, so
        // its choice is fixed at first injection, while the unscoped tracking handler is chosen
        // again on every injection.
        return when (offersImplementationDecider.offersApi.implementation) {
            BringOffersImplementationDecider.Implementation.OFFERISTA -> offeristaService.get()
            // Any other implementation value lands in the else branch and gets the Noop service,
            // without calling get() on either Lazy.
            BringOffersImplementationDecider.Implementation.BONIAL -> bonialService.get()
            else -> BringOffersPartnerService.Noop
        }
    }

    /**
     * Tracking goes to the partner whose service is in use; without a partner nothing is tracked.
     */
    @Provides
    @JvmStatic
    fun providesBringOffersTrackingManager(context: Context,
                                           offersImplementationDecider: BringOffersImplementationDecider,
                                           offeristaService: Lazy<BringOfferistaService>,
                                           userProfileService: BringUserProfileService,
                                           userSettings: BringUserSettings,
                                           appsFlyerTracker: BringAppsFlyerTracker,
                                           crashReporting: BringCrashReporting,
                                           impressionTrackingManager: Lazy<BringOfferistaBatchedTrackingManager>): BringOffersTrackingHandler {
        return when (offersImplementationDecider.offersApi.implementation) {
            // Locale.ENGLISH keeps the digits and the uppercased manufacturer independent of the
            // device language. The result reads "Android <release> (API <sdk>); <MANUFACTURER>
            // <model>; <versionName> (<versionCode>)".
            BringOffersImplementationDecider.Implementation.OFFERISTA -> {
                // User agent sent along with the tracking requests
                val userAgent = String.format(Locale.ENGLISH, "Android %s (API %d); %s %s; %s (%d)",
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT,
                        Build.MANUFACTURER.uppercase(Locale.ENGLISH),
                        Build.MODEL,
                        context.getVersionName(),
                        context.getVersionCode())
                // Only this branch resolves the Offerista service and the batched impression
                // tracking manager. The handler gets the user agent built above, the decider's
                // offersApi and the shared user profile, settings, AppsFlyer and crash reporting
                // dependencies.
                BringOfferistaTrackingHandler(userSettings, offeristaService.get(), offersImplementationDecider.offersApi,
                        userProfileService, appsFlyerTracker, crashReporting, impressionTrackingManager.get(), userAgent)
            }
            // The Bonial handler takes no partner service and no user agent, only the offersApi
            // and the shared user, tracking and crash reporting dependencies.
            BringOffersImplementationDecider.Implementation.BONIAL ->
                BringBonialTrackingHandler(offersImplementationDecider.offersApi, userProfileService, userSettings, appsFlyerTracker, crashReporting)
            else -> BringOffersTrackingHandler.Noop
        }
    }

    /**
     * The offers front modules and the hero slides are told apart by their "type"; an unknown type
     * reads as Unknown.
     */
    @Provides
    @ElementsIntoSet
    @JvmStatic
    fun provideOffersMoshiAdapter(): Set<JsonAdapter.Factory> {
        // Each type string maps to one Module subtype. For example "HERO_CONTENT" decodes as
        // Slide, and an unlisted type such as "NEW_MODULE" becomes the Unknown object rather than
        // failing the parse.
        val moduleFactory = ExternalDiscriminatorPolymorphicJsonAdapterFactory.of(BringOffersfrontResponse.Module::class.java)
                .withSubtype(BringOffersfrontResponse.Module.OffersList::class.java, "OFFERS_LIST")
                .withSubtype(BringOffersfrontResponse.Module.PopularOffers::class.java, "POPULAR_OFFERS")
                .withSubtype(BringOffersfrontResponse.Module.IndustriesOffers::class.java, "INDUSTRIES_OFFERS")
                .withSubtype(BringOffersfrontResponse.Module.Slide::class.java, "HERO_CONTENT")
                .withSubtype(BringOffersfrontResponse.Module.LocationActivator::class.java, "LOCATION_ACTIVATOR")
                .withSubtype(BringOffersfrontResponse.Module.CompanyFavourites::class.java, "COMPANY_FAVOURITES")
                .withSubtype(BringOffersfrontResponse.Module.CompanyFavouritesSelector::class.java, "COMPANY_FAVOURITES_SELECTOR")
                .withSubtype(BringOffersfrontResponse.Module.SingleProducts::class.java, "SINGLE_PRODUCTS")
                .withSubtype(BringOffersfrontResponse.Module.Discount::class.java, "DISCOUNTS")
                .withDefaultValue(BringOffersfrontResponse.Module.Unknown)
        // Hero is a separate base type, so Slide's hero entries need their own factory and their
        // own Unknown fallback for unlisted hero types.
        val heroFactory = ExternalDiscriminatorPolymorphicJsonAdapterFactory.of(BringOffersfrontResponse.Module.Slide.Hero::class.java)
                .withSubtype(BringOffersfrontResponse.Module.Slide.Hero.Brochure::class.java, "HERO_BROCHURE")
                .withSubtype(BringOffersfrontResponse.Module.Slide.Hero.Generic::class.java, "HERO_GENERIC")
                .withSubtype(BringOffersfrontResponse.Module.Slide.Hero.BrochureList::class.java, "HERO_BROCHURE_LIST")
                .withDefaultValue(BringOffersfrontResponse.Module.Slide.Hero.Unknown)
        // @ElementsIntoSet adds both factories to the Set<JsonAdapter.Factory> multibinding
        // instead of replacing it, so factories that other modules contribute stay in the set.
        return setOf(moduleFactory, heroFactory)
    }
}
