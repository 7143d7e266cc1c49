/*
 * Gathers the six dependency sources of the offers service into public final fields and does
 * nothing more. No service is built here and no provider's get() is called, so constructing this
 * factory resolves nothing. Two sources arrive as generic Provider values and four as concrete
 * generated factory classes; three of those four keep their concrete type in the fields.
 */
package ch.evtevex.bring.bringoffers.service;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.messages.BringMessageTracker_Factory;
import ch.evtevex.bring.wallet.common.persistence.BringLoyaltyCardDao_Factory;
import ch.evtevex.common.location.dagger.LocationModule_ProvidesFallbackLocationFactory;
import ch.evtevex.common.location.model.FallbackLocation;
import ch.evtevex.common.offers.dagger.OffersModule_ProvidesRetrofitOffersService$business_impl_bringProductionUploadFactory;
import ch.evtevex.common.offers.manager.OffersConfigurationManager;

import dagger.internal.Provider;

public final class BringOffersService_Factory {
	public final Provider<BringUserSettings> userSettingsProvider;
	public final OffersModule_ProvidesRetrofitOffersService$business_impl_bringProductionUploadFactory retrofitServiceProvider;
	/**
	 * Declared as Provider<FallbackLocation> while the constructor takes the location module's
	 * concrete factory. The assignment compiles only because that factory is a Provider of
	 * FallbackLocation, and readers of this field see only the wider type.
	 */
	public final Provider<FallbackLocation> locationFallbackProvider;
	public final Provider<OffersConfigurationManager> offersConfigurationManagerProvider;
	public final BringMessageTracker_Factory columnCountProvider;
	public final BringLoyaltyCardDao_Factory companyPickerWidthProvider;

	public BringOffersService_Factory(Provider<BringUserSettings> userSettingsProvider,
		OffersModule_ProvidesRetrofitOffersService$business_impl_bringProductionUploadFactory retrofitServiceProvider,
		LocationModule_ProvidesFallbackLocationFactory locationFallbackProvider,
		Provider<OffersConfigurationManager> offersConfigurationManagerProvider,
		BringMessageTracker_Factory columnCountProvider,
		BringLoyaltyCardDao_Factory companyPickerWidthProvider) {
		// Each argument is stored as given, in parameter order, with no null check.
		this.userSettingsProvider = userSettingsProvider;
		this.retrofitServiceProvider = retrofitServiceProvider;
		this.locationFallbackProvider = locationFallbackProvider;
		this.offersConfigurationManagerProvider = offersConfigurationManagerProvider;
		this.columnCountProvider = columnCountProvider;
		this.companyPickerWidthProvider = companyPickerWidthProvider;
	}
}
