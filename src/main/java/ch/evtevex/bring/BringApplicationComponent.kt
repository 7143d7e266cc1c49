/*
 * Declares the singleton-scoped Dagger graph. The modules named in the annotation supply every
 * binding, Factory.create seeds the graph with the Application, and the resulting component
 * injects the members of BringApplication. Dagger checks the whole module set when it builds the
 * graph, so a dependency that no listed module provides, or a key bound by two of them, fails the
 * build rather than failing at runtime. Neither the order of the modules nor the grouping comments
 * in the list mean anything to Dagger; they only sort the entries for readers. Both
 * RetrofitServicesModule classes have the same simple name, and the import aliases are what allow
 * both to appear in one list.
 */
package ch.evtevex.bring

import android.app.Application
import ch.evtevex.bring.activators.dagger.ActivatorsActivityBindingModule
import ch.evtevex.bring.activators.dagger.BringActivatorsModule
import ch.evtevex.bring.ad.dagger.BringAdModule
import ch.evtevex.bring.base.dagger.BringBaseModule
import ch.evtevex.bring.bringoffers.dagger.BringOfferistaModule
import ch.evtevex.bring.bringoffers.dagger.BringOffersModule
import ch.evtevex.bring.bringoffers.dagger.OffersActivityBindingModule
import ch.evtevex.bring.bringoffers.dagger.OffersFragmentBindingModule
import ch.evtevex.bring.bundles.common.dagger.BringBundleModule
import ch.evtevex.bring.bundles.dagger.BundlesActivityBindingModule
import ch.evtevex.bring.core.dagger.BringCoreModule
import ch.evtevex.bring.core.dagger.CoreServicesModule
import ch.evtevex.bring.dagger.ActivityBindingModule
import ch.evtevex.bring.dagger.BringApplicationModule
import ch.evtevex.bring.dagger.BringBindsModule
import ch.evtevex.bring.dagger.BringBrazeRepositoryModule
import ch.evtevex.bring.dagger.BringFragmentBindingModule
import ch.evtevex.bring.dagger.BringMainAppHttpModule
import ch.evtevex.bring.dagger.BringWorkerModule
import ch.evtevex.bring.dagger.ReceiverBindingModule
import ch.evtevex.bring.dagger.ServiceBindingModule
import ch.evtevex.bring.discounts.dagger.BringDiscountsModule
import ch.evtevex.bring.discounts.dagger.DiscountsActivityBindingModule
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule
import ch.evtevex.bring.firebase.BringFirebaseModule
import ch.evtevex.bring.inspirations.dagger.BringInspirationsModule
import ch.evtevex.bring.listactivitystream.dagger.BringListActivitystreamModule
import ch.evtevex.bring.lib.BringLibFlavorModule
import ch.evtevex.bring.lib.dagger.BringAndroidResourcesModule
import ch.evtevex.bring.lib.dagger.BringLibModule
import ch.evtevex.bring.lib.dagger.LibServicesModule
import ch.evtevex.bring.location.dagger.BringLocationModule
import ch.evtevex.bring.misc.dagger.BringMiscFlavorModule
import ch.evtevex.bring.misc.dagger.BringMiscModule
import ch.evtevex.bring.misc.dagger.MiscActivityBindingModule
import ch.evtevex.bring.networking.BringNetworkingFlavorModule
import ch.evtevex.bring.networking.PicassoModule
import ch.evtevex.bring.networking.gson.BringGsonModule
import ch.evtevex.bring.networking.moshi.BringMoshiModule
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.onboarding.dagger.BringOnboardingModule
import ch.evtevex.bring.onboarding.dagger.OnboardingActivitiyBindingModule
import ch.evtevex.bring.onboarding.dagger.OnboardingFragmentBindingModule
import ch.evtevex.bring.partners.BringPartnersModule
import ch.evtevex.bring.partners.ui.assistant.PartnersActivityBindingModule
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule
import ch.evtevex.bring.persistence.dagger.BringPreferencesModule
import ch.evtevex.bring.prediction.dagger.BringPredictionModule
import ch.evtevex.bring.premium.dagger.BringPremiumModule
import ch.evtevex.bring.premium.dagger.PremiumActivityBindingModule
import ch.evtevex.bring.search.common.dagger.BringSearchCommonModule
import ch.evtevex.bring.search.dagger.BringSearchModule
import ch.evtevex.bring.security.dagger.BringSecurityModule
import ch.evtevex.bring.settings.dagger.SettingsActivityBindingModule
import ch.evtevex.bring.settings.statistics.dagger.BringStatisticsModule
import ch.evtevex.bring.settings.ui.personalisation.zipcode.dagger.BringZipCodeSettingsModule
import ch.evtevex.bring.share.BringShareModule
import ch.evtevex.bring.slices.dagger.BringSliceComponentsModule
import ch.evtevex.bring.specials.dagger.BringSpecialsModule
import ch.evtevex.bring.specials.dagger.SpecialsActivityBindingModule
import ch.evtevex.bring.stickers.dagger.StickersActivityBindingModule
import ch.evtevex.bring.suggestions.common.dagger.BringSuggestionsModule
import ch.evtevex.bring.suggestions.dagger.SuggestionsActivityBindingModule
import ch.evtevex.bring.templates.common.dagger.BringTemplatesCommonModule
import ch.evtevex.bring.templates.dagger.TemplatesActivityBindingModule
import ch.evtevex.bring.tracking.BringTrackingModule
import ch.evtevex.bring.tracking.dagger.BringTrackingManagerModule
import ch.evtevex.bring.wallet.common.dagger.BringWalletModule
import ch.evtevex.bring.wallet.dagger.WalletActivityBindingModule
import ch.evtevex.bring.wallet.dagger.WalletFragmentBindingModule
import ch.evtevex.common.lib.dagger.CommonLibModule
import ch.evtevex.common.location.dagger.LocationModule
import ch.evtevex.common.offers.dagger.OfferistaModule
import ch.evtevex.common.offers.dagger.OffersModule
import ch.evtevex.common.offersfront.dagger.OffersFrontModule
import ch.evtevex.common.sponsoredproducts.dagger.SponsoredProductsModule
import ch.evtevex.common.tracking.dagger.BringTrackingFlavourModule
import ch.evtevex.common.tracking.dagger.TrackingModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import ch.evtevex.bring.lib.rest.retrofit.RetrofitServicesModule as BringRetrofitServicesModule
import ch.evtevex.common.lib.rest.retrofit.RetrofitServicesModule as CommonRetrofitServicesModule

/**
 * The application's object graph. [BringApplication] builds it with the application instance and
 * injects itself; every activity, fragment, service, receiver and the slice provider that injects
 * itself through dagger.android finds its injector in the binding modules listed here.
 */
@Singleton
@Component(
	modules = [
		AndroidSupportInjectionModule::class,
		// application, flavour and networking
		BringApplicationModule::class,
		BringMainAppHttpModule::class,
		BringFlavorModule::class,
		BringLibFlavorModule::class,
		BringAndroidResourcesModule::class,
		BringCoreModule::class,
		BringPersistenceModule::class,
		BringPreferencesModule::class,
		BringOkHttpModule::class,
		RetrofitModule::class,
		BringMoshiModule::class,
		BringGsonModule::class,
		PicassoModule::class,
		BringNetworkingFlavorModule::class,
		BringBrazeRepositoryModule::class,
		BringWorkerModule::class,
		BringBindsModule::class,
		// base, lib and common
		BringBaseModule::class,
		BringLibModule::class,
		BringRetrofitServicesModule::class,
		BringTrackingModule::class,
		BringTrackingManagerModule::class,
		BringFirebaseModule::class,
		BringFeatureToggleModule::class,
		BringPartnersModule::class,
		BringLocationModule::class,
		BringSecurityModule::class,
		CommonLibModule::class,
		CommonRetrofitServicesModule::class,
		LocationModule::class,
		TrackingModule::class,
		BringTrackingFlavourModule::class,
		OffersModule::class,
		OfferistaModule::class,
		OffersFrontModule::class,
		SponsoredProductsModule::class,
		// features
		BringInspirationsModule::class,
		BringSearchModule::class,
		BringSearchCommonModule::class,
		BringSuggestionsModule::class,
		BringTemplatesCommonModule::class,
		BringMiscModule::class,
		BringMiscFlavorModule::class,
		BringActivatorsModule::class,
		BringOnboardingModule::class,
		BringPredictionModule::class,
		BringListActivitystreamModule::class,
		BringShareModule::class,
		BringStatisticsModule::class,
		BringZipCodeSettingsModule::class,
		// offers, discounts, ads, specials, premium, bundles, wallet
		BringOffersModule::class,
		BringOfferistaModule::class,
		BringDiscountsModule::class,
		BringAdModule::class,
		BringSpecialsModule::class,
		BringPremiumModule::class,
		BringBundleModule::class,
		BringWalletModule::class,
		// screens, services, receivers and the slice provider (dagger.android)
		ActivityBindingModule::class,
		BringFragmentBindingModule::class,
		ServiceBindingModule::class,
		ReceiverBindingModule::class,
		CoreServicesModule::class,
		LibServicesModule::class,
		BringSliceComponentsModule::class,
		ActivatorsActivityBindingModule::class,
		OnboardingActivitiyBindingModule::class,
		OnboardingFragmentBindingModule::class,
		SettingsActivityBindingModule::class,
		PartnersActivityBindingModule::class,
		BundlesActivityBindingModule::class,
		OffersActivityBindingModule::class,
		OffersFragmentBindingModule::class,
		DiscountsActivityBindingModule::class,
		PremiumActivityBindingModule::class,
		SpecialsActivityBindingModule::class,
		StickersActivityBindingModule::class,
		SuggestionsActivityBindingModule::class,
		TemplatesActivityBindingModule::class,
		MiscActivityBindingModule::class,
		WalletActivityBindingModule::class,
		WalletFragmentBindingModule::class,
	]
)
interface BringApplicationComponent : AndroidInjector<BringApplication> {

	// The factory takes no module instances, so Dagger must be able to build every listed module
	// itself: each one needs a no-argument constructor or may hold only static or abstract
	// provisions.
	@Component.Factory
	interface Factory {
		fun create(@BindsInstance application: Application): BringApplicationComponent
	}
}
