package ch.evtevex.bring.featuretoggles.rest.service;

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitAudienceService;
import ch.evtevex.common.lib.preferences.UserSettings;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
	value = "dagger.internal.codegen.ComponentProcessor",
	comments = "https://dagger.dev"
)
public final class BringAudienceService_Factory implements Provider {
	public final Provider<BringRetrofitAudienceService> bringRetrofitAudienceServiceProvider;

	public final Provider<UserSettings> userSettingsProvider;

	public BringAudienceService_Factory(
			Provider<BringRetrofitAudienceService> bringRetrofitAudienceServiceProvider,
			Provider<UserSettings> userSettingsProvider) {
		this.bringRetrofitAudienceServiceProvider = bringRetrofitAudienceServiceProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	@Override
	public final Object get() {
		BringRetrofitAudienceService bringRetrofitAudienceService = bringRetrofitAudienceServiceProvider.get();
		UserSettings userSettings = userSettingsProvider.get();
		return new BringAudienceService(bringRetrofitAudienceService, userSettings);
	}
}
